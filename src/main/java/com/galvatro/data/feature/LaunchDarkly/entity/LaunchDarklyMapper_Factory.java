/*
 * Dagger factory without dependencies; its one enum constant builds a new LaunchDarklyMapper on
 * each get() call.
 */
package com.galvatro.data.feature.LaunchDarkly.entity;

import dagger.internal.Factory;

public enum LaunchDarklyMapper_Factory implements Factory<LaunchDarklyMapper> {
  INSTANCE;

  @Override
  public LaunchDarklyMapper get() {
    return new LaunchDarklyMapper();
  }

  public static Factory<LaunchDarklyMapper> create() {
    return INSTANCE;
  }
}
