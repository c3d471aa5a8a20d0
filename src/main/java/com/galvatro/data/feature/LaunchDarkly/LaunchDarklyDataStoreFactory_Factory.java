/*
 * Dagger factory for LaunchDarklyDataStoreFactory. On each get() it takes a context and a Cloud
 * from its providers and constructs the store factory with them in that order. It then runs the
 * members injector on the new object and returns that same object.
 */
package com.galvatro.data.feature.LaunchDarkly;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LaunchDarklyDataStoreFactory_Factory implements Factory<LaunchDarklyDataStoreFactory> {
  /**
   * Runs on every instance after construction, before get() hands it out.
   */
  private final MembersInjector<LaunchDarklyDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public LaunchDarklyDataStoreFactory_Factory(
      MembersInjector<LaunchDarklyDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public LaunchDarklyDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        membersInjector, new LaunchDarklyDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Static entry point that takes the same arguments, in the same order, as the constructor.
   */
  public static Factory<LaunchDarklyDataStoreFactory> create(
      MembersInjector<LaunchDarklyDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new LaunchDarklyDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
