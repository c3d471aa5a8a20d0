/*
 * Dagger component in PerActivity scope that injects the multi-question quiz detail fragment and
 * the card detail fragments it hosts. Its graph combines bindings exposed by ApplicationComponent
 * with the activity, quiz detail, comment and card footer modules. Each inject method fills the
 * @Inject members of the instance passed in, and scoped bindings are shared among everything
 * injected by one component instance.
 */
package com.galvatro.feature.quiz.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardFooterModule
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment

import dagger.Component

/**
 * A scope {@link PerActivity} component.
 * Injects dependencies into MultiQuestionQuizDetailFragment and its card detail fragments
 */
@PerActivity
@Component(dependencies = [(ApplicationComponent::class)],
        modules = [(ActivityModule::class), (MultiQuestionQuizDetailModule::class),
            (CommentModule::class), (CardFooterModule::class)])
interface MultiQuestionQuizDetailComponent {
    fun injectQuizDetail(multiQuestionQuizDetailFragment: MultiQuestionQuizDetailFragment?)
    fun injectCommentList(cardDetailCommentListFragment: CardDetailCommentListFragment?)
    fun injectFooter(cardDetailFooterFragment: CardDetailFooterFragment?)
    /**
     * Unlike the other inject methods, this one takes a non-null wrapper instance.
     */
    fun injectGroupChannelWrapper(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
}
