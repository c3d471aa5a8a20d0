/*
 * Builds GetS3BucketConfiguration objects for Dagger. The factory holds a members injector and
 * three providers. On get(), each provider supplies one constructor argument (repository,
 * executor, post-execution thread, in that order), and the injector then runs over the new object,
 * which is returned. create() wraps the same four inputs in a factory without touching any
 * provider.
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
 * Dagger factory for GetS3BucketConfiguration. Every get() call constructs a new instance.
 */
public final class GetS3BucketConfiguration_Factory implements Factory<GetS3BucketConfiguration> {
    /**
     * Applied only after construction, so its injections can rely on the constructor having stored
     * all three dependencies.
     */
    private final MembersInjector<GetS3BucketConfiguration> membersInjector;

    private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Read once per get(); the returned thread's scheduler is what execute() later uses for
     * delivery.
     */
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetS3BucketConfiguration_Factory(
            MembersInjector<GetS3BucketConfiguration> membersInjector,
            Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetS3BucketConfiguration get() {
        // The providers are asked in argument order on every call, so a provider that fails stops
        // construction before the injector runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetS3BucketConfiguration(
                        publishVideoStreamRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetS3BucketConfiguration> create(
            MembersInjector<GetS3BucketConfiguration> membersInjector,
            Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Simply forwards to the constructor; dependencies are resolved lazily in get().
        return new GetS3BucketConfiguration_Factory(
                membersInjector, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
