/*
 * Provides GetUserInterestTopicList objects. get requests one feed repository, thread executor and
 * post-execution thread from their providers, constructs the use case with them in that order and
 * then runs member injection on it. The factory stores only providers and builds on each call, so
 * every get returns a new use case with its own subscription set.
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
 * Dagger factory for GetUserInterestTopicList. Every get() call constructs a new instance.
 */
public final class GetUserInterestTopicList_Factory implements Factory<GetUserInterestTopicList> {
    /**
     * Fills any injectable members after the constructor runs. It acts on the constructed
     * instance, which injectMembers then returns.
     */
    private final MembersInjector<GetUserInterestTopicList> membersInjector;

    private final Provider<FeedRepository> feedRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Keeps the providers unread; the first dependency lookup happens in get.
     */
    public GetUserInterestTopicList_Factory(
            MembersInjector<GetUserInterestTopicList> membersInjector,
            Provider<FeedRepository> feedRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetUserInterestTopicList get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetUserInterestTopicList(
                        feedRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetUserInterestTopicList> create(
            MembersInjector<GetUserInterestTopicList> membersInjector,
            Provider<FeedRepository> feedRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Returns a new factory on each call, so equal arguments do not yield a shared factory.
        return new GetUserInterestTopicList_Factory(
                membersInjector, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
