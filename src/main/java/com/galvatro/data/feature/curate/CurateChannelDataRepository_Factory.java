/*
 * Hands out a new CurateChannelDataRepository on each get(), built around the
 * CurateChannelDataStoreFactory its one provider returns; there is no members-injection step.
 */
package com.galvatro.data.feature.curate;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CurateChannelDataRepository_Factory implements Factory<CurateChannelDataRepository> {
  private final Provider<CurateChannelDataStoreFactory> dataStoreFactoryProvider;

  public CurateChannelDataRepository_Factory(Provider<CurateChannelDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CurateChannelDataRepository get() {
    return new CurateChannelDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<CurateChannelDataRepository> create(Provider<CurateChannelDataStoreFactory> dataStoreFactoryProvider) {
    return new CurateChannelDataRepository_Factory(dataStoreFactoryProvider);
  }
}
