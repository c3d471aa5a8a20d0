/*
 * Builds LaunchDarklyUseCase objects for Dagger. get() takes values from the repository, thread
 * executor and post-execution thread providers, in the constructor's parameter order, and
 * constructs the use case. It returns the use case through MembersInjectors.injectMembers, which
 * injects remaining members into that same object. create wires the same four dependencies into a
 * factory without constructing a use case.
 */
package com.galvatro.domain.feature.launchDarkly.intercepter;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for LaunchDarklyUseCase. Every get() call constructs a new instance.
 */
public final class LaunchDarklyUseCase_Factory implements Factory<LaunchDarklyUseCase> {
    /**
     * Applied after construction to every object get() builds.
     */
    private final MembersInjector<LaunchDarklyUseCase> membersInjector;

    /**
     * Queried on each get(); whether objects share a repository is the provider's scope, not this
     * factory's.
     */
    private final Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public LaunchDarklyUseCase_Factory(
            MembersInjector<LaunchDarklyUseCase> membersInjector,
            Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.launchDarklyRepositoryProvider = launchDarklyRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LaunchDarklyUseCase get() {
        // Construction before member injection means injected members see the repository and
        // executors already set.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LaunchDarklyUseCase(
                        launchDarklyRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<LaunchDarklyUseCase> create(
            MembersInjector<LaunchDarklyUseCase> membersInjector,
            Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Only keeps the providers; nothing is built until get().
        return new LaunchDarklyUseCase_Factory(
                membersInjector, launchDarklyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
