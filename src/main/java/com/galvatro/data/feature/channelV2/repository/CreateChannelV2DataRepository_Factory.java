/*
 * Supplies CreateChannelV2DataRepository objects: get asks the provider for a
 * ChannelV2DataStoreFactory and passes it to the repository constructor, with no member injection
 * afterwards.
 */
package com.galvatro.data.feature.channelV2.repository;

import com.galvatro.data.feature.channelV2.datastore.ChannelV2DataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CreateChannelV2DataRepository_Factory implements Factory<CreateChannelV2DataRepository> {
  private final Provider<ChannelV2DataStoreFactory> dataStoreFactoryProvider;

  public CreateChannelV2DataRepository_Factory(Provider<ChannelV2DataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CreateChannelV2DataRepository get() {
    // The provider is asked again on every call, so each repository gets whatever factory the
    // provider returns at that moment.
    return new CreateChannelV2DataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<CreateChannelV2DataRepository> create(Provider<ChannelV2DataStoreFactory> dataStoreFactoryProvider) {
    return new CreateChannelV2DataRepository_Factory(dataStoreFactoryProvider);
  }
}
