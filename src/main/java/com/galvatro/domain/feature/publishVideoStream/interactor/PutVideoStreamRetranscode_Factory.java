/*
 * Builds PutVideoStreamRetranscode objects for Dagger. It keeps a members injector and providers
 * for the three constructor arguments. get() asks each provider for its value, calls the
 * constructor with the repository, executor and post-execution thread in that order, then runs
 * members injection on the new object and returns it. create() builds a factory from the same four
 * inputs without calling any provider.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for PutVideoStreamRetranscode. Every get() call constructs a new instance.
 */
public final class PutVideoStreamRetranscode_Factory implements Factory<PutVideoStreamRetranscode> {
    /**
     * Run after construction, so any member it sets sees the stored dependencies.
     */
    private final MembersInjector<PutVideoStreamRetranscode> membersInjector;

    private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Each get() takes a value from here, whose scheduler the use case then uses for delivery.
     */
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public PutVideoStreamRetranscode_Factory(
            MembersInjector<PutVideoStreamRetranscode> membersInjector,
            Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public PutVideoStreamRetranscode get() {
        // Providers are read in argument order; a failure in any of them stops construction before
        // injection.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PutVideoStreamRetranscode(
                        publishVideoStreamRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<PutVideoStreamRetranscode> create(
            MembersInjector<PutVideoStreamRetranscode> membersInjector,
            Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Hands the four inputs straight to the constructor.
        return new PutVideoStreamRetranscode_Factory(
                membersInjector, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
