/*
 * Builds ChannelV2DataStoreFactory objects for the injection framework. get asks the Context and
 * Cloud providers for their current values and passes them to the constructor. It then hands the
 * new object to the members injector, so any field injection runs only after construction has
 * finished.
 */
package com.galvatro.data.feature.channelV2.datastore;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ChannelV2DataStoreFactory_Factory implements Factory<ChannelV2DataStoreFactory> {
  /**
   * Applied to each finished object, so it can fill only fields that the constructor does not
   * take.
   */
  private final MembersInjector<ChannelV2DataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public ChannelV2DataStoreFactory_Factory(
      MembersInjector<ChannelV2DataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public ChannelV2DataStoreFactory get() {
    // Each call builds a new instance and asks both providers once, in argument order: context
    // first, then cloud.
    return MembersInjectors.injectMembers(
        membersInjector, new ChannelV2DataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and keeps no cache, so every call returns a new
   * factory.
   */
  public static Factory<ChannelV2DataStoreFactory> create(
      MembersInjector<ChannelV2DataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new ChannelV2DataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
