/*
 * Creates GetNotContributorsUseCase objects whenever Dagger asks. A members injector and providers
 * for the repository, thread executor and post-execution thread are stored at construction. On
 * get() these providers are read in that order and the values are passed to the use case
 * constructor. The members injector then runs on the new object, which is returned.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetNotContributorsUseCase. Every get() call constructs a new instance.
 */
public final class GetNotContributorsUseCase_Factory implements Factory<GetNotContributorsUseCase> {
    /**
     * Runs after the use case constructor, so it cannot supply values the constructor needs.
     */
    private final MembersInjector<GetNotContributorsUseCase> membersInjector;

    private final Provider<CreateChannelV2Repository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * The four arguments are stored unchecked; an absent provider shows up only when get() calls
     * it.
     */
    public GetNotContributorsUseCase_Factory(
            MembersInjector<GetNotContributorsUseCase> membersInjector,
            Provider<CreateChannelV2Repository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetNotContributorsUseCase get() {
        // Providers are consulted on every call, so this factory never holds on to a repository or
        // executor itself.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetNotContributorsUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetNotContributorsUseCase> create(
            MembersInjector<GetNotContributorsUseCase> membersInjector,
            Provider<CreateChannelV2Repository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Only the Factory interface is exposed to callers.
        return new GetNotContributorsUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
