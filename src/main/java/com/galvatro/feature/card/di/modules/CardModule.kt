/*
 * Declares the use cases for acting on and loading cards: like, unlike, bookmark, unbookmark,
 * dismiss, promote, unpromote, poll vote, content rating, completion marking, single-card fetch,
 * carousel list and trending list. Each method builds its use case from one repository plus a
 * ThreadExecutor and a PostExecutionThread, passing the nullable parameters on unchecked.
 * @PerActivity keeps one instance of each per scoped component. Most bindings carry a @Named
 * string that injection sites must repeat exactly; the two promotion bindings are unqualified.
 */
package com.galvatro.feature.card.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.DismissCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * The card actions a list or detail screen offers (like, bookmark, dismiss, promote, rate, poll vote, completion) and the card and carousel fetches; each use case pairs its repository with the worker and result threads.
 */
@Module
class CardModule {
    /**
     * "likeCard" and CardFooterModule's "cardFooterLikeUseCase" are different keys for the same
     * LikeCard type. A component holding both modules therefore builds two separate LikeCard
     * objects.
     */
    @PerActivity
    @Provides
    @Named("likeCard")
    fun provideLikCardUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): LikeCard {
        return LikeCard(cardRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("unLikeCard")
    fun provideUnLikeCardUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): UnLikeCard {
        return UnLikeCard(cardRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("bookmarkCard")
    fun provideBookmarkCardUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): BookmarkCard {
        return BookmarkCard(cardRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("unBookmarkCard")
    fun provideUnBookmarkCardUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): UnBookmarkCard {
        return UnBookmarkCard(cardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * The qualifier is "dismissCard" while the method name repeats Card. Injection sites go by
     * qualifier and type, not by the method name.
     */
    @PerActivity
    @Provides
    @Named("dismissCard")
    fun provideDismissCardCardUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): DismissCard {
        return DismissCard(cardRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun providePromoteCardUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): PromoteCardUseCase {
        return PromoteCardUseCase(cardRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideUnPromoteCardUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): UnPromoteCardUseCase {
        return UnPromoteCardUseCase(cardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Poll voting, rating and completion marking also take CardRepository, so ten of these
     * thirteen bindings share that one dependency type.
     */
    @PerActivity
    @Provides
    @Named("postPollCardOption")
    fun providePostPollCardOptionUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): PostPollCardOption {
        return PostPollCardOption(cardRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("postContentRating")
    fun providePostContentRatingUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): PostContentRating {
        return PostContentRating(cardRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("markUserContentCompletions")
    fun provideMarkUserContentCompeletionsUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): MarkUserContentCompletions {
        return MarkUserContentCompletions(cardRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getCard")
    fun provideGetCardUseCase(detailedCardRepository: DetailedCardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetCard {
        return GetCard(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * The carousel list and the trending list below are different use case types built over the
     * same GetTrendingContentCardRepository type, so both depend on that one binding.
     */
    @PerActivity
    @Provides
    @Named("getCarouselsCardList")
    fun provideGetCarouselsCardListUseCase(getTrendingContentCardRepository: GetTrendingContentCardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetCarouselsCardList {
        return GetCarouselsCardList(getTrendingContentCardRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getTrendingContent")
    fun provideGetTrendingContentListUseCase(getTrendingContentCardRepository: GetTrendingContentCardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetTrendingContentCardList {
        return GetTrendingContentCardList(getTrendingContentCardRepository, threadExecutor, postExecutionThread)
    }
}
