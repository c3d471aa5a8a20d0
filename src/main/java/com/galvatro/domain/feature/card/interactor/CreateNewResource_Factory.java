/*
 * Creates CreateNewResource objects for Dagger. Its stored providers are read once per get() call,
 * their values are passed to the use case constructor as repository, executor and post-execution
 * thread, and the members injector then runs on the result. No instance is cached, so two get()
 * calls never return the same object.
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
 * Dagger factory for CreateNewResource. Every get() call constructs a new instance.
 */
public final class CreateNewResource_Factory implements Factory<CreateNewResource> {
    /**
     * Finishes each instance after construction; get() returns the value that injectMembers hands
     * back.
     */
    private final MembersInjector<CreateNewResource> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CreateNewResource_Factory(
            MembersInjector<CreateNewResource> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CreateNewResource get() {
        // Construction comes first and member injection second, so injected members are not yet
        // set while the constructor runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CreateNewResource(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<CreateNewResource> create(
            MembersInjector<CreateNewResource> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Mirrors the constructor's parameter order exactly; swapping two providers of different
        // types would not compile, but the order must still match.
        return new CreateNewResource_Factory(
                membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
