/*
 * Creates PostContentRating instances for Dagger from four stored providers. Each get() reads the
 * repository, the executor and the post-execution thread in the constructor's order and builds the
 * use case. It then hands the new object to the members injector before returning it. create
 * offers the same construction through a static method.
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
 * Dagger factory for PostContentRating. Every get() call constructs a new instance.
 */
public final class PostContentRating_Factory implements Factory<PostContentRating> {
    /**
     * Runs after the constructor so that any field or method injection declared on the use case is
     * applied. The injected instance is the one returned.
     */
    private final MembersInjector<PostContentRating> membersInjector;

    /**
     * Queried on every get(), so the repository binding's scope decides whether use cases share
     * one repository.
     */
    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public PostContentRating_Factory(
            MembersInjector<PostContentRating> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public PostContentRating get() {
        // A fresh provider read per dependency means a failing binding surfaces here, at get(),
        // not when the factory is created.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PostContentRating(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<PostContentRating> create(
            MembersInjector<PostContentRating> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new PostContentRating_Factory(
                membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
