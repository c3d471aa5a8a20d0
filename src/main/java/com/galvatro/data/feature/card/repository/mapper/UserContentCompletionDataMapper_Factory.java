package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

/**
 * Stateless enum-singleton Dagger factory. create always returns INSTANCE, while each get call
 * constructs a new UserContentCompletionDataMapper.
 */
public enum UserContentCompletionDataMapper_Factory implements Factory<UserContentCompletionDataMapper> {
  INSTANCE;

  @Override
  public UserContentCompletionDataMapper get() {
    return new UserContentCompletionDataMapper();
  }

  public static Factory<UserContentCompletionDataMapper> create() {
    return INSTANCE;
  }
}
