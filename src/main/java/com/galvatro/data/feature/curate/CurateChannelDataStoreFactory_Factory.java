/*
 * Creates CurateChannelDataStoreFactory objects. Each get() fetches a Context and then a Cloud,
 * constructs the factory, and passes it through the members injector before returning it. The
 * Cloud taken here is the one that every store later returned by getStore() is built on.
 */
package com.galvatro.data.feature.curate;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CurateChannelDataStoreFactory_Factory implements Factory<CurateChannelDataStoreFactory> {
  private final MembersInjector<CurateChannelDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public CurateChannelDataStoreFactory_Factory(
      MembersInjector<CurateChannelDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public CurateChannelDataStoreFactory get() {
    // The constructor runs first and the injector second, so injected members cannot be relied on
    // inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new CurateChannelDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<CurateChannelDataStoreFactory> create(
      MembersInjector<CurateChannelDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new CurateChannelDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
