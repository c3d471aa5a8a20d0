/*
 * Creates UploadVideoStreamToAWS objects on demand for Dagger. get asks each provider for a value
 * in constructor order, builds the use case, and lets the members injector finish it before
 * handing it back. Nothing is cached here, so the providers alone decide whether the repository,
 * executor and post-execution thread are shared between instances.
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
 * Dagger factory for UploadVideoStreamToAWS. Every get() call constructs a new instance.
 */
public final class UploadVideoStreamToAWS_Factory implements Factory<UploadVideoStreamToAWS> {
    /**
     * Applied to the constructed object inside get, after all three constructor arguments are
     * supplied.
     */
    private final MembersInjector<UploadVideoStreamToAWS> membersInjector;

    /**
     * Supplies the repository whose sendPreSignedVideo the use case calls.
     */
    private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UploadVideoStreamToAWS_Factory(
            MembersInjector<UploadVideoStreamToAWS> membersInjector,
            Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UploadVideoStreamToAWS get() {
        // A new use case per call also means a new, empty subscription composite, so unsubscribe
        // on one instance leaves uploads started through another untouched.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UploadVideoStreamToAWS(
                        publishVideoStreamRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UploadVideoStreamToAWS> create(
            MembersInjector<UploadVideoStreamToAWS> membersInjector,
            Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Only stores the injector and providers; no provider is invoked until the first get call.
        return new UploadVideoStreamToAWS_Factory(
                membersInjector, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
