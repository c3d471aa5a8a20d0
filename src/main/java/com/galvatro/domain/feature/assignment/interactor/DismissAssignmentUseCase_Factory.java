/*
 * Supplies DismissAssignmentUseCase to Dagger. get() fetches the AssignmentRepository,
 * ThreadExecutor and PostExecutionThread from their Providers at call time, not when the factory
 * is built. It then constructs the use case and applies the MembersInjector before handing it out.
 * Sharing of those dependencies between instances depends entirely on how the supplied Providers
 * behave.
 */
package com.galvatro.domain.feature.assignment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for DismissAssignmentUseCase. Every get() call constructs a new instance.
 */
public final class DismissAssignmentUseCase_Factory implements Factory<DismissAssignmentUseCase> {
    private final MembersInjector<DismissAssignmentUseCase> membersInjector;

    /**
     * Read on every get() call, so each use case gets whatever repository this Provider returns at
     * that moment.
     */
    private final Provider<AssignmentRepository> assignmentRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DismissAssignmentUseCase_Factory(
            MembersInjector<DismissAssignmentUseCase> membersInjector,
            Provider<AssignmentRepository> assignmentRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.assignmentRepositoryProvider = assignmentRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DismissAssignmentUseCase get() {
        // The order repository, executor, post-execution thread matches DismissAssignmentUseCase's
        // constructor. If a parameter is added there, a matching Provider field, constructor
        // argument and create() argument are needed here as well.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DismissAssignmentUseCase(
                        assignmentRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<DismissAssignmentUseCase> create(
            MembersInjector<DismissAssignmentUseCase> membersInjector,
            Provider<AssignmentRepository> assignmentRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DismissAssignmentUseCase_Factory(
                membersInjector, assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
