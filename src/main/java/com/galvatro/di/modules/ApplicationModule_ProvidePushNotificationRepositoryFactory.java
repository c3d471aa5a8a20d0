/*
 * Yields a PushNotificationRepository by resolving a PushNotificationDataRepository through the
 * stored provider and passing it to ApplicationModule.providePushNotificationRepository. Both
 * inputs are final and set once, so one factory always calls the same module with the same
 * provider.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.pushnotification.repository.PushNotificationDataRepository;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePushNotificationRepositoryFactory implements Factory<PushNotificationRepository> {
  private final ApplicationModule module;

  private final Provider<PushNotificationDataRepository> pushNotificationDataRepositoryProvider;

  public ApplicationModule_ProvidePushNotificationRepositoryFactory(ApplicationModule module,
      Provider<PushNotificationDataRepository> pushNotificationDataRepositoryProvider) {
    this.module = module;
    this.pushNotificationDataRepositoryProvider = pushNotificationDataRepositoryProvider;
  }

  @Override
  public PushNotificationRepository get() {
    // The provider is asked again on every get(). A null from the module is refused with
    // NullPointerException and the message below.
    return Preconditions.checkNotNull(module.providePushNotificationRepository(pushNotificationDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushNotificationRepository> create(ApplicationModule module,
      Provider<PushNotificationDataRepository> pushNotificationDataRepositoryProvider) {
    return new ApplicationModule_ProvidePushNotificationRepositoryFactory(module, pushNotificationDataRepositoryProvider);
  }
}
