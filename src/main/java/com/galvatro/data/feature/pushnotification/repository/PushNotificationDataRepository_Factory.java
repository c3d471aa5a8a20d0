/*
 * Dagger factory for PushNotificationDataRepository. Each get() fetches a
 * PushNotificationDataStoreFactory from the provider at call time and builds a new repository with
 * it. Only the provider is stored here, and the static create() just wraps the constructor.
 */
package com.galvatro.data.feature.pushnotification.repository;

import com.galvatro.data.feature.pushnotification.repository.datasource.PushNotificationDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushNotificationDataRepository_Factory implements Factory<PushNotificationDataRepository> {
  private final Provider<PushNotificationDataStoreFactory> dataStoreFactoryProvider;

  public PushNotificationDataRepository_Factory(Provider<PushNotificationDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public PushNotificationDataRepository get() {
    return new PushNotificationDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<PushNotificationDataRepository> create(Provider<PushNotificationDataStoreFactory> dataStoreFactoryProvider) {
    return new PushNotificationDataRepository_Factory(dataStoreFactoryProvider);
  }
}
