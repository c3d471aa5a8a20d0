/*
 * Produces RemoveCollaboratorsFromChannelUseCase objects for Dagger. Construction keeps a members
 * injector and providers for a repository, a thread executor and a post-execution thread. Each
 * get() pulls one value from each provider in that order and calls the use case constructor with
 * them. The members injector then completes the object, and that same object is returned.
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
 * Dagger factory for RemoveCollaboratorsFromChannelUseCase. Every get() call constructs a new instance.
 */
public final class RemoveCollaboratorsFromChannelUseCase_Factory implements Factory<RemoveCollaboratorsFromChannelUseCase> {
    /**
     * Invoked on the finished object after its constructor, so fields it injects are unset during
     * construction.
     */
    private final MembersInjector<RemoveCollaboratorsFromChannelUseCase> membersInjector;

    private final Provider<CreateChannelV2Repository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Keeps the providers exactly as passed and checks none of them; a null one fails only when
     * get() dereferences it.
     */
    public RemoveCollaboratorsFromChannelUseCase_Factory(
            MembersInjector<RemoveCollaboratorsFromChannelUseCase> membersInjector,
            Provider<CreateChannelV2Repository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public RemoveCollaboratorsFromChannelUseCase get() {
        // Every call reads each provider again, so whether two use cases share a repository or
        // executor depends on the providers.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RemoveCollaboratorsFromChannelUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<RemoveCollaboratorsFromChannelUseCase> create(
            MembersInjector<RemoveCollaboratorsFromChannelUseCase> membersInjector,
            Provider<CreateChannelV2Repository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Callers get this factory only through the Factory interface.
        return new RemoveCollaboratorsFromChannelUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
