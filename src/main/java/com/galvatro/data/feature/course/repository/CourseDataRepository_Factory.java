/*
 * Supplies CourseDataRepository objects: get takes a CourseDataStoreFactory from its provider and
 * passes it to the repository constructor.
 */
package com.galvatro.data.feature.course.repository;

import com.galvatro.data.feature.course.repository.datasource.CourseDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CourseDataRepository_Factory implements Factory<CourseDataRepository> {
  private final Provider<CourseDataStoreFactory> dataStoreFactoryProvider;

  public CourseDataRepository_Factory(Provider<CourseDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CourseDataRepository get() {
    // Makes a new repository per call, with no member injection after construction.
    return new CourseDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<CourseDataRepository> create(Provider<CourseDataStoreFactory> dataStoreFactoryProvider) {
    return new CourseDataRepository_Factory(dataStoreFactoryProvider);
  }
}
