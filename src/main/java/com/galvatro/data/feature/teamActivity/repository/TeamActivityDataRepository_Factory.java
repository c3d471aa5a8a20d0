/*
 * Dagger factory for TeamActivityDataRepository: each get() asks the held provider for a
 * TeamActivityDataStoreFactory and passes it to a new repository, so every call yields a fresh
 * repository object.
 */
package com.galvatro.data.feature.teamActivity.repository;

import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TeamActivityDataRepository_Factory implements Factory<TeamActivityDataRepository> {
  private final Provider<TeamActivityDataStoreFactory> dataStoreFactoryProvider;

  public TeamActivityDataRepository_Factory(Provider<TeamActivityDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public TeamActivityDataRepository get() {
    return new TeamActivityDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * create wraps the provider without calling it; the store factory is requested only when get()
   * runs.
   */
  public static Factory<TeamActivityDataRepository> create(Provider<TeamActivityDataStoreFactory> dataStoreFactoryProvider) {
    return new TeamActivityDataRepository_Factory(dataStoreFactoryProvider);
  }
}
