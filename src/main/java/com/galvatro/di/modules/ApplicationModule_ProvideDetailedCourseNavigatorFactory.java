/*
 * Wraps the no-argument module method provideDetailedCourseNavigator as a
 * Factory<CourseNavigator>. It calls the method on each get() and rejects a null return with
 * NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.CourseNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDetailedCourseNavigatorFactory
    implements Factory<CourseNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDetailedCourseNavigatorFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CourseNavigator get() {
    // No provider is involved here, so the module method alone decides whether calls share an
    // instance.
    return Preconditions.checkNotNull(
        module.provideDetailedCourseNavigator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseNavigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDetailedCourseNavigatorFactory(module);
  }
}
