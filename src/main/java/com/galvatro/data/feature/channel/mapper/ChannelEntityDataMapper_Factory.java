package com.galvatro.data.feature.channel.mapper;

import dagger.internal.Factory;

/**
 * Stateless enum-singleton Dagger factory. create always returns INSTANCE, and each get call
 * builds a new ChannelEntityDataMapper.
 */
public enum ChannelEntityDataMapper_Factory implements Factory<ChannelEntityDataMapper> {
  INSTANCE;

  @Override
  public ChannelEntityDataMapper get() {
    return new ChannelEntityDataMapper();
  }

  public static Factory<ChannelEntityDataMapper> create() {
    return INSTANCE;
  }
}
