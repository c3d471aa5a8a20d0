/*
 * Supplies GetNotificationList objects to Dagger. The providers here follow the use case
 * constructor's order, repository first, then the thread executor and the post-execution thread,
 * and they are only stored when the factory is built. get() calls each provider once, constructs
 * the use case with the results, and passes it through the members injector before returning it.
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
 * Dagger factory for GetNotificationList. Every get() call constructs a new instance.
 */
public final class GetNotificationList_Factory implements Factory<GetNotificationList> {
    /**
     * Runs on every object get() creates, after its constructor.
     */
    private final MembersInjector<GetNotificationList> membersInjector;

    private final Provider<NotificationRepository> notificationRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Argument order here puts the repository provider ahead of the two thread providers, matching
     * the use case constructor.
     */
    public GetNotificationList_Factory(
            MembersInjector<GetNotificationList> membersInjector,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetNotificationList get() {
        // Arguments are evaluated left to right, so the repository provider is called first here.
        // Member injection happens on the fully built object.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetNotificationList(
                        notificationRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetNotificationList> create(
            MembersInjector<GetNotificationList> membersInjector,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Returns the factory typed as Factory.
        return new GetNotificationList_Factory(
                membersInjector, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
