/*
 * Builds LoginUserDataRepository for Dagger out of three providers: the user data store factory,
 * the user entity mapper and the organization entity mapper. The factory caches nothing, so each
 * get() calls every provider once and hands the three results to a brand-new repository.
 */
package com.galvatro.data.feature.login.repository;

import com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginUserDataRepository_Factory implements Factory<LoginUserDataRepository> {
  private final Provider<UserDataStoreFactory> dataStoreFactoryProvider;

  private final Provider<UserEntityDataMapper> userEntityDataMapperProvider;

  private final Provider<OrganizationEntityDataMapper> organizationEntityDataMapperProvider;

  public LoginUserDataRepository_Factory(
      Provider<UserDataStoreFactory> dataStoreFactoryProvider,
      Provider<UserEntityDataMapper> userEntityDataMapperProvider,
      Provider<OrganizationEntityDataMapper> organizationEntityDataMapperProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    this.userEntityDataMapperProvider = userEntityDataMapperProvider;
    this.organizationEntityDataMapperProvider = organizationEntityDataMapperProvider;
  }

  @Override
  public LoginUserDataRepository get() {
    // Providers are read in the constructor's parameter order, store factory first. A change to
    // that constructor's parameters has to be matched here, in the constructor above and in
    // create().
    return new LoginUserDataRepository(
        dataStoreFactoryProvider.get(), userEntityDataMapperProvider.get(), organizationEntityDataMapperProvider.get());
  }

  public static Factory<LoginUserDataRepository> create(
      Provider<UserDataStoreFactory> dataStoreFactoryProvider,
      Provider<UserEntityDataMapper> userEntityDataMapperProvider,
      Provider<OrganizationEntityDataMapper> organizationEntityDataMapperProvider) {
    // Only wraps the providers; none is called until get().
    return new LoginUserDataRepository_Factory(dataStoreFactoryProvider, userEntityDataMapperProvider, organizationEntityDataMapperProvider);
  }
}
