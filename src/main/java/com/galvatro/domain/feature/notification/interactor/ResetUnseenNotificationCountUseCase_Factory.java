/*
 * Builds ResetUnseenNotificationCountUseCase instances for Dagger. get() asks each of the three
 * providers for a value at call time and passes the values to the constructor in this order:
 * repository, thread executor, post-execution thread. It then runs the members injector on the new
 * object and returns it. create() is a plain static path to the constructor, and the constructor
 * only stores its arguments, so no dependency is resolved until get() runs.
 */
package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for ResetUnseenNotificationCountUseCase. Every get() call constructs a new instance.
 */
public final class ResetUnseenNotificationCountUseCase_Factory implements Factory<ResetUnseenNotificationCountUseCase> {
    /**
     * Applied after construction, so any member injection sees an object whose constructor has
     * already run.
     */
    private final MembersInjector<ResetUnseenNotificationCountUseCase> membersInjector;

    /**
     * Queried once per get(); whether the same repository comes back each time is up to this
     * provider.
     */
    private final Provider<NotificationRepository> notificationRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ResetUnseenNotificationCountUseCase_Factory(
            MembersInjector<ResetUnseenNotificationCountUseCase> membersInjector,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ResetUnseenNotificationCountUseCase get() {
        // Construction comes first and member injection second. MembersInjectors.injectMembers
        // injects into the instance and returns that same instance.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ResetUnseenNotificationCountUseCase(
                        notificationRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<ResetUnseenNotificationCountUseCase> create(
            MembersInjector<ResetUnseenNotificationCountUseCase> membersInjector,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ResetUnseenNotificationCountUseCase_Factory(
                membersInjector, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
