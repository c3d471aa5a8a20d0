/*
 * Supplies GetReportersUseCase objects to the dependency graph by building one per get() call. The
 * ThreadExecutor, the PostExecutionThread and the ManagerDashboardRepository are read from
 * providers in that order and passed to the use case's constructor, and the members injector then
 * completes the object. The four final references are the only state the factory holds.
 */
package com.galvatro.domain.feature.managerDashboard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetReportersUseCase. Every get() call constructs a new instance.
 */
public final class GetReportersUseCase_Factory implements Factory<GetReportersUseCase> {
    /**
     * Applied after the constructor, for any injected fields or methods of GetReportersUseCase.
     */
    private final MembersInjector<GetReportersUseCase> membersInjector;

    /**
     * First constructor argument; in this factory the repository comes last, after the two
     * threading dependencies.
     */
    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    /**
     * Supplies the ManagerDashboardRepository that becomes the third constructor argument.
     */
    private final Provider<ManagerDashboardRepository> mManagerDashboardRepositoryProvider;

    /**
     * The parameter order here matches the order used in get() and create(), which keeps each
     * provider bound to its own slot.
     */
    public GetReportersUseCase_Factory(
            MembersInjector<GetReportersUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ManagerDashboardRepository> mManagerDashboardRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mManagerDashboardRepositoryProvider = mManagerDashboardRepositoryProvider;
    }

    @Override
    public GetReportersUseCase get() {
        // Every call yields a distinct GetReportersUseCase. The dependencies inside it are new or
        // shared depending on how the providers behave.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetReportersUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mManagerDashboardRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetReportersUseCase> create(
            MembersInjector<GetReportersUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ManagerDashboardRepository> mManagerDashboardRepositoryProvider) {
        // Passes the four providers through unchanged, in constructor order.
        return new GetReportersUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mManagerDashboardRepositoryProvider);
    }
}
