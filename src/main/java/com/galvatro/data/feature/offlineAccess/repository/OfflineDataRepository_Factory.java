/*
 * Supplies OfflineDataRepository to Dagger. Each get() resolves the OfflineDataStoreFactory
 * provider and gives the result to a new repository, keeping no instance between calls.
 */
package com.galvatro.data.feature.offlineAccess.repository;

import com.galvatro.data.feature.offlineAccess.repository.datastore.OfflineDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineDataRepository_Factory implements Factory<OfflineDataRepository> {
  private final Provider<OfflineDataStoreFactory> dataStoreFactoryProvider;

  public OfflineDataRepository_Factory(Provider<OfflineDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public OfflineDataRepository get() {
    return new OfflineDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Stores the provider unresolved; it is called only inside get().
   */
  public static Factory<OfflineDataRepository> create(Provider<OfflineDataStoreFactory> dataStoreFactoryProvider) {
    return new OfflineDataRepository_Factory(dataStoreFactoryProvider);
  }
}
