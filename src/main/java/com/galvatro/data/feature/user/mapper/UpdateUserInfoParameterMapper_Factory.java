/*
 * Enum singleton factory: with no dependencies to hold, create() returns INSTANCE, and each get()
 * constructs a fresh UpdateUserInfoParameterMapper.
 */
package com.galvatro.data.feature.user.mapper;

import dagger.internal.Factory;

public enum UpdateUserInfoParameterMapper_Factory implements Factory<UpdateUserInfoParameterMapper> {
  INSTANCE;

  @Override
  public UpdateUserInfoParameterMapper get() {
    return new UpdateUserInfoParameterMapper();
  }

  public static Factory<UpdateUserInfoParameterMapper> create() {
    return INSTANCE;
  }
}
