/*
 * Produces ChannelSearchUseCase objects for Dagger. A get() call takes a SmartSearchRepository, a
 * ThreadExecutor and a PostExecutionThread from the stored providers and hands them to the use
 * case constructor in that order. It then lets the members injector complete the instance before
 * returning it. The providers are consulted on every call, so whether separate use cases share a
 * repository or executor is decided by the providers' scoping. The static create method constructs
 * the factory from the same four dependencies.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for ChannelSearchUseCase. Every get() call constructs a new instance.
 */
public final class ChannelSearchUseCase_Factory implements Factory<ChannelSearchUseCase> {
    /**
     * This runs only after the constructor returns, so anything it injects is added to an object
     * that already holds its search repository and threading dependencies.
     */
    private final MembersInjector<ChannelSearchUseCase> membersInjector;

    private final Provider<SmartSearchRepository> mSmartSearchRepositoryProvider;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    public ChannelSearchUseCase_Factory(
            MembersInjector<ChannelSearchUseCase> membersInjector,
            Provider<SmartSearchRepository> mSmartSearchRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.mSmartSearchRepositoryProvider = mSmartSearchRepositoryProvider;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
    }

    @Override
    public ChannelSearchUseCase get() {
        // injectMembers passes the newly built use case to membersInjector and returns that same
        // object. The three provider calls are made as constructor arguments, so a failing
        // provider stops construction before any instance exists.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ChannelSearchUseCase(
                        mSmartSearchRepositoryProvider.get(),
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<ChannelSearchUseCase> create(
            MembersInjector<ChannelSearchUseCase> membersInjector,
            Provider<SmartSearchRepository> mSmartSearchRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        // Stores the injector and providers without calling them, so dependency lookup is deferred
        // until the first get().
        return new ChannelSearchUseCase_Factory(
                membersInjector, mSmartSearchRepositoryProvider, mThreadExecutorProvider, mPostExecutionThreadProvider);
    }
}
