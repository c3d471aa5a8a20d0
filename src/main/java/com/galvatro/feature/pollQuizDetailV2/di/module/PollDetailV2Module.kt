/*
 * Supplies the quiz submission, poll option posting and report download use cases, each built from
 * the card repository, thread executor and post-execution thread. The first two are @PerActivity,
 * so one instance is reused within a component. The download use case is built anew for each
 * request.
 */
package com.galvatro.feature.pollQuizDetailV2.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase
import com.galvatro.domain.feature.card.repository.CardRepository

import dagger.Module
import dagger.Provides

@Module
class PollDetailV2Module {

    @PerActivity
    @Provides
    fun provideSubmitQuizUseCase(
        cardRepository: CardRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): SubmitQuizUseCase {
        // SubmitQuizUseCase takes the two executors first and the repository last, whereas
        // PostPollCardOption below takes the repository first.
        return SubmitQuizUseCase(
            threadExecutor,
            postExecutionThread,
            cardRepository
        )
    }

    @PerActivity
    @Provides
    fun providePostPollCardOptionUseCase(
        cardRepository: CardRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): PostPollCardOption {
        return PostPollCardOption(cardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * This provider is unscoped, so every injection point that asks for DownloadReportUseCase
     * receives its own new instance.
     */
    @Provides
    fun provideDownloadReportUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        cardRepository: CardRepository
    ): DownloadReportUseCase {
        return DownloadReportUseCase(threadExecutor, postExecutionThread, cardRepository)
    }
}
