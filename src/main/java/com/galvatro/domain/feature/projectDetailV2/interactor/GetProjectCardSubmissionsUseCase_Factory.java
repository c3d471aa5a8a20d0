/*
 * Creates GetProjectCardSubmissionsUseCase objects on demand. Construction takes a members
 * injector and three providers. Every get() reads a thread executor, a post-execution thread and a
 * project detail repository from the providers, in that order. It builds the use case with them
 * and runs member injection on it before handing it out. No object is stored between calls, so
 * each get() returns a distinct use case.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetProjectCardSubmissionsUseCase. Every get() call constructs a new instance.
 */
public final class GetProjectCardSubmissionsUseCase_Factory implements Factory<GetProjectCardSubmissionsUseCase> {
    /**
     * Used on each new instance right after the constructor, so any field or method injection on
     * the use case is done before return.
     */
    private final MembersInjector<GetProjectCardSubmissionsUseCase> membersInjector;

    /**
     * Its value is fetched per get(), so whether instances share an executor follows from how this
     * provider is bound.
     */
    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<ProjectDetailV2Repository> mProjectDetailV2RepositoryProvider;

    public GetProjectCardSubmissionsUseCase_Factory(
            MembersInjector<GetProjectCardSubmissionsUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ProjectDetailV2Repository> mProjectDetailV2RepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mProjectDetailV2RepositoryProvider = mProjectDetailV2RepositoryProvider;
    }

    @Override
    public GetProjectCardSubmissionsUseCase get() {
        // Provider values are taken only when get() runs. A provider that throws stops
        // construction, and get() passes the error on.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetProjectCardSubmissionsUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mProjectDetailV2RepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetProjectCardSubmissionsUseCase> create(
            MembersInjector<GetProjectCardSubmissionsUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ProjectDetailV2Repository> mProjectDetailV2RepositoryProvider) {
        return new GetProjectCardSubmissionsUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mProjectDetailV2RepositoryProvider);
    }
}
