/*
 * Declares six providers for the card footer: like, unlike, bookmark, unbookmark, posting a
 * comment and fetching user suggestions. Each builds its use case from one repository plus a
 * ThreadExecutor and a PostExecutionThread. Every method carries a @Named string starting with
 * "cardFooter", so its binding key differs from CardModule's like and bookmark bindings of the
 * same types, and both sets can live in one component as separate objects. @PerActivity keeps one
 * instance of each per scoped component.
 */
package com.galvatro.feature.card.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.comment.interactor.PostCardComment
import com.galvatro.domain.feature.comment.repository.CommentsRepository
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList
import com.galvatro.domain.feature.user.repository.UserRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * The card footer's actions: like, bookmark, comment and the user suggestions for mentions; qualified so they stay apart from the screen's own card use cases.
 */
@Module
class CardFooterModule {
    /**
     * The parameters are declared nullable, and this method passes them on to the constructor
     * without any check.
     */
    @PerActivity
    @Provides
    @Named("cardFooterUserSuggestionUseCase")
    fun provideGetUserSuggestionListUseCase(userRepository: UserRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetUserSuggestionList {
        return GetUserSuggestionList(userRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Dagger names the factory class after this method,
     * CardFooterModule_ProvideLikCardUseCaseFactory, so renaming the method also renames that
     * class and any code that calls it directly.
     */
    @PerActivity
    @Provides
    @Named("cardFooterLikeUseCase")
    fun provideLikCardUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): LikeCard {
        return LikeCard(cardRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("cardFooterUnLikeUseCase")
    fun provideUnLikeCardUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): UnLikeCard {
        return UnLikeCard(cardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Takes CommentsRepository instead of CardRepository, so posting a comment depends on a
     * different repository binding from the other footer actions.
     */
    @PerActivity
    @Provides
    @Named("cardFooterPostCommentUseCase")
    fun providePostCardCommentUseCase(commentsRepository: CommentsRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): PostCardComment {
        return PostCardComment(commentsRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("cardFooterBookmarkUseCase")
    fun provideBookmarkCardUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): BookmarkCard {
        return BookmarkCard(cardRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("cardFooterUnBookmarkUseCase")
    fun provideUnBookmarkCardUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): UnBookmarkCard {
        return UnBookmarkCard(cardRepository, threadExecutor, postExecutionThread)
    }
}
