/*
 * Creates SendReminderUseCase objects for the dependency graph. get() resolves a ThreadExecutor, a
 * PostExecutionThread and a ManagerDashboardRepository through providers, calls the constructor
 * with them in that order, and then applies the members injector. The result is always a new
 * instance, while the shared or fresh status of its dependencies rests with the providers.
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
 * Dagger factory for SendReminderUseCase. Every get() call constructs a new instance.
 */
public final class SendReminderUseCase_Factory implements Factory<SendReminderUseCase> {
    /**
     * Used on each SendReminderUseCase after construction.
     */
    private final MembersInjector<SendReminderUseCase> membersInjector;

    /**
     * Feeds the constructor's first parameter.
     */
    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    /**
     * Feeds the ManagerDashboardRepository into the constructor's final parameter.
     */
    private final Provider<ManagerDashboardRepository> repositoryProvider;

    /**
     * Does no lookups; dependency resolution is deferred to get().
     */
    public SendReminderUseCase_Factory(
            MembersInjector<SendReminderUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ManagerDashboardRepository> repositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SendReminderUseCase get() {
        // If a provider throws, the exception passes straight out of get(). No partly injected
        // SendReminderUseCase is returned in that case.
        return MembersInjectors.injectMembers(
                membersInjector,
                new SendReminderUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        repositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<SendReminderUseCase> create(
            MembersInjector<SendReminderUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ManagerDashboardRepository> repositoryProvider) {
        // Passes the four values through in constructor order.
        return new SendReminderUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, repositoryProvider);
    }
}
