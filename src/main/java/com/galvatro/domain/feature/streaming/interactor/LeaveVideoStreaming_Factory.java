/*
 * Builds LeaveVideoStreaming objects for Dagger. get() obtains a VideoStreamingRepository, a
 * ThreadExecutor and a PostExecutionThread from three providers, constructs the use case with them
 * in that order, then applies the members injector and returns the same object. The providers and
 * the injector are set once in the constructor and shared by all later get() calls.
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
 * Dagger factory for LeaveVideoStreaming. Every get() call constructs a new instance.
 */
public final class LeaveVideoStreaming_Factory implements Factory<LeaveVideoStreaming> {
    /**
     * Used after construction on every instance. MembersInjectors.injectMembers returns the object
     * it injected, which is what get() returns.
     */
    private final MembersInjector<LeaveVideoStreaming> membersInjector;

    private final Provider<VideoStreamingRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Its result goes directly into the constructor. The factory keeps no reference to the thread
     * it obtains, so each get() asks again.
     */
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public LeaveVideoStreaming_Factory(
            MembersInjector<LeaveVideoStreaming> membersInjector,
            Provider<VideoStreamingRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LeaveVideoStreaming get() {
        // All three providers are called before the constructor runs, and member injection runs
        // only after it returns.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LeaveVideoStreaming(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<LeaveVideoStreaming> create(
            MembersInjector<LeaveVideoStreaming> membersInjector,
            Provider<VideoStreamingRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new LeaveVideoStreaming_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
