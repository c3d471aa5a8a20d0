/*
 * Builds CardReportItUseCase objects for the Dagger graph from a members injector and three
 * providers. The constructor, or create(), only stores the four arguments. Each get() takes one
 * value from each provider, passes them to the use case constructor in repository, executor,
 * post-execution-thread order, and then runs the members injector on the new object before
 * returning it.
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
 * Dagger factory for CardReportItUseCase. Every get() call constructs a new instance.
 */
public final class CardReportItUseCase_Factory implements Factory<CardReportItUseCase> {
    /**
     * Runs any field or method injection on an instance after its constructor has finished; get()
     * applies it as the last step.
     */
    private final MembersInjector<CardReportItUseCase> membersInjector;

    private final Provider<CardRepository> cardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CardReportItUseCase_Factory(
            MembersInjector<CardReportItUseCase> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CardReportItUseCase get() {
        // The providers are asked on every call, so whether two instances share a repository or
        // executor depends on how those types are bound, not on this factory.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CardReportItUseCase(
                        cardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<CardReportItUseCase> create(
            MembersInjector<CardReportItUseCase> membersInjector,
            Provider<CardRepository> cardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The arguments are not checked here; a null provider only fails, with a
        // NullPointerException, when get() first calls it.
        return new CardReportItUseCase_Factory(
                membersInjector, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
