/*
 * Builds GetScheduleCourseEventUseCase instances for Dagger from three providers and a members
 * injector. The constructor only stores the providers, so nothing is resolved until get(). get()
 * asks each provider for a value, passes the values to the use case constructor in the order
 * thread executor, post-execution thread, repository, and then runs the members injector over the
 * new object before returning it.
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
 * Dagger factory for GetScheduleCourseEventUseCase. Every get() call constructs a new instance.
 */
public final class GetScheduleCourseEventUseCase_Factory implements Factory<GetScheduleCourseEventUseCase> {
    /**
     * Applied to each instance that get() builds, after that instance's constructor has run.
     */
    private final MembersInjector<GetScheduleCourseEventUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MKPCourseDetailRepository> mKPCourseDetailRepositoryProvider;

    /**
     * Stores the providers without calling them, so creating the factory creates none of the
     * dependencies.
     */
    public GetScheduleCourseEventUseCase_Factory(
            MembersInjector<GetScheduleCourseEventUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MKPCourseDetailRepository> mKPCourseDetailRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.mKPCourseDetailRepositoryProvider = mKPCourseDetailRepositoryProvider;
    }

    @Override
    public GetScheduleCourseEventUseCase get() {
        // Java evaluates the three provider calls left to right, so the thread executor is fetched
        // first. Whether repeated get() calls receive the same dependency objects depends on those
        // providers, not on this factory.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetScheduleCourseEventUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        mKPCourseDetailRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetScheduleCourseEventUseCase> create(
            MembersInjector<GetScheduleCourseEventUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MKPCourseDetailRepository> mKPCourseDetailRepositoryProvider) {
        // Returns the result typed as Factory, so callers rely only on get().
        return new GetScheduleCourseEventUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, mKPCourseDetailRepositoryProvider);
    }
}
