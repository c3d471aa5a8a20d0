/*
 * Supplies MKPCourseDetailDataRepository to Dagger, building a new repository on every get()
 * around whatever MKPCourseDetailDataStoreFactory the held provider returns at that moment.
 */
package com.galvatro.data.feature.mkpCourseDetail.repository;

import com.galvatro.data.feature.mkpCourseDetail.repository.datastore.MKPCourseDetailDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MKPCourseDetailDataRepository_Factory implements Factory<MKPCourseDetailDataRepository> {
  private final Provider<MKPCourseDetailDataStoreFactory> dataStoreFactoryProvider;

  public MKPCourseDetailDataRepository_Factory(Provider<MKPCourseDetailDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public MKPCourseDetailDataRepository get() {
    // The provider is called here, not in the constructor, so the store factory is looked up each
    // time a repository is built.
    return new MKPCourseDetailDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<MKPCourseDetailDataRepository> create(Provider<MKPCourseDetailDataStoreFactory> dataStoreFactoryProvider) {
    return new MKPCourseDetailDataRepository_Factory(dataStoreFactoryProvider);
  }
}
