/*
 * A one-constant enum acts as the single shared factory; create() returns it, yet each get()
 * builds a new MyLearningPlanDataMapper.
 */
package com.galvatro.data.feature.myLearningPlan.mapper;

import dagger.internal.Factory;

public enum MyLearningPlanDataMapper_Factory implements Factory<MyLearningPlanDataMapper> {
  INSTANCE;

  @Override
  public MyLearningPlanDataMapper get() {
    return new MyLearningPlanDataMapper();
  }

  public static Factory<MyLearningPlanDataMapper> create() {
    return INSTANCE;
  }
}
