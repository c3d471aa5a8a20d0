/*
 * Produces OfflineContentUseCase objects for Dagger. Its constructor and create() only store the
 * members injector and the three providers. get() resolves the OfflineAccessRepository,
 * ThreadExecutor and PostExecutionThread providers in that order, passes them to the use case
 * constructor, then runs member injection on the result and returns it. The resulting use case
 * routes every repository call through that one repository instance.
 */
package com.galvatro.domain.feature.offlineAccess.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for OfflineContentUseCase. Every get() call constructs a new instance.
 */
public final class OfflineContentUseCase_Factory implements Factory<OfflineContentUseCase> {
    /**
     * Applied to the instance after construction; injectMembers returns that same instance, which
     * get() hands back.
     */
    private final MembersInjector<OfflineContentUseCase> membersInjector;

    /**
     * Called once per get(); the use case keeps the value for all of its offline operations.
     */
    private final Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public OfflineContentUseCase_Factory(
            MembersInjector<OfflineContentUseCase> membersInjector,
            Provider<OfflineAccessRepository> offlineAccessRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.offlineAccessRepositoryProvider = offlineAccessRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public OfflineContentUseCase get() {
        // Keep this argument order in step with OfflineContentUseCase's constructor: repository,
        // executor, post-execution thread.
        return MembersInjectors.injectMembers(
                membersInjector,
                new OfflineContentUseCase(
                        offlineAccessRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<OfflineContentUseCase> create(
            MembersInjector<OfflineContentUseCase> membersInjector,
            Provider<OfflineAccessRepository> offlineAccessRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new OfflineContentUseCase_Factory(
                membersInjector, offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
