/*
 * Constructs a new ChannelDataRepository on each get call for Dagger. It passes in the
 * ChannelDataStoreFactory the provider returns at that moment. Only the provider is held, so no
 * repository is cached here, and create simply wraps a provider.
 */
package com.galvatro.data.feature.channel.repository;

import com.galvatro.data.feature.channel.repository.datastore.ChannelDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelDataRepository_Factory implements Factory<ChannelDataRepository> {
  private final Provider<ChannelDataStoreFactory> dataStoreFactoryProvider;

  public ChannelDataRepository_Factory(Provider<ChannelDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public ChannelDataRepository get() {
    return new ChannelDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<ChannelDataRepository> create(Provider<ChannelDataStoreFactory> dataStoreFactoryProvider) {
    return new ChannelDataRepository_Factory(dataStoreFactoryProvider);
  }
}
