/*
 * Declares how seven course use cases are built, each from the same three inputs: a course
 * repository, a thread executor and a post-execution thread. Every method is scoped to the
 * activity, so within one activity-scoped component each use case is created once and reused. Six
 * of the providers carry a @Named qualifier, so a consumer must request them with the matching
 * name. GetEnrolledCourseList is the only one bound without a qualifier.
 */
package com.galvatro.feature.course.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse
import com.galvatro.domain.feature.course.interactor.GetCourseList
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure
import com.galvatro.domain.feature.course.interactor.SetCourseBlockStatusUseCase
import com.galvatro.domain.feature.course.repository.CourseRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * Courses: the course list, the user's enrolled courses, the promotional courses and enrolment,
 * and a course's structure and block/progress status.
 */
@Module
class CourseModule {
    @PerActivity
    @Provides
    @Named("getCourseList")
    fun provideGetCourseListUseCase(courseRepository: CourseRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetCourseList {
        return GetCourseList(courseRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Unqualified binding: it is injected wherever a plain GetEnrolledCourseList is requested in
     * the activity's graph.
     */
    @PerActivity
    @Provides
    fun provideGetEnrolledCourseListUseCase(courseRepository: CourseRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetEnrolledCourseList {
        return GetEnrolledCourseList(courseRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("enrollPromotionalCourse")
    fun provideEnrollPromotionalCourseUseCase(courseRepository: CourseRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): EnrollPromotionalCourse {
        return EnrollPromotionalCourse(courseRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getCourseProgressStatusUseCase")
    fun provideGetCourseProgressStatusUseCase(courseRepository: CourseRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetCourseProgressStatusUseCase {
        return GetCourseProgressStatusUseCase(courseRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getPromotionalCourseList")
    fun provideGetPromotionalCourseListUseCase(courseRepository: CourseRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetPromotionalCourseList {
        return GetPromotionalCourseList(courseRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getSimplifiedCourseStructure")
    fun provideGetSimplifiedCourseStructureUseCase(courseRepository: CourseRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetSimplifiedCourseStructure {
        return GetSimplifiedCourseStructure(courseRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("setCourseBlockStatusUseCase")
    fun provideSetCourseBlockStatusUseCase(courseRepository: CourseRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): SetCourseBlockStatusUseCase {
        return SetCourseBlockStatusUseCase(courseRepository, threadExecutor, postExecutionThread)
    }
}
