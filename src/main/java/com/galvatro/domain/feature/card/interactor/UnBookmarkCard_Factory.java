/*
 * Supplies UnBookmarkCard instances to Dagger. The constructor keeps a members injector and three
 * providers, and each get() asks those providers for a card repository, a worker executor and a
 * post-execution thread. It builds the use case from them and passes it through the members
 * injector before returning it. The static create method reaches the same constructor.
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
 * Dagger factory for UnBookmarkCard. Every get() call constructs a new instance.
 */
public final class UnBookmarkCard_Factory implements Factory<UnBookmarkCard> {
    /**
     * Applied to each instance after its constructor runs, so any members it injects are set
     * before get() hands the object out.
     */
    private final MembersInjector<UnBookmarkCard> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Only stores its arguments; no provider is called until get(), so building the factory does
     * not build any dependency.
     */
    public UnBookmarkCard_Factory(
            MembersInjector<UnBookmarkCard> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UnBookmarkCard get() {
        // The three providers are queried once per get(), in the use case constructor's parameter
        // order. Whether two instances share a repository or executor depends on how those
        // providers are bound, not on this factory.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UnBookmarkCard(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UnBookmarkCard> create(
            MembersInjector<UnBookmarkCard> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UnBookmarkCard_Factory(
                membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
