/*
 * Builds CardStartedUseCase objects for Dagger. The constructor stores a members injector and
 * providers for the detailed card repository, thread executor and post-execution thread. get()
 * asks each provider for a value, constructs the use case with them, applies the members injector
 * and returns the object. create() provides the same construction statically, and the factory
 * keeps only these four final references.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for CardStartedUseCase. Every get() call constructs a new instance.
 */
public final class CardStartedUseCase_Factory implements Factory<CardStartedUseCase> {
    /**
     * Applied to every new use case after its constructor finishes, covering any field or method
     * injection.
     */
    private final MembersInjector<CardStartedUseCase> membersInjector;

    private final Provider<DetailedCardRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CardStartedUseCase_Factory(
            MembersInjector<CardStartedUseCase> membersInjector,
            Provider<DetailedCardRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CardStartedUseCase get() {
        // Repository first, then thread executor and post-execution thread, as the
        // CardStartedUseCase constructor expects. Whether instances are shared across calls
        // depends on how each provider is scoped.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CardStartedUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<CardStartedUseCase> create(
            MembersInjector<CardStartedUseCase> membersInjector,
            Provider<DetailedCardRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CardStartedUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
