/*
 * Constructs a new CardDataRepository on each get call for Dagger. It takes its
 * CardDataStoreFactory from the provider at that moment rather than at construction. The static
 * create method wraps a provider in a new factory.
 */
package com.galvatro.data.feature.card.repository;

import com.galvatro.data.feature.card.repository.datasource.CardDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardDataRepository_Factory implements Factory<CardDataRepository> {
  private final Provider<CardDataStoreFactory> dataStoreFactoryProvider;

  public CardDataRepository_Factory(Provider<CardDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CardDataRepository get() {
    return new CardDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<CardDataRepository> create(Provider<CardDataStoreFactory> dataStoreFactoryProvider) {
    return new CardDataRepository_Factory(dataStoreFactoryProvider);
  }
}
