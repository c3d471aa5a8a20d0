package com.galvatro.feature.course.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.course.interactor.GetCourseList
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList
import com.galvatro.domain.feature.course.repository.CourseRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * Courses: the course list and the user's enrolled courses.
 */
@Module
class CourseModule {
    @PerActivity
    @Provides
    @Named("getCourseList")
    fun provideGetCourseListUseCase(courseRepository: CourseRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetCourseList {
        return GetCourseList(courseRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideGetEnrolledCourseListUseCase(courseRepository: CourseRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetEnrolledCourseList {
        return GetEnrolledCourseList(courseRepository, threadExecutor, postExecutionThread)
    }
}
