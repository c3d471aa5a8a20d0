/*
 * Creates GetLedgerIncentiveAmountUseCase objects whenever Dagger asks for one. Three providers
 * and a members injector are stored at construction. get() builds the use case from the providers'
 * current values, then hands the object to the members injector and returns it. create() is the
 * static way to build the factory from the same four arguments.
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
 * Dagger factory for GetLedgerIncentiveAmountUseCase. Every get() call constructs a new instance.
 */
public final class GetLedgerIncentiveAmountUseCase_Factory implements Factory<GetLedgerIncentiveAmountUseCase> {
    /**
     * Runs after construction, so it can only fill injectable fields and methods, not constructor
     * parameters.
     */
    private final MembersInjector<GetLedgerIncentiveAmountUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * A provider may return a new or a shared repository on each call; this factory does not
     * control which.
     */
    private final Provider<LearnerLedgerRepository> ledgerRepositoryProvider;

    /**
     * No validation here, so any null argument surfaces only later, at the matching get() call.
     */
    public GetLedgerIncentiveAmountUseCase_Factory(
            MembersInjector<GetLedgerIncentiveAmountUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LearnerLedgerRepository> ledgerRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.ledgerRepositoryProvider = ledgerRepositoryProvider;
    }

    @Override
    public GetLedgerIncentiveAmountUseCase get() {
        // The order is executor, post-execution thread, repository; swapping two of them would not
        // compile because their types differ. injectMembers injects the built object and returns
        // that same object.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetLedgerIncentiveAmountUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        ledgerRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetLedgerIncentiveAmountUseCase> create(
            MembersInjector<GetLedgerIncentiveAmountUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LearnerLedgerRepository> ledgerRepositoryProvider) {
        // Takes the constructor's arguments in the same order and returns the factory as its
        // Factory interface.
        return new GetLedgerIncentiveAmountUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, ledgerRepositoryProvider);
    }
}
