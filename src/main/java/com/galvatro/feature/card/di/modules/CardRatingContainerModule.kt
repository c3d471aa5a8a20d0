/*
 * Dagger module that builds card use cases from a repository and the two executors:
 * GetGroupDetailsUseCase from GroupListRepository, and MarkUserContentCompletions and
 * PostContentRating from CardRepository. No provider has a scope annotation, so each injection
 * gets a new instance.
 */
package com.galvatro.feature.card.di.modules

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import dagger.Module
import dagger.Provides

@Module
class CardRatingContainerModule {
    /**
     * Uses the group list repository, unlike the other two providers, which share CardRepository.
     */
    @Provides
    fun provideGroupDetails(
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ):
            GetGroupDetailsUseCase =
        GetGroupDetailsUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )

    /**
     * Supplies the use case that CardContentRatingContainerPresenter.markAsComplete runs.
     */
    @Provides
    fun provideMarkUserContentCompletionsUseCase(
        cardRepository: CardRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ):
            MarkUserContentCompletions =
        MarkUserContentCompletions(
            cardRepository,
            threadExecutor,
            postExecutionThread
        )

    /**
     * Supplies the use case behind CardContentRatingContainerPresenter.rateContent.
     */
    @Provides
    fun providePostContentRatingUseCase(
        cardRepository: CardRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ):
            PostContentRating =
        PostContentRating(
            cardRepository,
            threadExecutor,
            postExecutionThread
        )
}
