/*
 * Builds GetFeedList use cases. Each get asks the repository, executor and post-execution-thread
 * providers for one value apiece and passes them to the constructor in that order. It then applies
 * the members injector to the new object and returns it. No instance is kept, so two get calls
 * give two distinct objects, and whether they share dependencies is up to the providers.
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
 * Dagger factory for GetFeedList. Every get() call constructs a new instance.
 */
public final class GetFeedList_Factory implements Factory<GetFeedList> {
    /**
     * Completes injection of the new object after construction. It needs the built instance, hence
     * the order in get.
     */
    private final MembersInjector<GetFeedList> membersInjector;

    private final Provider<FeedRepository> feedRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Saving the providers resolves nothing, so a broken binding first fails inside get.
     */
    public GetFeedList_Factory(
            MembersInjector<GetFeedList> membersInjector,
            Provider<FeedRepository> feedRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetFeedList get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetFeedList(
                        feedRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetFeedList> create(
            MembersInjector<GetFeedList> membersInjector,
            Provider<FeedRepository> feedRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Each call returns a new factory, even for identical arguments.
        return new GetFeedList_Factory(
                membersInjector, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
