/*
 * Dagger factory that makes a LaunchDarklyDataRepository around the store factory its provider
 * returns. It keeps the provider itself, so each get() asks it again and builds a new repository.
 */
package com.galvatro.data.feature.LaunchDarkly;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LaunchDarklyDataRepository_Factory implements Factory<LaunchDarklyDataRepository> {
  private final Provider<LaunchDarklyDataStoreFactory> launchDarklyDataStoreFactoryProvider;

  public LaunchDarklyDataRepository_Factory(Provider<LaunchDarklyDataStoreFactory> launchDarklyDataStoreFactoryProvider) {
    this.launchDarklyDataStoreFactoryProvider = launchDarklyDataStoreFactoryProvider;
  }

  @Override
  public LaunchDarklyDataRepository get() {
    return new LaunchDarklyDataRepository(launchDarklyDataStoreFactoryProvider.get());
  }

  /**
   * Static entry point that simply wraps the given provider.
   */
  public static Factory<LaunchDarklyDataRepository> create(Provider<LaunchDarklyDataStoreFactory> launchDarklyDataStoreFactoryProvider) {
    return new LaunchDarklyDataRepository_Factory(launchDarklyDataStoreFactoryProvider);
  }
}
