package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

/**
 * Stateless enum-singleton Dagger factory. create always returns INSTANCE, and each get call
 * builds a new CardEntityDataMapper.
 */
public enum CardEntityDataMapper_Factory implements Factory<CardEntityDataMapper> {
  INSTANCE;

  @Override
  public CardEntityDataMapper get() {
    return new CardEntityDataMapper();
  }

  public static Factory<CardEntityDataMapper> create() {
    return INSTANCE;
  }
}
