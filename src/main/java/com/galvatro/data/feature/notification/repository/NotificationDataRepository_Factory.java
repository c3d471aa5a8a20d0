/*
 * Supplies NotificationDataRepository to Dagger by resolving the NotificationDataStoreFactory
 * provider on each get() and passing the result to a new repository; nothing is cached between
 * calls.
 */
package com.galvatro.data.feature.notification.repository;

import com.galvatro.data.feature.notification.repository.datasource.NotificationDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationDataRepository_Factory implements Factory<NotificationDataRepository> {
  private final Provider<NotificationDataStoreFactory> dataStoreFactoryProvider;

  public NotificationDataRepository_Factory(Provider<NotificationDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public NotificationDataRepository get() {
    return new NotificationDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Keeps the provider as given; it is first called when get() runs.
   */
  public static Factory<NotificationDataRepository> create(Provider<NotificationDataStoreFactory> dataStoreFactoryProvider) {
    return new NotificationDataRepository_Factory(dataStoreFactoryProvider);
  }
}
