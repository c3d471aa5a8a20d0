package com.galvatro.navigator;

import dagger.internal.Factory;

/**
 * Builds a ProfileNavigator from its constructor's providers. Every get() constructs a new instance.
 */
public final class ProfileNavigator_Factory implements Factory<ProfileNavigator> {
  public ProfileNavigator_Factory() {
  }

  @Override
  public ProfileNavigator get() {
    return new ProfileNavigator();
  }

  public static Factory<ProfileNavigator> create() {
    return new ProfileNavigator_Factory();
  }
}
