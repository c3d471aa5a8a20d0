/*
 * Supplies PostPollCardOption to Dagger. The four providers are stored once, and each get() reads
 * the repository, executor and post-execution thread from them to call the constructor. The
 * members injector then processes the new object before it is returned. create is a static wrapper
 * around the same constructor.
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
 * Dagger factory for PostPollCardOption. Every get() call constructs a new instance.
 */
public final class PostPollCardOption_Factory implements Factory<PostPollCardOption> {
    /**
     * Invoked on each newly built use case so that any member injection it declares takes effect.
     * The instance comes back unchanged in identity.
     */
    private final MembersInjector<PostPollCardOption> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    /**
     * Read on every get(), so the executor binding's scope decides whether all use cases run on
     * one executor.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public PostPollCardOption_Factory(
            MembersInjector<PostPollCardOption> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public PostPollCardOption get() {
        // The constructor runs before member injection, so constructor-assigned fields are already
        // set when injected members are filled.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PostPollCardOption(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<PostPollCardOption> create(
            MembersInjector<PostPollCardOption> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new PostPollCardOption_Factory(
                membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
