package com.galvatro.navigator;

import dagger.internal.Factory;

/**
 * Builds a VideoNavigator from its constructor's providers. Every get() constructs a new instance.
 */
public final class VideoNavigator_Factory implements Factory<VideoNavigator> {
  public VideoNavigator_Factory() {
  }

  @Override
  public VideoNavigator get() {
    return new VideoNavigator();
  }

  public static Factory<VideoNavigator> create() {
    return new VideoNavigator_Factory();
  }
}
