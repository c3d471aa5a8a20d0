/*
 * Dagger factory for UserDataRepository: each get() takes a UserDataStoreFactory from the provider
 * and builds a new repository with it; create() only wraps the provider.
 */
package com.galvatro.data.feature.user.repository;

import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserDataRepository_Factory implements Factory<UserDataRepository> {
  private final Provider<UserDataStoreFactory> dataStoreFactoryProvider;

  public UserDataRepository_Factory(Provider<UserDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public UserDataRepository get() {
    return new UserDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<UserDataRepository> create(Provider<UserDataStoreFactory> dataStoreFactoryProvider) {
    return new UserDataRepository_Factory(dataStoreFactoryProvider);
  }
}
