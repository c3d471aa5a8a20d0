/*
 * Builds AddCollaboratorsToChannelUseCase objects on request from Dagger. Four collaborators are
 * stored once: a members injector and providers for the repository, thread executor and
 * post-execution thread. On each get() the three providers are read in that order and their values
 * go to the use case constructor. The members injector then fills the new object's injected
 * members, and the same object is returned.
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
 * Dagger factory for AddCollaboratorsToChannelUseCase. Every get() call constructs a new instance.
 */
public final class AddCollaboratorsToChannelUseCase_Factory implements Factory<AddCollaboratorsToChannelUseCase> {
    /**
     * Applied after construction, so members it sets are not visible inside the use case
     * constructor.
     */
    private final MembersInjector<AddCollaboratorsToChannelUseCase> membersInjector;

    private final Provider<CreateChannelV2Repository> channelV2RepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * No argument is checked here; a null provider surfaces only later, at the first get() that
     * reads it.
     */
    public AddCollaboratorsToChannelUseCase_Factory(
            MembersInjector<AddCollaboratorsToChannelUseCase> membersInjector,
            Provider<CreateChannelV2Repository> channelV2RepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.channelV2RepositoryProvider = channelV2RepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public AddCollaboratorsToChannelUseCase get() {
        // Providers are read fresh on each call, so this factory does not cache the repository or
        // the executors between use cases.
        return MembersInjectors.injectMembers(
                membersInjector,
                new AddCollaboratorsToChannelUseCase(
                        channelV2RepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<AddCollaboratorsToChannelUseCase> create(
            MembersInjector<AddCollaboratorsToChannelUseCase> membersInjector,
            Provider<CreateChannelV2Repository> channelV2RepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Returned through the Factory interface so callers do not depend on this concrete class.
        return new AddCollaboratorsToChannelUseCase_Factory(
                membersInjector, channelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
