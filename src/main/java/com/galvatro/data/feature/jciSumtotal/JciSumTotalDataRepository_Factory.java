/*
 * Dagger Factory for JciSumTotalDataRepository. Each get() takes a JciSumTotalDataStoreFactory
 * from its provider and passes it to the repository constructor, so each call yields a new
 * repository, with no members injection step. create() wraps the provider in a new factory.
 */
package com.galvatro.data.feature.jciSumtotal;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class JciSumTotalDataRepository_Factory implements Factory<JciSumTotalDataRepository> {
  private final Provider<JciSumTotalDataStoreFactory> jciSumTotalDataStoreFactoryProvider;

  public JciSumTotalDataRepository_Factory(Provider<JciSumTotalDataStoreFactory> jciSumTotalDataStoreFactoryProvider) {
    this.jciSumTotalDataStoreFactoryProvider = jciSumTotalDataStoreFactoryProvider;
  }

  @Override
  public JciSumTotalDataRepository get() {
    return new JciSumTotalDataRepository(jciSumTotalDataStoreFactoryProvider.get());
  }

  public static Factory<JciSumTotalDataRepository> create(Provider<JciSumTotalDataStoreFactory> jciSumTotalDataStoreFactoryProvider) {
    return new JciSumTotalDataRepository_Factory(jciSumTotalDataStoreFactoryProvider);
  }
}
