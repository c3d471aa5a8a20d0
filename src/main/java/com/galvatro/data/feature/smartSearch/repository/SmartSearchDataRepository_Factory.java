/*
 * Builds SmartSearchDataRepository objects by taking a SmartSearchDataStoreFactory from its
 * provider on every get call and handing it to the constructor, with no members injection
 * afterward.
 */
package com.galvatro.data.feature.smartSearch.repository;

import com.galvatro.data.feature.smartSearch.repository.datasource.SmartSearchDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SmartSearchDataRepository_Factory implements Factory<SmartSearchDataRepository> {
  private final Provider<SmartSearchDataStoreFactory> dataStoreFactoryProvider;

  public SmartSearchDataRepository_Factory(Provider<SmartSearchDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public SmartSearchDataRepository get() {
    return new SmartSearchDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Static entry point; each call returns a separate builder around the same provider.
   */
  public static Factory<SmartSearchDataRepository> create(Provider<SmartSearchDataStoreFactory> dataStoreFactoryProvider) {
    return new SmartSearchDataRepository_Factory(dataStoreFactoryProvider);
  }
}
