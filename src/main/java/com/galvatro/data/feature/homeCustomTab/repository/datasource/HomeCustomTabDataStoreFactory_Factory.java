/*
 * Dagger Factory for HomeCustomTabDataStoreFactory. get() reads the context and cloud from their
 * providers and builds the store factory. It then runs the members injector on the new object
 * before returning it. create() only wraps the three collaborators.
 */
package com.galvatro.data.feature.homeCustomTab.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class HomeCustomTabDataStoreFactory_Factory implements Factory<HomeCustomTabDataStoreFactory> {
  private final MembersInjector<HomeCustomTabDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public HomeCustomTabDataStoreFactory_Factory(
      MembersInjector<HomeCustomTabDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  /**
   * Nothing is cached here. Each call reads both providers again and returns a new object, whose
   * injected members are set only after its constructor has run.
   */
  @Override
  public HomeCustomTabDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        membersInjector, new HomeCustomTabDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<HomeCustomTabDataStoreFactory> create(
      MembersInjector<HomeCustomTabDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new HomeCustomTabDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
