/*
 * Dagger factory that builds AnalyseUseCase from three Providers and a MembersInjector. get()
 * draws one value from each Provider, passes them to the constructor, and runs the MembersInjector
 * on the new object before returning it. Whether the executor, post-execution thread and
 * AnalyseRepository are shared across get() calls is decided by the Providers, not here.
 */
package com.galvatro.domain.feature.analyse.interceptor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.analyse.AnalyseRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for AnalyseUseCase. Every get() call constructs a new instance.
 */
public final class AnalyseUseCase_Factory implements Factory<AnalyseUseCase> {
    /**
     * Runs after construction; get() returns the same object it was handed.
     */
    private final MembersInjector<AnalyseUseCase> membersInjector;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<AnalyseRepository> mAnalyseRepositoryProvider;

    public AnalyseUseCase_Factory(
            MembersInjector<AnalyseUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<AnalyseRepository> mAnalyseRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mAnalyseRepositoryProvider = mAnalyseRepositoryProvider;
    }

    @Override
    public AnalyseUseCase get() {
        // Arguments go executor, post-execution thread, repository, unlike the repository-first
        // order of the card and Agora use cases. The fields and create() follow this order too, so
        // a constructor change must be mirrored in all three places.
        return MembersInjectors.injectMembers(
                membersInjector,
                new AnalyseUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mAnalyseRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<AnalyseUseCase> create(
            MembersInjector<AnalyseUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<AnalyseRepository> mAnalyseRepositoryProvider) {
        return new AnalyseUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mAnalyseRepositoryProvider);
    }
}
