/*
 * Builds VILTCardStateApprovedOrDeniedUseCase objects for Dagger. The constructor records a
 * members injector and providers for the thread executor, post-execution thread and card
 * repository, in that order. get() resolves the three providers, calls the use case constructor
 * with them and returns the object after the members injector has processed it. The static create
 * method gives the same factory from the same arguments.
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
 * Dagger factory for VILTCardStateApprovedOrDeniedUseCase. Every get() call constructs a new instance.
 */
public final class VILTCardStateApprovedOrDeniedUseCase_Factory implements Factory<VILTCardStateApprovedOrDeniedUseCase> {
    /**
     * Run against each new instance once its constructor has finished, so members injection always
     * comes after constructor injection.
     */
    private final MembersInjector<VILTCardStateApprovedOrDeniedUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<CardRepository> cardRepositoryProvider;

    /**
     * Keeps providers, not resolved objects. A binding that yields a new object each time
     * therefore gives each use case its own dependency.
     */
    public VILTCardStateApprovedOrDeniedUseCase_Factory(
            MembersInjector<VILTCardStateApprovedOrDeniedUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<CardRepository> cardRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
    }

    @Override
    public VILTCardStateApprovedOrDeniedUseCase get() {
        // The provider order here must track the use case constructor: executor, post-execution
        // thread, repository. Because the three types differ, a mismatch after changing that
        // constructor is reported by the compiler.
        return MembersInjectors.injectMembers(
                membersInjector,
                new VILTCardStateApprovedOrDeniedUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        cardRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<VILTCardStateApprovedOrDeniedUseCase> create(
            MembersInjector<VILTCardStateApprovedOrDeniedUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<CardRepository> cardRepositoryProvider) {
        return new VILTCardStateApprovedOrDeniedUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
    }
}
