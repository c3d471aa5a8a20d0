/*
 * Builds one EditGroupUseCase per get() call. It asks the executor, post-execution thread and
 * repository providers for values in constructor order, then constructs the use case. It runs the
 * members injector over it and returns that same object. No instance is cached here, so two get()
 * calls give two use cases, each with its own CompositeSubscription.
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
 * Dagger factory for EditGroupUseCase. Every get() call constructs a new instance.
 */
public final class EditGroupUseCase_Factory implements Factory<EditGroupUseCase> {
    /**
     * Processes each instance after construction. injectMembers hands back the object it was
     * given.
     */
    private final MembersInjector<EditGroupUseCase> membersInjector;

    /**
     * Queried once per get(). The result is the executor the use case turns into its subscribe
     * scheduler.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<GroupRepository> groupRepositoryProvider;

    public EditGroupUseCase_Factory(
            MembersInjector<EditGroupUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<GroupRepository> groupRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.groupRepositoryProvider = groupRepositoryProvider;
    }

    @Override
    public EditGroupUseCase get() {
        // Providers are read here, not when the factory is built.
        return MembersInjectors.injectMembers(
                membersInjector,
                new EditGroupUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        groupRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<EditGroupUseCase> create(
            MembersInjector<EditGroupUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<GroupRepository> groupRepositoryProvider) {
        // Same effect as the constructor; each call makes a new factory.
        return new EditGroupUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, groupRepositoryProvider);
    }
}
