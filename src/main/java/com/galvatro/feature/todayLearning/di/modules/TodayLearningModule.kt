/*
 * Supplies the GetTodayLearningList use case built from the learning repository, a worker executor
 * and the post-execution thread.
 */
package com.galvatro.feature.todayLearning.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository

import dagger.Module
import dagger.Provides

/**
 * Today's learning list shown on the home screen.
 */
@Module
class TodayLearningModule {
    @PerActivity
    @Provides
    fun provideGetTodayLearningListUseCase(todayLearningRepository: TodayLearningRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetTodayLearningList {
        return GetTodayLearningList(todayLearningRepository, threadExecutor, postExecutionThread)
    }
}
