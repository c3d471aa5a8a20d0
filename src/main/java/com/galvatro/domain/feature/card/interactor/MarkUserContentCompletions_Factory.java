/*
 * Provides MarkUserContentCompletions instances to the Dagger graph. The constructor and create()
 * only store a members injector and three providers. On each get(), the providers are read in
 * repository, executor, post-execution-thread order, their values construct a new use case, and
 * the members injector is applied to it before it is returned.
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
 * Dagger factory for MarkUserContentCompletions. Every get() call constructs a new instance.
 */
public final class MarkUserContentCompletions_Factory implements Factory<MarkUserContentCompletions> {
    /**
     * Applied to every instance that get() constructs, after the constructor and before the caller
     * receives it.
     */
    private final MembersInjector<MarkUserContentCompletions> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public MarkUserContentCompletions_Factory(
            MembersInjector<MarkUserContentCompletions> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public MarkUserContentCompletions get() {
        // Provider values are read again on each call, so a change in their binding scope changes
        // what separate instances share.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MarkUserContentCompletions(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<MarkUserContentCompletions> create(
            MembersInjector<MarkUserContentCompletions> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Same parameters and order as the constructor; nothing is fetched from the providers
        // until get() runs.
        return new MarkUserContentCompletions_Factory(
                membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
