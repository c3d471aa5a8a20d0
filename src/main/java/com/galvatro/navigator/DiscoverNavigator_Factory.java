package com.galvatro.navigator;

import dagger.internal.Factory;

/**
 * Builds a DiscoverNavigator from its constructor's providers. Every get() constructs a new instance.
 */
public final class DiscoverNavigator_Factory implements Factory<DiscoverNavigator> {
  public DiscoverNavigator_Factory() {
  }

  @Override
  public DiscoverNavigator get() {
    return new DiscoverNavigator();
  }

  public static Factory<DiscoverNavigator> create() {
    return new DiscoverNavigator_Factory();
  }
}
