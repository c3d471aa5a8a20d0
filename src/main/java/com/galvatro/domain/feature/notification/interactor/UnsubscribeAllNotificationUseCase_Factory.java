/*
 * Creates UnsubscribeAllNotificationUseCase objects on Dagger's behalf. The constructor stores
 * four handles without calling them. get() then resolves the notification repository, thread
 * executor and post-execution thread providers in that order, feeds the results to the use case
 * constructor, and passes the new object through the members injector before returning it.
 * create() just forwards its four arguments to the constructor in the same order.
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
 * Dagger factory for UnsubscribeAllNotificationUseCase. Every get() call constructs a new instance.
 */
public final class UnsubscribeAllNotificationUseCase_Factory implements Factory<UnsubscribeAllNotificationUseCase> {
    /**
     * Runs field and method injection on each object get() builds; it gets the object only after
     * the constructor returns.
     */
    private final MembersInjector<UnsubscribeAllNotificationUseCase> membersInjector;

    /**
     * Supplies the first constructor argument, and each get() asks it again.
     */
    private final Provider<NotificationRepository> mNotificationRepositoryProvider;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    /**
     * Read once per get(); its value becomes the use case's third constructor argument.
     */
    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    public UnsubscribeAllNotificationUseCase_Factory(
            MembersInjector<UnsubscribeAllNotificationUseCase> membersInjector,
            Provider<NotificationRepository> mNotificationRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.mNotificationRepositoryProvider = mNotificationRepositoryProvider;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
    }

    @Override
    public UnsubscribeAllNotificationUseCase get() {
        // The argument order here must match the use case constructor: repository, then
        // ThreadExecutor, then PostExecutionThread.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UnsubscribeAllNotificationUseCase(
                        mNotificationRepositoryProvider.get(),
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UnsubscribeAllNotificationUseCase> create(
            MembersInjector<UnsubscribeAllNotificationUseCase> membersInjector,
            Provider<NotificationRepository> mNotificationRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        return new UnsubscribeAllNotificationUseCase_Factory(
                membersInjector, mNotificationRepositoryProvider, mThreadExecutorProvider, mPostExecutionThreadProvider);
    }
}
