/*
 * Creates CreateChannelUseCase objects for Dagger from a members injector and three stored
 * providers. get() reads the repository, thread executor and post-execution thread providers in
 * that order and hands the values to the use case constructor. Injecting members then finishes the
 * new object, which is the object returned. The four fields are set once and never change, and the
 * factory keeps no other state.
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
 * Dagger factory for CreateChannelUseCase. Every get() call constructs a new instance.
 */
public final class CreateChannelUseCase_Factory implements Factory<CreateChannelUseCase> {
    /**
     * Acts on each use case after construction, so the constructor cannot see fields it injects.
     */
    private final MembersInjector<CreateChannelUseCase> membersInjector;

    private final Provider<CreateChannelV2Repository> channelV2RepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Providers are kept without any check; a null provider fails only when get() reaches it.
     */
    public CreateChannelUseCase_Factory(
            MembersInjector<CreateChannelUseCase> membersInjector,
            Provider<CreateChannelV2Repository> channelV2RepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.channelV2RepositoryProvider = channelV2RepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CreateChannelUseCase get() {
        // Each call asks all three providers anew, so whether repository or executors are reused
        // depends on how those providers are bound.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CreateChannelUseCase(
                        channelV2RepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<CreateChannelUseCase> create(
            MembersInjector<CreateChannelUseCase> membersInjector,
            Provider<CreateChannelV2Repository> channelV2RepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Hands back the Factory interface so callers need nothing from this concrete type.
        return new CreateChannelUseCase_Factory(
                membersInjector, channelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
