/*
 * Supplies GetCardInfo instances for Dagger. get reads the push-notification repository, thread
 * executor and post-execution thread from their providers, passes them to the constructor in that
 * order, and applies the members injector before returning. The factory caches nothing, so each
 * call creates a new use case and any sharing of dependencies comes from provider scope.
 */
package com.galvatro.domain.feature.pushnotification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetCardInfo. Every get() call constructs a new instance.
 */
public final class GetCardInfo_Factory implements Factory<GetCardInfo> {
    private final MembersInjector<GetCardInfo> membersInjector;

    /**
     * Gives the repository whose only declared operation, getCard, returns a Single of Card for a
     * card id.
     */
    private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetCardInfo_Factory(
            MembersInjector<GetCardInfo> membersInjector,
            Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Providers are queried again on each call; the members injector then runs on the fresh
     * object, never on an earlier one.
     */
    @Override
    public GetCardInfo get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetCardInfo(
                        pushNotificationRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetCardInfo> create(
            MembersInjector<GetCardInfo> membersInjector,
            Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Stores the arguments only; nothing is constructed until get is called.
        return new GetCardInfo_Factory(
                membersInjector, pushNotificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
