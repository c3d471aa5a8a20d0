/*
 * Dagger Factory for JourneyDataRepository: each get() asks the provider for a
 * JourneyDataStoreFactory and passes it to the repository's constructor, with no member injection
 * step.
 */
package com.galvatro.data.feature.journey.repository;

import com.galvatro.data.feature.journey.repository.datasource.JourneyDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class JourneyDataRepository_Factory implements Factory<JourneyDataRepository> {
  private final Provider<JourneyDataStoreFactory> dataStoreFactoryProvider;

  public JourneyDataRepository_Factory(Provider<JourneyDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public JourneyDataRepository get() {
    // A new repository per call; the provider is read here, not at construction.
    return new JourneyDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<JourneyDataRepository> create(Provider<JourneyDataStoreFactory> dataStoreFactoryProvider) {
    return new JourneyDataRepository_Factory(dataStoreFactoryProvider);
  }
}
