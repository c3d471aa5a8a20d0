/*
 * Supplies DeleteUserInterestUseCase instances. Each get reads one value from each of three
 * providers and builds the use case from them in repository, executor, post-execution-thread
 * order. It then passes the use case through the members injector. Sharing between instances
 * depends only on how each provider is scoped, and the factory keeps no built object.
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
 * Dagger factory for DeleteUserInterestUseCase. Every get() call constructs a new instance.
 */
public final class DeleteUserInterestUseCase_Factory implements Factory<DeleteUserInterestUseCase> {
    /**
     * Runs after the constructor because it fills members of an object that must already exist.
     */
    private final MembersInjector<DeleteUserInterestUseCase> membersInjector;

    private final Provider<FeedRepository> feedRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Assigning the providers calls none of them, so building this factory resolves no dependency.
     */
    public DeleteUserInterestUseCase_Factory(
            MembersInjector<DeleteUserInterestUseCase> membersInjector,
            Provider<FeedRepository> feedRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DeleteUserInterestUseCase get() {
        // injectMembers hands back the same object it injected, which is what get returns.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DeleteUserInterestUseCase(
                        feedRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<DeleteUserInterestUseCase> create(
            MembersInjector<DeleteUserInterestUseCase> membersInjector,
            Provider<FeedRepository> feedRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Each call yields a separate factory around the same four arguments.
        return new DeleteUserInterestUseCase_Factory(
                membersInjector, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
