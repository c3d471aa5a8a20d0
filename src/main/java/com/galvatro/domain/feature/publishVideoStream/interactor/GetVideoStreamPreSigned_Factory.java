/*
 * Builds GetVideoStreamPreSigned objects for Dagger. It keeps a members injector and one provider
 * for each constructor argument. get() pulls the repository, executor and post-execution thread
 * from the providers, constructs the use case with them in that order, then lets the injector
 * finish it before returning it. create() builds the factory from these four inputs without
 * resolving any of them.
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
 * Dagger factory for GetVideoStreamPreSigned. Every get() call constructs a new instance.
 */
public final class GetVideoStreamPreSigned_Factory implements Factory<GetVideoStreamPreSigned> {
    /**
     * Used on every instance after construction, never before the constructor has stored its
     * arguments.
     */
    private final MembersInjector<GetVideoStreamPreSigned> membersInjector;

    private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * A fresh value is taken on each get(); the use case later reads its scheduler for delivering
     * results.
     */
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetVideoStreamPreSigned_Factory(
            MembersInjector<GetVideoStreamPreSigned> membersInjector,
            Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetVideoStreamPreSigned get() {
        // The providers are called in constructor order; if one throws, no use case is built and
        // the injector is not run.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetVideoStreamPreSigned(
                        publishVideoStreamRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetVideoStreamPreSigned> create(
            MembersInjector<GetVideoStreamPreSigned> membersInjector,
            Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Same arguments and order as the constructor, which it calls directly.
        return new GetVideoStreamPreSigned_Factory(
                membersInjector, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
