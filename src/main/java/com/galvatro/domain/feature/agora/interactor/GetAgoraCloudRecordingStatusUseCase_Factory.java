/*
 * Supplies GetAgoraCloudRecordingStatusUseCase objects to the dependency graph. The constructor or
 * create records one members injector and providers for the repository, thread executor and
 * post-execution thread. Each get() resolves those three providers, builds the use case with them
 * and applies the members injector before returning the object. No provider is touched until get()
 * runs, and the fields are final, so the factory holds no state that changes between calls.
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
 * Dagger factory for GetAgoraCloudRecordingStatusUseCase. Every get() call constructs a new instance.
 */
public final class GetAgoraCloudRecordingStatusUseCase_Factory implements Factory<GetAgoraCloudRecordingStatusUseCase> {
    /**
     * Applied to each new object after its constructor, so injected members are set last.
     */
    private final MembersInjector<GetAgoraCloudRecordingStatusUseCase> membersInjector;

    /**
     * Resolved again on every get(); sharing of the returned repository is decided by the
     * provider's scope.
     */
    private final Provider<AgoraRepository> agoraRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Only stores references; a null provider would surface later as a failure inside get(), not
     * here.
     */
    public GetAgoraCloudRecordingStatusUseCase_Factory(
            MembersInjector<GetAgoraCloudRecordingStatusUseCase> membersInjector,
            Provider<AgoraRepository> agoraRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.agoraRepositoryProvider = agoraRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetAgoraCloudRecordingStatusUseCase get() {
        // Provider values are passed in the constructor's order, repository first; injectMembers
        // returns the same instance.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetAgoraCloudRecordingStatusUseCase(
                        agoraRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetAgoraCloudRecordingStatusUseCase> create(
            MembersInjector<GetAgoraCloudRecordingStatusUseCase> membersInjector,
            Provider<AgoraRepository> agoraRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Returns the Factory interface, leaving the concrete class hidden from callers.
        return new GetAgoraCloudRecordingStatusUseCase_Factory(
                membersInjector, agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
