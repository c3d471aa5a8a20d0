/*
 * Supplies CreatePathwayDataRepository by asking its single provider for a
 * CreatePathwayDataStoreFactory and passing that to the constructor; no members injector is
 * involved.
 */
package com.galvatro.data.feature.createPathway.repository;

import com.galvatro.data.feature.createPathway.repository.datasource.CreatePathwayDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CreatePathwayDataRepository_Factory implements Factory<CreatePathwayDataRepository> {
  private final Provider<CreatePathwayDataStoreFactory> dataStoreFactoryProvider;

  public CreatePathwayDataRepository_Factory(Provider<CreatePathwayDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CreatePathwayDataRepository get() {
    // A new repository is built on every call, holding whatever store factory the provider returns
    // at that moment.
    return new CreatePathwayDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<CreatePathwayDataRepository> create(Provider<CreatePathwayDataStoreFactory> dataStoreFactoryProvider) {
    return new CreatePathwayDataRepository_Factory(dataStoreFactoryProvider);
  }
}
