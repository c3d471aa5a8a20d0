/*
 * Supplies the CourseRepository binding. On each get() it passes the CourseDataRepository from its
 * provider to the module's provideCourseRepository, and it throws NullPointerException with the
 * fixed message if the module returns null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.course.repository.CourseDataRepository;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCourseRepositoryFactory
  implements Factory<CourseRepository> {
  private final ApplicationModule module;

  private final Provider<CourseDataRepository> courseDataRepositoryProvider;

  public ApplicationModule_ProvideCourseRepositoryFactory(
      ApplicationModule module,
      Provider<CourseDataRepository> courseDataRepositoryProvider) {
    this.module = module;
    this.courseDataRepositoryProvider = courseDataRepositoryProvider;
  }

  @Override
  public CourseRepository get() {
    // The provider is queried afresh on every call. Whether that yields a new or a shared instance
    // depends on how that provider is bound, not on this class.
    return Preconditions.checkNotNull(
        module.provideCourseRepository(courseDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CourseRepository> create(
      ApplicationModule module,
      Provider<CourseDataRepository> courseDataRepositoryProvider) {
    return new ApplicationModule_ProvideCourseRepositoryFactory(
        module, courseDataRepositoryProvider);
  }
}
