/*
 * Adapts NotificationModule's use-case method to the Provider interface. The module and three
 * dependency providers are fixed at construction, and get() resolves the dependencies and then
 * calls the module with them.
 */
package com.galvatro.feature.notification.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NotificationModule.provideGetNotificationListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class NotificationModule_ProvideGetNotificationListUseCaseFactory implements Factory<GetNotificationList> {
  private final NotificationModule module;

  /**
   * Resolved on every get(), so each use case gets whatever this provider returns at that moment.
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public NotificationModule_ProvideGetNotificationListUseCaseFactory(
      NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Dependencies are fetched in argument order: repository, thread executor, post-execution
   * thread. A null from the module is not returned; it throws NullPointerException with the given
   * message.
   */
  @Override
  public GetNotificationList get() {
    return Preconditions.checkNotNull(
        module.provideGetNotificationListUseCase(notificationRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the component calls this while wiring its providers.
   */
  public static Factory<GetNotificationList> create(
      NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new NotificationModule_ProvideGetNotificationListUseCaseFactory(
        module,
        notificationRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
