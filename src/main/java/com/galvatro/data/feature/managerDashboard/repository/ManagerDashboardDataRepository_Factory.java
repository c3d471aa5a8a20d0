/*
 * Supplies ManagerDashboardDataRepository to Dagger. Each get() resolves the
 * ManagerDashboardDataStoreFactory provider and passes the result into a newly made repository;
 * the factory keeps nothing between calls.
 */
package com.galvatro.data.feature.managerDashboard.repository;

import com.galvatro.data.feature.managerDashboard.repository.datastore.ManagerDashboardDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagerDashboardDataRepository_Factory implements Factory<ManagerDashboardDataRepository> {
  private final Provider<ManagerDashboardDataStoreFactory> dataStoreFactoryProvider;

  public ManagerDashboardDataRepository_Factory(Provider<ManagerDashboardDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public ManagerDashboardDataRepository get() {
    return new ManagerDashboardDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Wraps the provider as is; the data store factory is not resolved until get() runs.
   */
  public static Factory<ManagerDashboardDataRepository> create(Provider<ManagerDashboardDataStoreFactory> dataStoreFactoryProvider) {
    return new ManagerDashboardDataRepository_Factory(dataStoreFactoryProvider);
  }
}
