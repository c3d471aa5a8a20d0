package com.galvatro.navigator;

import dagger.internal.Factory;

/**
 * Builds a BaseNavigator from its constructor's providers. Every get() constructs a new instance.
 */
public final class BaseNavigator_Factory implements Factory<BaseNavigator> {
  public BaseNavigator_Factory() {
  }

  @Override
  public BaseNavigator get() {
    return new BaseNavigator();
  }

  public static Factory<BaseNavigator> create() {
    return new BaseNavigator_Factory();
  }
}
