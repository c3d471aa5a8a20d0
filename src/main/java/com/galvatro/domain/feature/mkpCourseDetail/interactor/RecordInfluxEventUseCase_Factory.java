/*
 * Supplies RecordInfluxEventUseCase objects to Dagger. The factory holds a members injector and
 * providers for the thread executor, the post-execution thread and the course detail repository.
 * On get() it fetches one value from each provider, calls the use case constructor with them in
 * that same order, and passes the new object through the members injector before handing it back.
 */
package com.galvatro.domain.feature.mkpCourseDetail.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for RecordInfluxEventUseCase. Every get() call constructs a new instance.
 */
public final class RecordInfluxEventUseCase_Factory implements Factory<RecordInfluxEventUseCase> {
    /**
     * Runs on every object get() creates, after construction.
     */
    private final MembersInjector<RecordInfluxEventUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MKPCourseDetailRepository> mKPCourseDetailRepositoryProvider;

    /**
     * Only keeps references; no provider is called here, so dependency creation waits until get().
     */
    public RecordInfluxEventUseCase_Factory(
            MembersInjector<RecordInfluxEventUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MKPCourseDetailRepository> mKPCourseDetailRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mKPCourseDetailRepositoryProvider = mKPCourseDetailRepositoryProvider;
    }

    @Override
    public RecordInfluxEventUseCase get() {
        // The provider calls run left to right inside the constructor call. Member injection comes
        // last, so it sees a fully constructed use case.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RecordInfluxEventUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        mKPCourseDetailRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<RecordInfluxEventUseCase> create(
            MembersInjector<RecordInfluxEventUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MKPCourseDetailRepository> mKPCourseDetailRepositoryProvider) {
        // Gives back the concrete factory under the Factory interface.
        return new RecordInfluxEventUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, mKPCourseDetailRepositoryProvider);
    }
}
