/*
 * Supplies UpdateNotificationItemInDB to Dagger. The constructor and create() only keep the
 * members injector and the three providers, and never call the providers, so building the factory
 * triggers no dependency work. get() resolves the repository, thread-executor and
 * post-execution-thread providers in that order, constructs the use case with those values, then
 * passes it through member injection and returns it.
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
 * Dagger factory for UpdateNotificationItemInDB. Every get() call constructs a new instance.
 */
public final class UpdateNotificationItemInDB_Factory implements Factory<UpdateNotificationItemInDB> {
    /**
     * Receives the object only after its constructor has run, so member injection can rely on the
     * constructor's fields being set.
     */
    private final MembersInjector<UpdateNotificationItemInDB> membersInjector;

    /**
     * Supplies the first constructor argument and is fetched anew in each get().
     */
    private final Provider<NotificationRepository> notificationRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UpdateNotificationItemInDB_Factory(
            MembersInjector<UpdateNotificationItemInDB> membersInjector,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UpdateNotificationItemInDB get() {
        // If the use case constructor's parameter list changes, this call and the provider fields
        // must change with it.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UpdateNotificationItemInDB(
                        notificationRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UpdateNotificationItemInDB> create(
            MembersInjector<UpdateNotificationItemInDB> membersInjector,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UpdateNotificationItemInDB_Factory(
                membersInjector, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
