/*
 * Builds a NotificationRepository on demand. get() asks the stored provider for a
 * NotificationDataRepository, passes it to ApplicationModule.provideNotificationRepository, and
 * returns the result only if it is non-null. Nothing is cached here, so every get() makes a fresh
 * provider call and a fresh module call.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.notification.repository.NotificationDataRepository;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final ApplicationModule module;

  private final Provider<NotificationDataRepository> notificationDataRepositoryProvider;

  public ApplicationModule_ProvideNotificationRepositoryFactory(ApplicationModule module,
      Provider<NotificationDataRepository> notificationDataRepositoryProvider) {
    this.module = module;
    this.notificationDataRepositoryProvider = notificationDataRepositoryProvider;
  }

  @Override
  public NotificationRepository get() {
    // checkNotNull throws NullPointerException carrying this message when the module returns null,
    // so callers never receive null from this method.
    return Preconditions.checkNotNull(module.provideNotificationRepository(notificationDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationRepository> create(ApplicationModule module,
      Provider<NotificationDataRepository> notificationDataRepositoryProvider) {
    return new ApplicationModule_ProvideNotificationRepositoryFactory(module, notificationDataRepositoryProvider);
  }
}
