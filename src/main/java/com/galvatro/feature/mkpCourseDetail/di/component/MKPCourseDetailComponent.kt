/*
 * Dagger component scoped per activity that draws bindings from the application component and from
 * the listed activity, card detail, rating, comment and footer modules. It injects the course
 * detail fragment and the shared card fragments and wrapper hosted on the same screen, so they all
 * use one object graph.
 */
package com.galvatro.feature.mkpCourseDetail.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardDetailCommonModule
import com.galvatro.feature.card.di.modules.CardFooterModule
import com.galvatro.feature.card.di.modules.CardRatingContainerModule
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment
import dagger.Component

@PerActivity
@Component(
    dependencies = arrayOf(ApplicationComponent::class), modules =
    arrayOf(
        ActivityModule::class,
        CardDetailCommonModule::class,
        CardRatingContainerModule::class,
        CommentModule::class,
        CardFooterModule::class

    )
)
interface MKPCourseDetailComponent {

    fun injectMKPCourseDetailFragment(mkpCourseDetailFragment: MKPCourseDetailFragment)

    fun injectContentRatingContainerFragment(cardContentRatingContainerFragment: CardContentRatingContainerFragment)

    fun injectCommentListFragment(cardDetailCommentListFragment: CardDetailCommentListFragment)

    fun injectFooterFragment(cardDetailFooterFragment: CardDetailFooterFragment)

    /**
     * Takes the nested wrapper type rather than the bottom sheet fragment itself, so only the
     * wrapper's members are injected here.
     */
    fun injectGroupChannelBottomSheetWrapper(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
}
