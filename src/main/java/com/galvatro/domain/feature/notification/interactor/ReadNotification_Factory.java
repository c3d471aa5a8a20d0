/*
 * Builds ReadNotification objects for Dagger. Providers for the notification repository, the
 * thread executor and the post-execution thread are stored alongside a members injector, in the
 * constructor's argument order. Each get() fetches one value from each provider, constructs the
 * use case with them, and applies member injection before returning the new object.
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
 * Dagger factory for ReadNotification. Every get() call constructs a new instance.
 */
public final class ReadNotification_Factory implements Factory<ReadNotification> {
    /**
     * Applied to each object get() constructs.
     */
    private final MembersInjector<ReadNotification> membersInjector;

    private final Provider<NotificationRepository> notificationRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Saves the providers only; no dependency is fetched before get().
     */
    public ReadNotification_Factory(
            MembersInjector<ReadNotification> membersInjector,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ReadNotification get() {
        // Provider calls are evaluated left to right, so the repository is fetched first. The
        // members injector runs last and returns the same object.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ReadNotification(
                        notificationRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<ReadNotification> create(
            MembersInjector<ReadNotification> membersInjector,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Exposes the factory only as Factory.
        return new ReadNotification_Factory(
                membersInjector, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
