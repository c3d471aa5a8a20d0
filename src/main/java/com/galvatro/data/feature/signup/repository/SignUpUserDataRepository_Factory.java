/*
 * Builds SignUpUserDataRepository objects for the dependency graph. Each get call pulls the data
 * store factory, the user entity mapper and the response result mapper from their providers and
 * passes them to the constructor in that order; no members injection follows.
 */
package com.galvatro.data.feature.signup.repository;

import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStoreFactory;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignUpUserDataRepository_Factory implements Factory<SignUpUserDataRepository> {
  private final Provider<SignUpUserDataStoreFactory> dataStoreFactoryProvider;

  /**
   * Source of the user entity mapper, passed as the second constructor argument.
   */
  private final Provider<UserEntityDataMapper> userEntityDataMapperProvider;

  /**
   * Source of the response result mapper, passed last.
   */
  private final Provider<ResponseResultMapper> responseResultMapperProvider;

  public SignUpUserDataRepository_Factory(
      Provider<SignUpUserDataStoreFactory> dataStoreFactoryProvider,
      Provider<UserEntityDataMapper> userEntityDataMapperProvider,
      Provider<ResponseResultMapper> responseResultMapperProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    this.userEntityDataMapperProvider = userEntityDataMapperProvider;
    this.responseResultMapperProvider = responseResultMapperProvider;
  }

  @Override
  public SignUpUserDataRepository get() {
    // Each call makes a new repository; whether the mappers are shared across calls depends on how
    // the providers are scoped.
    return new SignUpUserDataRepository(
        dataStoreFactoryProvider.get(), userEntityDataMapperProvider.get(), responseResultMapperProvider.get());
  }

  public static Factory<SignUpUserDataRepository> create(
      Provider<SignUpUserDataStoreFactory> dataStoreFactoryProvider,
      Provider<UserEntityDataMapper> userEntityDataMapperProvider,
      Provider<ResponseResultMapper> responseResultMapperProvider) {
    return new SignUpUserDataRepository_Factory(dataStoreFactoryProvider, userEntityDataMapperProvider, responseResultMapperProvider);
  }
}
