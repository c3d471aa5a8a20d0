/*
 * Provides UpdateNotificationItemInDB use cases by delegating to
 * NotificationModule.provideUpdateNotificationItemInDBUseCase with a NotificationRepository, a
 * ThreadExecutor and a PostExecutionThread. The factory holds the module and three providers and
 * resolves the providers on each get. The same trio of dependency types feeds the ReadNotification
 * and UnsubscribeAllNotificationUseCase factories in this package.
 */
package com.galvatro.feature.notification.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls NotificationModule.provideUpdateNotificationItemInDBUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory implements Factory<UpdateNotificationItemInDB> {
  /**
   * Module instance whose provide method builds the use case; must be non-null, or get throws on
   * the method call.
   */
  private final NotificationModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the module and providers without resolving anything; resolution waits until get.
   */
  public NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory(
      NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UpdateNotificationItemInDB get() {
    // Each provider's get runs once per call, left to right. If the module method returns null, a
    // NullPointerException with the message below is thrown rather than a null use case escaping.
    return Preconditions.checkNotNull(
        module.provideUpdateNotificationItemInDBUseCase(notificationRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as Factory<UpdateNotificationItemInDB>.
   */
  public static Factory<UpdateNotificationItemInDB> create(
      NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory(
        module,
        notificationRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
