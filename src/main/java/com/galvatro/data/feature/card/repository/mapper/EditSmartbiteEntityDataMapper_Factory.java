package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

/**
 * Stateless enum-singleton Dagger factory. create always returns INSTANCE, while each get call
 * constructs a new EditSmartbiteEntityDataMapper.
 */
public enum EditSmartbiteEntityDataMapper_Factory implements Factory<EditSmartbiteEntityDataMapper> {
  INSTANCE;

  @Override
  public EditSmartbiteEntityDataMapper get() {
    return new EditSmartbiteEntityDataMapper();
  }

  public static Factory<EditSmartbiteEntityDataMapper> create() {
    return INSTANCE;
  }
}
