/*
 * Creates a PostChannelUseCase on every get(). The executor, post-execution thread and repository
 * are taken from their providers at that moment and passed to the constructor in that order. The
 * resulting object is handed to the members injector before being returned. The factory keeps no
 * instance, so sharing of the threading objects or repository between use cases depends only on
 * the providers.
 */
package com.galvatro.domain.feature.group.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for PostChannelUseCase. Every get() call constructs a new instance.
 */
public final class PostChannelUseCase_Factory implements Factory<PostChannelUseCase> {
    /**
     * Applied to each new instance once its constructor has run.
     */
    private final MembersInjector<PostChannelUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Its value becomes the repository whose addChannelToGroup the use case calls.
     */
    private final Provider<GroupRepository> groupRepositoryProvider;

    public PostChannelUseCase_Factory(
            MembersInjector<PostChannelUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<GroupRepository> groupRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.groupRepositoryProvider = groupRepositoryProvider;
    }

    @Override
    public PostChannelUseCase get() {
        // Member injection runs after construction, on the same object.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PostChannelUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        groupRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<PostChannelUseCase> create(
            MembersInjector<PostChannelUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<GroupRepository> groupRepositoryProvider) {
        // A new factory per call, equivalent to the constructor.
        return new PostChannelUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, groupRepositoryProvider);
    }
}
