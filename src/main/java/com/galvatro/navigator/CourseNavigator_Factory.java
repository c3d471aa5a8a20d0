package com.galvatro.navigator;

import dagger.internal.Factory;

/**
 * Builds a CourseNavigator from its constructor's providers. Every get() constructs a new instance.
 */
public final class CourseNavigator_Factory implements Factory<CourseNavigator> {
  public CourseNavigator_Factory() {
  }

  @Override
  public CourseNavigator get() {
    return new CourseNavigator();
  }

  public static Factory<CourseNavigator> create() {
    return new CourseNavigator_Factory();
  }
}
