/*
 * Builds ApplyForGOIIncentiveUseCase objects for Dagger. The constructor stores a members injector
 * and one provider per dependency. get() asks each provider for a value, passes the three values
 * to the use case constructor, and runs the members injector on the new object before returning
 * it. Nothing is cached here, so the providers passed in decide whether the executor, scheduler
 * and repository are shared between use cases.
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
 * Dagger factory for ApplyForGOIIncentiveUseCase. Every get() call constructs a new instance.
 */
public final class ApplyForGOIIncentiveUseCase_Factory implements Factory<ApplyForGOIIncentiveUseCase> {
    /**
     * Applies field and method injection to each use case once its constructor has returned.
     */
    private final MembersInjector<ApplyForGOIIncentiveUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Queried on every get() call. The constructor does no null check, so a null provider fails
     * with a NullPointerException only when get() first runs.
     */
    private final Provider<LearnerLedgerRepository> ledgerRepositoryProvider;

    public ApplyForGOIIncentiveUseCase_Factory(
            MembersInjector<ApplyForGOIIncentiveUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LearnerLedgerRepository> ledgerRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.ledgerRepositoryProvider = ledgerRepositoryProvider;
    }

    @Override
    public ApplyForGOIIncentiveUseCase get() {
        // The values follow the use case constructor's positional order: executor, post-execution
        // thread, repository. Members filled by the injector are still unset while the constructor
        // body runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ApplyForGOIIncentiveUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        ledgerRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<ApplyForGOIIncentiveUseCase> create(
            MembersInjector<ApplyForGOIIncentiveUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LearnerLedgerRepository> ledgerRepositoryProvider) {
        // Returned as the Factory interface, so callers depend only on get().
        return new ApplyForGOIIncentiveUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, ledgerRepositoryProvider);
    }
}
