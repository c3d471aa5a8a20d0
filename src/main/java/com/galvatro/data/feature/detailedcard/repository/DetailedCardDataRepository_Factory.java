/*
 * Wraps one provider of DetailedCardDataStoreFactory and builds a DetailedCardDataRepository from
 * it on request.
 */
package com.galvatro.data.feature.detailedcard.repository;

import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailedCardDataRepository_Factory implements Factory<DetailedCardDataRepository> {
  private final Provider<DetailedCardDataStoreFactory> dataStoreFactoryProvider;

  public DetailedCardDataRepository_Factory(Provider<DetailedCardDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public DetailedCardDataRepository get() {
    // A fresh repository on every call; the provider decides whether the store factory inside is
    // shared.
    return new DetailedCardDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<DetailedCardDataRepository> create(Provider<DetailedCardDataStoreFactory> dataStoreFactoryProvider) {
    return new DetailedCardDataRepository_Factory(dataStoreFactoryProvider);
  }
}
