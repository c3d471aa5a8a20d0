/*
 * Supplies the two content-analytics use cases to the activity-scoped graph, each built from the
 * same repository, thread executor and post-execution thread. The @Named tags mean an injection
 * site gets these instances only when it asks for the same name.
 */
package com.galvatro.feature.contentAnalytics.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class ContentAnalyticsModule {

  /**
   * Scoped, so one count use case exists per component instance.
   */
  @PerActivity
  @Provides
  @Named("getContentAnalyticCount")
  fun provideGetContentAnalyticCountUseCase(contentAnalyticRepository: ContentAnalyticRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetContentAnalyticCountUseCase {
    return GetContentAnalyticCountUseCase(contentAnalyticRepository, threadExecutor, postExecutionThread)
  }

  /**
   * Same construction as the count use case, under its own name, and also scoped once per
   * component instance.
   */
  @PerActivity
  @Provides
  @Named("getContentAnalyticList")
  fun provideGetContentAnalyticListUseCase(contentAnalyticRepository: ContentAnalyticRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetContentAnalyticListUseCase {
    return GetContentAnalyticListUseCase(contentAnalyticRepository, threadExecutor, postExecutionThread)
  }
}
