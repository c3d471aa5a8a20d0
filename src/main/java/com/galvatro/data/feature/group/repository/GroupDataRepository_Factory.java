/*
 * Dagger Factory for GroupDataRepository. Each get() takes a GroupDataStoreFactory from its
 * provider and builds a new repository with it, using the constructor alone with no members
 * injector. create() wraps the provider in a new factory.
 */
package com.galvatro.data.feature.group.repository;

import com.galvatro.data.feature.group.repository.datasource.GroupDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GroupDataRepository_Factory implements Factory<GroupDataRepository> {
  private final Provider<GroupDataStoreFactory> dataStoreFactoryProvider;

  public GroupDataRepository_Factory(Provider<GroupDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public GroupDataRepository get() {
    return new GroupDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<GroupDataRepository> create(Provider<GroupDataStoreFactory> dataStoreFactoryProvider) {
    return new GroupDataRepository_Factory(dataStoreFactoryProvider);
  }
}
