/*
 * Single shared enum factory: create always hands back INSTANCE, and each get call builds a new
 * VideoStreamEntityDataMapper.
 */
package com.galvatro.data.feature.streaming.repository.mapper;

import dagger.internal.Factory;

public enum VideoStreamEntityDataMapper_Factory implements Factory<VideoStreamEntityDataMapper> {
  INSTANCE;

  @Override
  public VideoStreamEntityDataMapper get() {
    return new VideoStreamEntityDataMapper();
  }

  public static Factory<VideoStreamEntityDataMapper> create() {
    return INSTANCE;
  }
}
