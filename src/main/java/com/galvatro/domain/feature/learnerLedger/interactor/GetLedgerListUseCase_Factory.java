/*
 * Creates GetLedgerListUseCase instances for Dagger. The constructor keeps a members injector and
 * providers for the repository, thread executor and post-execution thread. get() builds a use case
 * from the providers' current values through its @Inject constructor and then runs member
 * injection on it. The repository provider comes first here, matching that constructor's parameter
 * list.
 */
package com.galvatro.domain.feature.learnerLedger.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetLedgerListUseCase. Every get() call constructs a new instance.
 */
public final class GetLedgerListUseCase_Factory implements Factory<GetLedgerListUseCase> {
    private final MembersInjector<GetLedgerListUseCase> membersInjector;

    /**
     * Listed first, because GetLedgerListUseCase takes the repository as its first constructor
     * argument.
     */
    private final Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Its value becomes the scheduler source for results when the use case's execute() runs.
     */
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetLedgerListUseCase_Factory(
            MembersInjector<GetLedgerListUseCase> membersInjector,
            Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.learnerLedgerRepositoryProvider = learnerLedgerRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetLedgerListUseCase get() {
        // The values follow the constructor's parameter order: repository, executor,
        // post-execution thread. The injected object is returned as is.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetLedgerListUseCase(
                        learnerLedgerRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetLedgerListUseCase> create(
            MembersInjector<GetLedgerListUseCase> membersInjector,
            Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Same four arguments in the same order as the constructor, returned as the Factory
        // interface.
        return new GetLedgerListUseCase_Factory(
                membersInjector, learnerLedgerRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
