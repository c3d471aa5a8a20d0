/*
 * Supplies the card-detail screen's shared objects to the dependency graph. Each @Provides method
 * is scoped with @PerActivity, so a component carrying that scope builds each object once and
 * reuses it. The use cases are built from the repository that fits each one:
 * DetailedCardRepository for fetch, start and analytics, UserRepository for delete, and
 * CardRepository for promote and unpromote. Every use case also receives the same thread executor
 * and post-execution thread.
 */
package com.galvatro.feature.card.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.repository.UserRepository

import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

/**
 * What every card detail screen shares: the card fetch, its start and analytics, delete, promote and unpromote, and the event bus.
 */
@Module
class CardDetailCommonModule {
    /**
     * Scoping caches this bus per component, but the method returns the library's process-wide
     * default instance, so every component gets the same object anyway.
     */
    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        return EventBus.getDefault()
    }

    /**
     * The parameters are nullable Kotlin types and are passed straight to the Java constructor.
     * The caller's null check covers only the returned use case, not these inputs.
     */
    @PerActivity
    @Provides
    fun provideGetCardUseCase(detailedCardRepository: DetailedCardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetCard {
        return GetCard(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideCardStartedUseCase(detailedCardRepository: DetailedCardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): CardStartedUseCase {
        return CardStartedUseCase(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideContentAnalyticsUseCase(detailedCardRepository: DetailedCardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): ContentAnalyticsUseCase {
        return ContentAnalyticsUseCase(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Delete uses UserRepository rather than a card repository, so a component including this
     * module must be able to provide one.
     */
    @PerActivity
    @Provides
    fun provideDeleteCardUseCase(userRepository: UserRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): DeleteCard {
        return DeleteCard(userRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Promote and unpromote both take CardRepository; with the scope, each is built once per
     * component.
     */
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
}
