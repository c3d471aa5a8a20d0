/*
 * Makes GetFeaturedCardList objects on demand by calling the feed repository, thread executor and
 * post-execution thread providers once each. It passes their values to the constructor in that
 * order and then injects members into the new object. The factory holds only providers, so every
 * get returns a fresh use case while the providers decide whether its dependencies are shared.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetFeaturedCardList. Every get() call constructs a new instance.
 */
public final class GetFeaturedCardList_Factory implements Factory<GetFeaturedCardList> {
    /**
     * Completes the new object after the constructor runs; get applies it once per instance.
     */
    private final MembersInjector<GetFeaturedCardList> membersInjector;

    private final Provider<FeedRepository> feedRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Stores the providers without calling them, so dependencies are resolved lazily in get.
     */
    public GetFeaturedCardList_Factory(
            MembersInjector<GetFeaturedCardList> membersInjector,
            Provider<FeedRepository> feedRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetFeaturedCardList get() {
        // Provider values are fetched in argument order, so a failing repository provider stops
        // get before the executors are requested.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetFeaturedCardList(
                        feedRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetFeaturedCardList> create(
            MembersInjector<GetFeaturedCardList> membersInjector,
            Provider<FeedRepository> feedRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetFeaturedCardList_Factory(
                membersInjector, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
