/*
 * Builds GetCarouselsCardList objects for dependency injection. It takes a trending-content card
 * repository, a thread executor and a post-execution thread from three providers and passes them
 * to the constructor, then runs member injection on the new object. Constructor injection
 * therefore always comes first and field or method injection second. The four references are set
 * once and kept for the factory's lifetime.
 */
package com.galvatro.domain.feature.carouselsCards.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetCarouselsCardList. Every get() call constructs a new instance.
 */
public final class GetCarouselsCardList_Factory implements Factory<GetCarouselsCardList> {
    /**
     * Applies whatever member injection GetCarouselsCardList declares, and only to an object get()
     * has already constructed, so such members are still unset while its constructor runs.
     */
    private final MembersInjector<GetCarouselsCardList> membersInjector;

    private final Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Only stores the four references; no provider is queried here, so dependencies are resolved
     * at each get() call rather than when the factory is built.
     */
    public GetCarouselsCardList_Factory(
            MembersInjector<GetCarouselsCardList> membersInjector,
            Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.getTrendingContentCardRepositoryProvider = getTrendingContentCardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetCarouselsCardList get() {
        // Java evaluates the arguments left to right, so the repository provider is asked first,
        // then the executor, then the post-execution thread. One call thus makes three provider
        // lookups and one injectMembers call, which hands back the same object it received.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetCarouselsCardList(
                        getTrendingContentCardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetCarouselsCardList> create(
            MembersInjector<GetCarouselsCardList> membersInjector,
            Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetCarouselsCardList_Factory(
                membersInjector, getTrendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
