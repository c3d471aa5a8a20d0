/*
 * Produces UploadVideoToS3Bucket use cases for Dagger. Each get call draws the repository, thread
 * executor and post-execution thread from their providers, constructs the use case with them in
 * that order, and then runs the members injector on it. The factory holds only the injector and
 * providers, so any reuse of the dependencies comes from how the providers are scoped, never from
 * the factory.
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
 * Dagger factory for UploadVideoToS3Bucket. Every get() call constructs a new instance.
 */
public final class UploadVideoToS3Bucket_Factory implements Factory<UploadVideoToS3Bucket> {
    /**
     * Finishes each new instance after the constructor has run; get returns the object this
     * injector was applied to.
     */
    private final MembersInjector<UploadVideoToS3Bucket> membersInjector;

    private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UploadVideoToS3Bucket_Factory(
            MembersInjector<UploadVideoToS3Bucket> membersInjector,
            Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UploadVideoToS3Bucket get() {
        // Every call builds a separate use case with its own subscription composite, so clearing
        // one instance does not stop uploads running through another.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UploadVideoToS3Bucket(
                        publishVideoStreamRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UploadVideoToS3Bucket> create(
            MembersInjector<UploadVideoToS3Bucket> membersInjector,
            Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Stores its arguments unchanged; no provider is asked for a value until get is first
        // called.
        return new UploadVideoToS3Bucket_Factory(
                membersInjector, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
