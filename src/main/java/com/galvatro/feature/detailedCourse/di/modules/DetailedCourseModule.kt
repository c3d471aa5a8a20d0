/*
 * Supplies per-activity bindings for a download manager service and for two use cases that read
 * and write a course's last accessed item. Each provider is @PerActivity, so one CourseComponent
 * returns the same instance on every injection. The use cases are built from a CourseRepository,
 * ThreadExecutor and PostExecutionThread that the rest of the graph must provide.
 */
package com.galvatro.feature.detailedCourse.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.course.interactor.GetLastAccessedCourseItem
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem
import com.galvatro.domain.feature.course.repository.CourseRepository
import com.galvatro.service.DownloadManagerService
import com.galvatro.service.impl.DownloadManagerServiceImpl

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class DetailedCourseModule {

    @PerActivity
    @Provides
    fun provideDownloadManagerServiceImpl(): DownloadManagerService {
        return DownloadManagerServiceImpl()
    }

    @PerActivity
    @Provides
    @Named("getLastAccessedCourseItem")
    fun provideGetLastAccessedCourseItemUseCase(courseRepository: CourseRepository?,
                                                threadExecutor: ThreadExecutor?,
                                                postExecutionThread: PostExecutionThread?)
            : GetLastAccessedCourseItem {
        return GetLastAccessedCourseItem(courseRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("setLastAccessedCourseItem")
    fun provideSetLastAccessedCourseItemUseCase(courseRepository: CourseRepository?,
                                                threadExecutor: ThreadExecutor?,
                                                postExecutionThread: PostExecutionThread?)
            : SetLastAccessedCourseItem {
        return SetLastAccessedCourseItem(courseRepository, threadExecutor, postExecutionThread)
    }
}
