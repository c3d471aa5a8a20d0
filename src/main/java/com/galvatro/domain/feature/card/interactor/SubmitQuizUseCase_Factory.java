/*
 * Creates SubmitQuizUseCase for Dagger. Four providers are stored once, and each get() reads the
 * executor, the post-execution thread and the repository from them in the constructor's order. The
 * members injector then runs on the result. create wraps the same arguments.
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
 * Dagger factory for SubmitQuizUseCase. Every get() call constructs a new instance.
 */
public final class SubmitQuizUseCase_Factory implements Factory<SubmitQuizUseCase> {
    /**
     * Runs after construction so that any field or method injection on the use case is applied.
     * injectMembers returns the instance it was given.
     */
    private final MembersInjector<SubmitQuizUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<CardRepository> cardRepositoryProvider;

    public SubmitQuizUseCase_Factory(
            MembersInjector<SubmitQuizUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<CardRepository> cardRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
    }

    @Override
    public SubmitQuizUseCase get() {
        // Arguments follow this use case's own order: executor, post-execution thread, then
        // repository, which differs from the other card use cases. Swapping them would not compile
        // because the three types differ.
        return MembersInjectors.injectMembers(
                membersInjector,
                new SubmitQuizUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        cardRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<SubmitQuizUseCase> create(
            MembersInjector<SubmitQuizUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<CardRepository> cardRepositoryProvider) {
        return new SubmitQuizUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
    }
}
