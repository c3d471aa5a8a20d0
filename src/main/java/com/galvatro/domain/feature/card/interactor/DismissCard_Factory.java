/*
 * Provides DismissCard instances to the Dagger graph. get() asks each stored provider for a value,
 * constructs the use case with repository, executor and post-execution thread in that order, and
 * then applies the members injector to it. The factory itself keeps no state beyond the four
 * references it was given.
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
 * Dagger factory for DismissCard. Every get() call constructs a new instance.
 */
public final class DismissCard_Factory implements Factory<DismissCard> {
    /**
     * Used by get() on every new instance after its constructor has run.
     */
    private final MembersInjector<DismissCard> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DismissCard_Factory(
            MembersInjector<DismissCard> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DismissCard get() {
        // The providers are called again on each get(), so the instances share dependencies only
        // when those dependencies are bound as shared.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DismissCard(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<DismissCard> create(
            MembersInjector<DismissCard> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Same arguments and order as the constructor; it only wraps them in a new factory.
        return new DismissCard_Factory(
                membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
