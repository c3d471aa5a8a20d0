/*
 * Declares a Dagger component that injects the card detail fragments shown as pathway pages, along
 * with the card footer, comment list, rating container, group channel and attendees fragments. It
 * draws bindings from the listed modules and from whatever ApplicationComponent exposes. Dagger
 * generates a members-injection method for each inject overload. Every fragment type the pathway
 * pager builds has an overload here.
 */
package com.galvatro.feature.pathwayConsumptionV2

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment
import com.galvatro.feature.card.di.modules.CardDetailCommonModule
import com.galvatro.feature.card.di.modules.CardFooterModule
import com.galvatro.feature.card.di.modules.CardRatingContainerModule
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Fragment
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment
import com.galvatro.feature.pathwayDetailV2.PathwayDetailV2Fragment
import com.galvatro.feature.podcastDetailV2.view.fragment.PodcastDetailV2Fragment
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment
import com.galvatro.feature.pypDetailV2.view.fragment.PYPDetailV2Fragment
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment
import com.galvatro.feature.textAndImageDetailV2.view.fragment.TextAndImageDetailV2Fragment
import com.galvatro.feature.videoDetailV2.view.fragment.VideoDetailV2Fragment
import com.galvatro.feature.videoStreamDetailV2.view.fragment.VideoStreamDetailV2Fragment
import com.galvatro.feature.viltDetailV2.view.fragment.VILTDetailV2Fragment

import dagger.Component

/**
 * Bindings scoped with PerActivity in these modules get one instance per component instance. From
 * ApplicationComponent, only the types it exposes as provision methods are visible, so a needed
 * type that neither side supplies fails at compile time.
 */
@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class,
        CardDetailCommonModule::class,
        CardRatingContainerModule::class,
        CommentModule::class,
        CardFooterModule::class]
)
interface PathwayJourneyConsumptionV2Component {
    /**
     * Takes the nested wrapper type rather than the bottom sheet fragment itself. Dagger fills the
     * injectable members declared on this type and its supertypes.
     */
    fun inject(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)

    fun inject(cardDetailFooterFragment: CardDetailFooterFragment)

    fun inject(cardDetailCommentListFragment: CardDetailCommentListFragment)

    fun inject(cardContentRatingContainerFragment: CardContentRatingContainerFragment)

    /**
     * Overloads are chosen by the argument's static type at compile time. Because there is no
     * overload for CardDetailBaseFragment, callers must pass the concrete fragment class.
     */
    fun inject(mkpCourseDetailFragment: MKPCourseDetailFragment)

    fun inject(pathwayDetailV2Fragment: PathwayDetailV2Fragment)

    fun inject(pYPDetailV2Fragment: PYPDetailV2Fragment)

    fun inject(articleDetailV2Fragment: ArticleDetailV2Fragment)

    fun inject(multiQuestionQuizDetailFragment: MultiQuestionQuizDetailFragment)

    fun inject(videoDetailV2Fragment: VideoDetailV2Fragment)

    fun inject(quizDetailV2Fragment: QuizDetailV2Fragment)

    fun inject(podcastDetailV2Fragment: PodcastDetailV2Fragment)

    fun inject(videoStreamDetailV2Fragment: VideoStreamDetailV2Fragment)

    fun inject(fileCardDetailV2Fragment: FileCardDetailV2Fragment)

    fun inject(attendeesBottomSheetFragment: AttendeesBottomSheetFragment)

    fun inject(projectDetailV2Fragment: ProjectDetailV2Fragment)

    fun inject(pollDetailV2Fragment: PollDetailV2Fragment)

    fun inject(vILTtDetailV2Fragment: VILTDetailV2Fragment)

    fun inject(textAndImageDetailV2Fragment: TextAndImageDetailV2Fragment)
}
