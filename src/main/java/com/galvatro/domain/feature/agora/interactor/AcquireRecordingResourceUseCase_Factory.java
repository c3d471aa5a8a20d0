/*
 * Supplies AcquireRecordingResourceUseCase objects to the dependency graph. The constructor or
 * create stores one members injector and providers for the AgoraRepository, ThreadExecutor and
 * PostExecutionThread. Each get() asks all three providers for a value, constructs the use case
 * from them and runs the members injector over it before returning it. Nothing is resolved until
 * get() is first called, and the stored references never change, so the factory can be called
 * repeatedly.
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
 * Dagger factory for AcquireRecordingResourceUseCase. Every get() call constructs a new instance.
 */
public final class AcquireRecordingResourceUseCase_Factory implements Factory<AcquireRecordingResourceUseCase> {
    /**
     * Applied after construction, so any field or method injection works on an object whose
     * constructor has already run.
     */
    private final MembersInjector<AcquireRecordingResourceUseCase> membersInjector;

    /**
     * Queried anew on every get(); whether successive use cases share one repository depends on
     * this provider's scope.
     */
    private final Provider<AgoraRepository> agoraRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public AcquireRecordingResourceUseCase_Factory(
            MembersInjector<AcquireRecordingResourceUseCase> membersInjector,
            Provider<AgoraRepository> agoraRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.agoraRepositoryProvider = agoraRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public AcquireRecordingResourceUseCase get() {
        // The repository comes first here, matching the use case constructor; injectMembers
        // returns the same instance it was given.
        return MembersInjectors.injectMembers(
                membersInjector,
                new AcquireRecordingResourceUseCase(
                        agoraRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<AcquireRecordingResourceUseCase> create(
            MembersInjector<AcquireRecordingResourceUseCase> membersInjector,
            Provider<AgoraRepository> agoraRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The declared return type is the Factory interface, so callers see only get().
        return new AcquireRecordingResourceUseCase_Factory(
                membersInjector, agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
