/*
 * Declares the activity-scoped Dagger graph for the poll and quiz detail screens. It takes shared
 * bindings from ApplicationComponent and adds the card, comment, footer, rating and poll/quiz
 * use-case modules. Each inject method fills the @Inject members of one fragment or wrapper type.
 * Everything injected through one component instance therefore shares that instance's @PerActivity
 * objects.
 */
package com.galvatro.feature.pollQuizDetailV2.di.component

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
import com.galvatro.feature.pollQuizDetailV2.di.module.PollDetailV2Module
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment

import dagger.Component

@PerActivity
@Component(
    dependencies = [
        ApplicationComponent::class
    ],
    modules = [
        ActivityModule::class,
        CardDetailCommonModule::class,
        PollDetailV2Module::class,
        CardRatingContainerModule::class,
        CommentModule::class,
        CardFooterModule::class
    ]
)
interface PollQuizDetailV2Component {
    fun injectGroupChannelBottomSheetWrapper(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
    fun injectCardDetailFooterFragment(cardDetailFooterFragment: CardDetailFooterFragment)
    fun injectCardDetailCommentListFragment(cardDetailCommentListFragment: CardDetailCommentListFragment)
    fun injectCardContentRatingContainerFragment(cardContentRatingContainerFragment: CardContentRatingContainerFragment)
    fun injectQuizDetailV2Fragment(fragment: QuizDetailV2Fragment)
    fun injectPollDetailV2Fragment(fragment: PollDetailV2Fragment)
}
