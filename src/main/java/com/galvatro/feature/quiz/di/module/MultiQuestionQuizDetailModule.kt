/*
 * Dagger module that supplies the card use cases for the multi-question quiz detail screen. Each
 * provides method builds a fresh use case from the repository and the thread executor and
 * post-execution thread resolved from the graph, and none is scoped, so every injection point gets
 * its own instance. The event bus binding returns the library's default instance, so subscribers
 * registered anywhere in the process receive events posted through it.
 */
package com.galvatro.feature.quiz.di.module

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.repository.UserRepository

import dagger.Module
import dagger.Provides

import de.greenrobot.event.EventBus

@Module
class MultiQuestionQuizDetailModule {
    @Provides
    fun provideGetCardUseCase(detailedCardRepository: DetailedCardRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetCard {
        return GetCard(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    fun provideLikCardUseCase(cardRepository: CardRepository?,
                              threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): LikeCard {
        return LikeCard(cardRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    fun provideUnLikeCardUseCase(carRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): UnLikeCard {
        return UnLikeCard(carRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    fun provideDownloadReportUseCase(threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread, cardRepository: CardRepository): DownloadReportUseCase {
        return DownloadReportUseCase(threadExecutor, postExecutionThread, cardRepository)
    }

    @Provides
    fun provideDeleteCardUseCase(userRepository: UserRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): DeleteCard {
        return DeleteCard(userRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    fun providePostContentRatingUseCase(cardRepository: CardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): PostContentRating {
        return PostContentRating(cardRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    fun eventBus(): EventBus {
        return EventBus.getDefault()
    }
}
