/*
 * Builds an EdBotDataRepository from the EdBotDataStoreFactory its single provider returns, with
 * no members-injection step; each get() makes a new repository.
 */
package com.galvatro.data.feature.edbot.repository;

import com.galvatro.data.feature.edbot.repository.datasource.EdBotDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EdBotDataRepository_Factory implements Factory<EdBotDataRepository> {
  private final Provider<EdBotDataStoreFactory> dataStoreFactoryProvider;

  public EdBotDataRepository_Factory(Provider<EdBotDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public EdBotDataRepository get() {
    return new EdBotDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<EdBotDataRepository> create(Provider<EdBotDataStoreFactory> dataStoreFactoryProvider) {
    return new EdBotDataRepository_Factory(dataStoreFactoryProvider);
  }
}
