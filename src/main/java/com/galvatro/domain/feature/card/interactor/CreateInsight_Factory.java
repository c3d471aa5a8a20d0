/*
 * Supplies CreateInsight instances to the Dagger graph. get() reads the repository, executor and
 * post-execution-thread providers, builds the use case with those values in that order, and lets
 * the members injector finish it before returning it. create() and the constructor only store the
 * providers, so no dependency is fetched until get() runs.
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
 * Dagger factory for CreateInsight. Every get() call constructs a new instance.
 */
public final class CreateInsight_Factory implements Factory<CreateInsight> {
    /**
     * Applied to each new instance after construction, so any injected fields or methods are set
     * before the caller receives it.
     */
    private final MembersInjector<CreateInsight> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CreateInsight_Factory(
            MembersInjector<CreateInsight> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CreateInsight get() {
        // A provider that returns a shared object hands that same object to every instance; this
        // factory does not copy or cache anything itself.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CreateInsight(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<CreateInsight> create(
            MembersInjector<CreateInsight> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Takes the same four arguments in the same order as the constructor, so a caller can swap
        // one for the other.
        return new CreateInsight_Factory(
                membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
