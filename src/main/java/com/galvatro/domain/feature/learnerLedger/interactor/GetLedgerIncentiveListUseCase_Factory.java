/*
 * Supplies GetLedgerIncentiveListUseCase instances for Dagger. Construction only stores a members
 * injector and three dependency providers. Each get() reads the providers, constructs the use
 * case, applies member injection and returns it, so the construction work happens per request and
 * not when the factory is built. The providers' own scoping decides whether the dependencies are
 * shared between use cases.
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
 * Dagger factory for GetLedgerIncentiveListUseCase. Every get() call constructs a new instance.
 */
public final class GetLedgerIncentiveListUseCase_Factory implements Factory<GetLedgerIncentiveListUseCase> {
    /**
     * Fills injectable members of each new use case. It runs only after the constructor, so the
     * constructor cannot rely on those members.
     */
    private final MembersInjector<GetLedgerIncentiveListUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Its get() result becomes the third constructor argument of the use case.
     */
    private final Provider<LearnerLedgerRepository> ledgerRepositoryProvider;

    /**
     * The fields are final and set once here, so a factory always builds from the same providers.
     */
    public GetLedgerIncentiveListUseCase_Factory(
            MembersInjector<GetLedgerIncentiveListUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LearnerLedgerRepository> ledgerRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.ledgerRepositoryProvider = ledgerRepositoryProvider;
    }

    @Override
    public GetLedgerIncentiveListUseCase get() {
        // Construct first, then inject. With a members injector that injects nothing, the object
        // comes back exactly as the constructor left it.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetLedgerIncentiveListUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        ledgerRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetLedgerIncentiveListUseCase> create(
            MembersInjector<GetLedgerIncentiveListUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<LearnerLedgerRepository> ledgerRepositoryProvider) {
        // Exposed as Factory<GetLedgerIncentiveListUseCase> so callers see only get().
        return new GetLedgerIncentiveListUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, ledgerRepositoryProvider);
    }
}
