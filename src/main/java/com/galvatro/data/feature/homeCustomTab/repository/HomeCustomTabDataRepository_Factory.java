/*
 * Dagger Factory for HomeCustomTabDataRepository. Each get() reads a HomeCustomTabDataStoreFactory
 * from its provider and passes it to the repository constructor, so every call gives a new
 * repository. There is no members injection step. create() is a static helper that wraps the
 * provider in a new factory.
 */
package com.galvatro.data.feature.homeCustomTab.repository;

import com.galvatro.data.feature.homeCustomTab.repository.datasource.HomeCustomTabDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeCustomTabDataRepository_Factory implements Factory<HomeCustomTabDataRepository> {
  private final Provider<HomeCustomTabDataStoreFactory> homeCustomTabDataStoreFactoryProvider;

  public HomeCustomTabDataRepository_Factory(Provider<HomeCustomTabDataStoreFactory> homeCustomTabDataStoreFactoryProvider) {
    this.homeCustomTabDataStoreFactoryProvider = homeCustomTabDataStoreFactoryProvider;
  }

  @Override
  public HomeCustomTabDataRepository get() {
    return new HomeCustomTabDataRepository(homeCustomTabDataStoreFactoryProvider.get());
  }

  public static Factory<HomeCustomTabDataRepository> create(Provider<HomeCustomTabDataStoreFactory> homeCustomTabDataStoreFactoryProvider) {
    return new HomeCustomTabDataRepository_Factory(homeCustomTabDataStoreFactoryProvider);
  }
}
