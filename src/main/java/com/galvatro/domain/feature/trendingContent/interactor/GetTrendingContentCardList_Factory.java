/*
 * Supplies GetTrendingContentCardList objects to Dagger. get() pulls a
 * GetTrendingContentCardRepository, a ThreadExecutor and a PostExecutionThread from the stored
 * providers and passes them to the constructor in that order. It then runs the members injector
 * and returns the same object. Because each get() builds a fresh use case with its own
 * subscription set, cancelling one instance's feed requests leaves the others running.
 */
package com.galvatro.domain.feature.trendingContent.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetTrendingContentCardList. Every get() call constructs a new instance.
 */
public final class GetTrendingContentCardList_Factory implements Factory<GetTrendingContentCardList> {
    /**
     * Applied after construction. injectMembers returns the instance it was given, so that
     * instance is the result of get().
     */
    private final MembersInjector<GetTrendingContentCardList> membersInjector;

    /**
     * Queried on each get(). Whether use cases share one repository depends on this provider's
     * binding, not on the factory.
     */
    private final Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetTrendingContentCardList_Factory(
            MembersInjector<GetTrendingContentCardList> membersInjector,
            Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Only stores references. No provider is invoked until get(), so a failing binding
        // surfaces there.
        this.membersInjector = membersInjector;
        this.getTrendingContentCardRepositoryProvider = getTrendingContentCardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetTrendingContentCardList get() {
        // The three provider calls are evaluated left to right before the constructor, and member
        // injection runs only once construction has succeeded.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetTrendingContentCardList(
                        getTrendingContentCardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetTrendingContentCardList> create(
            MembersInjector<GetTrendingContentCardList> membersInjector,
            Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Passes the arguments in constructor order. Swapping the two thread-related providers
        // would not compile, since their types differ.
        return new GetTrendingContentCardList_Factory(
                membersInjector, getTrendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
