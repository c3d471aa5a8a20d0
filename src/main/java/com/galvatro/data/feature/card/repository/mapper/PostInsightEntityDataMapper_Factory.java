package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

/**
 * Stateless enum-singleton Dagger factory. create always returns INSTANCE, and each get call
 * constructs a new PostInsightEntityDataMapper.
 */
public enum PostInsightEntityDataMapper_Factory implements Factory<PostInsightEntityDataMapper> {
  INSTANCE;

  @Override
  public PostInsightEntityDataMapper get() {
    return new PostInsightEntityDataMapper();
  }

  public static Factory<PostInsightEntityDataMapper> create() {
    return INSTANCE;
  }
}
