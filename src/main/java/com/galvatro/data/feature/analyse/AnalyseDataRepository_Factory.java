/*
 * Constructs a new AnalyseDataRepository on each get call. Its AnalyseDataStoreFactory comes from
 * the provider at that moment, not when this factory is built. The static create method wraps a
 * provider in a new factory.
 */
package com.galvatro.data.feature.analyse;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyseDataRepository_Factory implements Factory<AnalyseDataRepository> {
  private final Provider<AnalyseDataStoreFactory> analyseDataStoreFactoryProvider;

  public AnalyseDataRepository_Factory(Provider<AnalyseDataStoreFactory> analyseDataStoreFactoryProvider) {
    this.analyseDataStoreFactoryProvider = analyseDataStoreFactoryProvider;
  }

  @Override
  public AnalyseDataRepository get() {
    return new AnalyseDataRepository(analyseDataStoreFactoryProvider.get());
  }

  public static Factory<AnalyseDataRepository> create(Provider<AnalyseDataStoreFactory> analyseDataStoreFactoryProvider) {
    return new AnalyseDataRepository_Factory(analyseDataStoreFactoryProvider);
  }
}
