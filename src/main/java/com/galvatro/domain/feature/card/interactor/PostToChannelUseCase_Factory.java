/*
 * Produces PostToChannelUseCase for Dagger. The constructor keeps a members injector and three
 * dependency providers. get() reads each provider, constructs the use case in repository,
 * executor, post-execution-thread order, and passes the object through the members injector.
 * create returns an instance of this factory for the same four arguments.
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
 * Dagger factory for PostToChannelUseCase. Every get() call constructs a new instance.
 */
public final class PostToChannelUseCase_Factory implements Factory<PostToChannelUseCase> {
    /**
     * Used only in get(), after construction, to apply member injection to the use case.
     * injectMembers returns the object it received.
     */
    private final MembersInjector<PostToChannelUseCase> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    /**
     * Asked for an executor on every get(). The provider's binding decides whether that executor
     * is shared.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public PostToChannelUseCase_Factory(
            MembersInjector<PostToChannelUseCase> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public PostToChannelUseCase get() {
        // Each get() yields a distinct use case with its own composite, so cancelling one through
        // unsubscribe does not affect another.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PostToChannelUseCase(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<PostToChannelUseCase> create(
            MembersInjector<PostToChannelUseCase> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new PostToChannelUseCase_Factory(
                membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
