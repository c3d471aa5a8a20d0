/*
 * Supplies GetAgoraRtmTokenUseCase objects to the dependency graph. The constructor or create
 * records one members injector and providers for the repository, thread executor and
 * post-execution thread. Each get() resolves all three providers, constructs the use case from
 * their values and runs the members injector on it before returning it. No provider is called at
 * construction time, and the fields never change, so any number of get() calls are allowed.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetAgoraRtmTokenUseCase. Every get() call constructs a new instance.
 */
public final class GetAgoraRtmTokenUseCase_Factory implements Factory<GetAgoraRtmTokenUseCase> {
    /**
     * Runs after construction, so injected fields are filled on an already built object.
     */
    private final MembersInjector<GetAgoraRtmTokenUseCase> membersInjector;

    /**
     * Queried again on every get(); sharing of repository instances depends on the provider's
     * scope.
     */
    private final Provider<AgoraRepository> agoraRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetAgoraRtmTokenUseCase_Factory(
            MembersInjector<GetAgoraRtmTokenUseCase> membersInjector,
            Provider<AgoraRepository> agoraRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.agoraRepositoryProvider = agoraRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetAgoraRtmTokenUseCase get() {
        // Values follow the constructor's parameter order, repository first; injectMembers returns
        // the instance it received.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetAgoraRtmTokenUseCase(
                        agoraRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetAgoraRtmTokenUseCase> create(
            MembersInjector<GetAgoraRtmTokenUseCase> membersInjector,
            Provider<AgoraRepository> agoraRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Declared as Factory, so callers use only get().
        return new GetAgoraRtmTokenUseCase_Factory(
                membersInjector, agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
