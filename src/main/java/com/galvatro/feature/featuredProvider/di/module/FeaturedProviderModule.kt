/*
 * Supplies the premium-content list use case to the featured-provider graph under the name
 * getPremimumContentList, which presenters request with the matching Named qualifier.
 */
package com.galvatro.feature.featuredProvider.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList
import com.galvatro.domain.feature.course.repository.CourseRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class FeaturedProviderModule {

    /**
     * Scoped per activity, so every injection within one component receives the same use case
     * instance and shares its subscription.
     */
    @Provides
    @PerActivity
    @Named("getPremimumContentList")
    fun provideGetPremimumContentListUseCase(courseRepository: CourseRepository?
                                             , threadExecutor: ThreadExecutor?
                                             , postExecutionThread: PostExecutionThread?): GetPremimumContentList {
        return GetPremimumContentList(courseRepository, threadExecutor, postExecutionThread)
    }
}
