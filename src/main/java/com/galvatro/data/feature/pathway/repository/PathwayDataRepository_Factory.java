/*
 * Dagger factory for PathwayDataRepository. Each get() asks the provider for a
 * PathwayDataStoreFactory at that moment and passes it to a new repository, so no repository is
 * kept here. The static create() only wraps the constructor.
 */
package com.galvatro.data.feature.pathway.repository;

import com.galvatro.data.feature.pathway.repository.datasource.PathwayDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PathwayDataRepository_Factory implements Factory<PathwayDataRepository> {
  private final Provider<PathwayDataStoreFactory> dataStoreFactoryProvider;

  public PathwayDataRepository_Factory(Provider<PathwayDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public PathwayDataRepository get() {
    return new PathwayDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<PathwayDataRepository> create(Provider<PathwayDataStoreFactory> dataStoreFactoryProvider) {
    return new PathwayDataRepository_Factory(dataStoreFactoryProvider);
  }
}
