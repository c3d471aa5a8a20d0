/*
 * Lets Dagger build VILTCardRegistrationUseCase objects. It stores a members injector plus
 * providers for the thread executor, post-execution thread and card repository, in the use case
 * constructor's order. Each get() resolves those providers, builds the use case and lets the
 * members injector complete it before returning. create is a static path to the same construction.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for VILTCardRegistrationUseCase. Every get() call constructs a new instance.
 */
public final class VILTCardRegistrationUseCase_Factory implements Factory<VILTCardRegistrationUseCase> {
    /**
     * Invoked after the constructor for each new instance, so injected fields or methods are
     * handled last.
     */
    private final MembersInjector<VILTCardRegistrationUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<CardRepository> cardRepositoryProvider;

    /**
     * Only assigns fields, so no dependency is resolved until the first get() call.
     */
    public VILTCardRegistrationUseCase_Factory(
            MembersInjector<VILTCardRegistrationUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<CardRepository> cardRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
    }

    @Override
    public VILTCardRegistrationUseCase get() {
        // Executor, post-execution thread and repository are passed in that order. Every call
        // gives a new instance with its own empty subscription set, so cancelling one instance
        // leaves requests made through another instance running.
        return MembersInjectors.injectMembers(
                membersInjector,
                new VILTCardRegistrationUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        cardRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<VILTCardRegistrationUseCase> create(
            MembersInjector<VILTCardRegistrationUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<CardRepository> cardRepositoryProvider) {
        return new VILTCardRegistrationUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
    }
}
