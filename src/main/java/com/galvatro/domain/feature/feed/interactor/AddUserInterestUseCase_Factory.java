/*
 * Creates AddUserInterestUseCase objects. get pulls the feed repository, thread executor and
 * post-execution thread from their providers, passes them to the constructor in that order and
 * runs member injection on the result. Nothing is cached, so two get calls return two distinct use
 * cases even when the providers hand out shared dependencies.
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
 * Dagger factory for AddUserInterestUseCase. Every get() call constructs a new instance.
 */
public final class AddUserInterestUseCase_Factory implements Factory<AddUserInterestUseCase> {
    /**
     * Applied to each new use case after its constructor runs, filling members the constructor
     * does not take.
     */
    private final MembersInjector<AddUserInterestUseCase> membersInjector;

    private final Provider<FeedRepository> feedRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Keeps the providers unread; they are first used in get.
     */
    public AddUserInterestUseCase_Factory(
            MembersInjector<AddUserInterestUseCase> membersInjector,
            Provider<FeedRepository> feedRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public AddUserInterestUseCase get() {
        // A provider's get may build its value on demand, so dependency errors show up here rather
        // than when the factory is made.
        return MembersInjectors.injectMembers(
                membersInjector,
                new AddUserInterestUseCase(
                        feedRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<AddUserInterestUseCase> create(
            MembersInjector<AddUserInterestUseCase> membersInjector,
            Provider<FeedRepository> feedRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new AddUserInterestUseCase_Factory(
                membersInjector, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
