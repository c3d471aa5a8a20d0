/*
 * Produces JoinVideoStreaming objects for Dagger. get() takes a VideoStreamingRepository, a
 * ThreadExecutor and a PostExecutionThread from the stored providers, passes them to the
 * constructor in that order, then lets the members injector finish the object before returning it.
 * The constructor stores all four references, and get() only reads them.
 */
package com.galvatro.domain.feature.streaming.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for JoinVideoStreaming. Every get() call constructs a new instance.
 */
public final class JoinVideoStreaming_Factory implements Factory<JoinVideoStreaming> {
    /**
     * Runs on each new JoinVideoStreaming after its constructor has completed. injectMembers
     * returns that same instance.
     */
    private final MembersInjector<JoinVideoStreaming> membersInjector;

    /**
     * Queried on every get(), so any reuse of one repository across calls is decided by the
     * binding behind this provider.
     */
    private final Provider<VideoStreamingRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public JoinVideoStreaming_Factory(
            MembersInjector<JoinVideoStreaming> membersInjector,
            Provider<VideoStreamingRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public JoinVideoStreaming get() {
        // The arguments are evaluated left to right before construction. A provider that throws
        // stops get() before any object is created or injected.
        return MembersInjectors.injectMembers(
                membersInjector,
                new JoinVideoStreaming(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<JoinVideoStreaming> create(
            MembersInjector<JoinVideoStreaming> membersInjector,
            Provider<VideoStreamingRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new JoinVideoStreaming_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
