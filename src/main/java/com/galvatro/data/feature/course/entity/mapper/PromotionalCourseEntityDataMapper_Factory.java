/*
 * An enum-based factory with one stateless INSTANCE, returned by create; each get builds a new
 * PromotionalCourseEntityDataMapper.
 */
package com.galvatro.data.feature.course.entity.mapper;

import dagger.internal.Factory;

public enum PromotionalCourseEntityDataMapper_Factory implements Factory<PromotionalCourseEntityDataMapper> {
  INSTANCE;

  @Override
  public PromotionalCourseEntityDataMapper get() {
    return new PromotionalCourseEntityDataMapper();
  }

  public static Factory<PromotionalCourseEntityDataMapper> create() {
    return INSTANCE;
  }
}
