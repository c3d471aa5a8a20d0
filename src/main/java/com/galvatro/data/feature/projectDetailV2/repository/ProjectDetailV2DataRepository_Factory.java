/*
 * Dagger factory for ProjectDetailV2DataRepository. get() builds a new repository around whatever
 * ProjectDetailV2DataStoreFactory the provider returns on that call. No instance is held between
 * calls, and the static create() simply wraps this class's constructor.
 */
package com.galvatro.data.feature.projectDetailV2.repository;

import com.galvatro.data.feature.projectDetailV2.repository.datasource.ProjectDetailV2DataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProjectDetailV2DataRepository_Factory implements Factory<ProjectDetailV2DataRepository> {
  private final Provider<ProjectDetailV2DataStoreFactory> dataStoreFactoryProvider;

  public ProjectDetailV2DataRepository_Factory(Provider<ProjectDetailV2DataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public ProjectDetailV2DataRepository get() {
    return new ProjectDetailV2DataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<ProjectDetailV2DataRepository> create(Provider<ProjectDetailV2DataStoreFactory> dataStoreFactoryProvider) {
    return new ProjectDetailV2DataRepository_Factory(dataStoreFactoryProvider);
  }
}
