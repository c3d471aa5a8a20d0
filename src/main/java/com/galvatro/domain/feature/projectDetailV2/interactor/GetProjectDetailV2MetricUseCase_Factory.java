/*
 * Returns a newly built GetProjectDetailV2MetricUseCase from each get() call. The factory stores a
 * members injector and providers for a thread executor, a post-execution thread and a project
 * detail repository. get() pulls one value from each provider and passes them to the use case
 * constructor in that order. It then applies member injection and returns the object. Since
 * nothing is cached, callers never share an instance through this factory.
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
 * Dagger factory for GetProjectDetailV2MetricUseCase. Every get() call constructs a new instance.
 */
public final class GetProjectDetailV2MetricUseCase_Factory implements Factory<GetProjectDetailV2MetricUseCase> {
    /**
     * Runs over every fresh use case so that any member injection it declares is complete before
     * get() returns.
     */
    private final MembersInjector<GetProjectDetailV2MetricUseCase> membersInjector;

    /**
     * Called again on every get(); any sharing of the executor between instances comes from the
     * provider's own binding.
     */
    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<ProjectDetailV2Repository> mProjectDetailV2RepositoryProvider;

    public GetProjectDetailV2MetricUseCase_Factory(
            MembersInjector<GetProjectDetailV2MetricUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ProjectDetailV2Repository> mProjectDetailV2RepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mProjectDetailV2RepositoryProvider = mProjectDetailV2RepositoryProvider;
    }

    @Override
    public GetProjectDetailV2MetricUseCase get() {
        // The providers are read in constructor order, executor, post-execution thread,
        // repository, and injectMembers hands back the same instance after injecting it.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetProjectDetailV2MetricUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mProjectDetailV2RepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetProjectDetailV2MetricUseCase> create(
            MembersInjector<GetProjectDetailV2MetricUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ProjectDetailV2Repository> mProjectDetailV2RepositoryProvider) {
        return new GetProjectDetailV2MetricUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mProjectDetailV2RepositoryProvider);
    }
}
