/*
 * Makes ScormConsumptionUseCase instances for Dagger. Four providers are saved at construction,
 * and each get() draws the repository, executor and post-execution thread from them in constructor
 * order. It builds the use case and runs the members injector over it before returning. The static
 * create method wraps construction of this factory with the same arguments.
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
 * Dagger factory for ScormConsumptionUseCase. Every get() call constructs a new instance.
 */
public final class ScormConsumptionUseCase_Factory implements Factory<ScormConsumptionUseCase> {
    /**
     * Runs on each new instance after construction so that any declared member injection happens.
     * It returns that same instance.
     */
    private final MembersInjector<ScormConsumptionUseCase> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Read on each get(); the post-execution thread binding decides whether every use case
     * delivers on the same scheduler.
     */
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ScormConsumptionUseCase_Factory(
            MembersInjector<ScormConsumptionUseCase> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ScormConsumptionUseCase get() {
        // Dependencies are resolved in constructor parameter order. A provider that throws aborts
        // get() before the use case exists.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ScormConsumptionUseCase(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<ScormConsumptionUseCase> create(
            MembersInjector<ScormConsumptionUseCase> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ScormConsumptionUseCase_Factory(
                membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
