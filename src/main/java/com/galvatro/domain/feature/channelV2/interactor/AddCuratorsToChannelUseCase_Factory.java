/*
 * Supplies AddCuratorsToChannelUseCase instances to Dagger. The factory holds a members injector
 * and three providers, and nothing else. When get() runs, it takes a repository, a thread executor
 * and a post-execution thread from the providers in that order and constructs the use case with
 * them. It then lets the members injector finish the object and returns that same object.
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
 * Dagger factory for AddCuratorsToChannelUseCase. Every get() call constructs a new instance.
 */
public final class AddCuratorsToChannelUseCase_Factory implements Factory<AddCuratorsToChannelUseCase> {
    /**
     * Used after the constructor has run, so injected members cannot be relied on during
     * construction.
     */
    private final MembersInjector<AddCuratorsToChannelUseCase> membersInjector;

    private final Provider<CreateChannelV2Repository> channelV2RepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Stores the four arguments unchanged; a null one is not rejected here and only breaks when
     * get() uses it.
     */
    public AddCuratorsToChannelUseCase_Factory(
            MembersInjector<AddCuratorsToChannelUseCase> membersInjector,
            Provider<CreateChannelV2Repository> channelV2RepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.channelV2RepositoryProvider = channelV2RepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public AddCuratorsToChannelUseCase get() {
        // A new call reads each provider again, so any sharing of the repository or executors
        // comes from the providers themselves.
        return MembersInjectors.injectMembers(
                membersInjector,
                new AddCuratorsToChannelUseCase(
                        channelV2RepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<AddCuratorsToChannelUseCase> create(
            MembersInjector<AddCuratorsToChannelUseCase> membersInjector,
            Provider<CreateChannelV2Repository> channelV2RepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Callers receive only the Factory interface, not this class.
        return new AddCuratorsToChannelUseCase_Factory(
                membersInjector, channelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
