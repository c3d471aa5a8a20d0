/*
 * Dagger Factory for GroupListDataRepository. Each get() takes a GroupListDataStoreFactory from
 * its provider and passes it to the repository constructor, so every call yields a new repository.
 * There is no members injection step. create() wraps the provider in a new factory.
 */
package com.galvatro.data.feature.groupDetails.repository;

import com.galvatro.data.feature.groupDetails.repository.datasource.GroupListDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GroupListDataRepository_Factory implements Factory<GroupListDataRepository> {
  private final Provider<GroupListDataStoreFactory> dataStoreFactoryProvider;

  public GroupListDataRepository_Factory(Provider<GroupListDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public GroupListDataRepository get() {
    return new GroupListDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<GroupListDataRepository> create(Provider<GroupListDataStoreFactory> dataStoreFactoryProvider) {
    return new GroupListDataRepository_Factory(dataStoreFactoryProvider);
  }
}
