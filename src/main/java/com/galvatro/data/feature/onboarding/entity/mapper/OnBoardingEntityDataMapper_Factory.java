/*
 * A one-constant enum is the single shared factory; create() returns it, and each get() makes a
 * new OnBoardingEntityDataMapper.
 */
package com.galvatro.data.feature.onboarding.entity.mapper;

import dagger.internal.Factory;

public enum OnBoardingEntityDataMapper_Factory implements Factory<OnBoardingEntityDataMapper> {
  INSTANCE;

  @Override
  public OnBoardingEntityDataMapper get() {
    return new OnBoardingEntityDataMapper();
  }

  public static Factory<OnBoardingEntityDataMapper> create() {
    return INSTANCE;
  }
}
