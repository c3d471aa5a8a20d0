/*
 * Returns a newly built DeleteGroupUseCase on each get(). The thread executor, post-execution
 * thread and group repository are fetched from their providers at call time. They are passed in
 * that order, the use case constructor's order, before the members injector processes the
 * instance. The factory holds only providers, so the scoping of the shared pieces is decided by
 * those providers.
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
 * Dagger factory for DeleteGroupUseCase. Every get() call constructs a new instance.
 */
public final class DeleteGroupUseCase_Factory implements Factory<DeleteGroupUseCase> {
    /**
     * Runs over each new instance after its constructor returns.
     */
    private final MembersInjector<DeleteGroupUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Listed last to match the constructor, which takes the repository after the two threading
     * types.
     */
    private final Provider<GroupRepository> groupRepositoryProvider;

    public DeleteGroupUseCase_Factory(
            MembersInjector<DeleteGroupUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<GroupRepository> groupRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.groupRepositoryProvider = groupRepositoryProvider;
    }

    @Override
    public DeleteGroupUseCase get() {
        // Constructor first, member injection second; the same instance is returned.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DeleteGroupUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        groupRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<DeleteGroupUseCase> create(
            MembersInjector<DeleteGroupUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<GroupRepository> groupRepositoryProvider) {
        // Builds a separate factory per call over the given providers.
        return new DeleteGroupUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, groupRepositoryProvider);
    }
}
