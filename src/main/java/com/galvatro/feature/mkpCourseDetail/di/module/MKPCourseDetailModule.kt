/*
 * Dagger module supplying the four course detail use cases, each built from the same thread
 * executor, post-execution thread and repository taken from the graph. Dagger resolves those three
 * parameters and keys each binding on the return type inferred from the expression body.
 */
package com.galvatro.feature.mkpCourseDetail.di.module

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.mkpCourseDetail.interactor.EnrollCourseEventUseCase
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetEnrolledCourseEventsUseCase
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetScheduleCourseEventUseCase
import com.galvatro.domain.feature.mkpCourseDetail.interactor.RecordInfluxEventUseCase
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository
import dagger.Module
import dagger.Provides

@Module
class MKPCourseDetailModule {

    /**
     * No scope annotation, so Dagger calls this and the methods below again for every injection
     * request; each presenter therefore owns its own use case instances, which it later
     * unsubscribes.
     */
    @Provides
    internal fun provideEnrollmentCourseEventUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        mMKPCourseDetailRepository: MKPCourseDetailRepository
    ) =
        EnrollCourseEventUseCase(threadExecutor, postExecutionThread, mMKPCourseDetailRepository)

    /**
     * The return type is inferred as GetEnrolledCourseEventsUseCase; changing the constructor call
     * changes the key Dagger binds.
     */
    @Provides
    internal fun provideGeEnrolledCourseEventUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        mMKPCourseDetailRepository: MKPCourseDetailRepository
    ) =
        GetEnrolledCourseEventsUseCase(
            threadExecutor,
            postExecutionThread,
            mMKPCourseDetailRepository
        )

    /**
     * Supplies the use case that loads the schedule of course events for a card.
     */
    @Provides
    internal fun provideGetScheduleCourseEventUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        mMKPCourseDetailRepository: MKPCourseDetailRepository
    ) =
        GetScheduleCourseEventUseCase(
            threadExecutor,
            postExecutionThread,
            mMKPCourseDetailRepository
        )

    /**
     * Supplies the use case the presenter uses to send event records tied to a card and event SKU.
     */
    @Provides
    internal fun provideRecordInfluxEventUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        mMKPCourseDetailRepository: MKPCourseDetailRepository
    ) =
        RecordInfluxEventUseCase(
            threadExecutor,
            postExecutionThread,
            mMKPCourseDetailRepository
        )


}
