/*
 * Supplies RemoveAssignmentsUseCase instances to Dagger. Each get() takes a value from each of the
 * three providers, constructs the use case with them, then runs the members injector over it
 * before returning it. The static create method wires the providers into a factory. The factory
 * keeps no instance itself, so whether objects are shared depends entirely on the providers passed
 * in.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RemoveAssignmentsUseCase_Factory implements Factory<RemoveAssignmentsUseCase> {
    private final MembersInjector<RemoveAssignmentsUseCase> removeAssignmentsUseCaseMembersInjector;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<GroupListRepository> groupListRepositoryProvider;

    public RemoveAssignmentsUseCase_Factory(
            MembersInjector<RemoveAssignmentsUseCase> removeAssignmentsUseCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<GroupListRepository> groupListRepositoryProvider) {
        this.removeAssignmentsUseCaseMembersInjector = removeAssignmentsUseCaseMembersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.groupListRepositoryProvider = groupListRepositoryProvider;
    }

    @Override
    public RemoveAssignmentsUseCase get() {
        // Arguments go in executor, post-execution thread, repository order, unlike the
        // repository-first @Inject constructors of the sibling use cases. Members are injected
        // only after construction returns, so injected fields are not yet set while the
        // constructor runs.
        return MembersInjectors.injectMembers(removeAssignmentsUseCaseMembersInjector, new RemoveAssignmentsUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), groupListRepositoryProvider.get()));
    }

    public static Factory<RemoveAssignmentsUseCase> create(
            MembersInjector<RemoveAssignmentsUseCase> removeAssignmentsUseCaseMembersInjector,
            Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<GroupListRepository> groupListRepositoryProvider) {
        return new RemoveAssignmentsUseCase_Factory(removeAssignmentsUseCaseMembersInjector, threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider);
    }
}
