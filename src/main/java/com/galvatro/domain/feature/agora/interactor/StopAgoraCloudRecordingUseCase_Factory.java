/*
 * Builds StopAgoraCloudRecordingUseCase for Dagger. The constructor stores a MembersInjector and
 * one Provider for each constructor dependency. get() asks each Provider for a value, constructs
 * the use case, and runs the MembersInjector on it before returning it. Whether instances share
 * the repository, executor and post-execution thread depends on the Providers supplied, not on
 * this class.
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
 * Dagger factory for StopAgoraCloudRecordingUseCase. Every get() call constructs a new instance.
 */
public final class StopAgoraCloudRecordingUseCase_Factory implements Factory<StopAgoraCloudRecordingUseCase> {
    /**
     * Applied only after construction, so any field or method injection of the use case acts on a
     * fully built object.
     */
    private final MembersInjector<StopAgoraCloudRecordingUseCase> membersInjector;

    private final Provider<AgoraRepository> agoraRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public StopAgoraCloudRecordingUseCase_Factory(
            MembersInjector<StopAgoraCloudRecordingUseCase> membersInjector,
            Provider<AgoraRepository> agoraRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.agoraRepositoryProvider = agoraRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public StopAgoraCloudRecordingUseCase get() {
        // Provider values are passed in the use case constructor's order: repository, executor,
        // post-execution thread. If that constructor changes, this call, the fields and create()
        // must change with it.
        return MembersInjectors.injectMembers(
                membersInjector,
                new StopAgoraCloudRecordingUseCase(
                        agoraRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<StopAgoraCloudRecordingUseCase> create(
            MembersInjector<StopAgoraCloudRecordingUseCase> membersInjector,
            Provider<AgoraRepository> agoraRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new StopAgoraCloudRecordingUseCase_Factory(
                membersInjector, agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
