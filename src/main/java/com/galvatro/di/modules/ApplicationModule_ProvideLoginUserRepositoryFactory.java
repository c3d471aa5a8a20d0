/*
 * Exposes ApplicationModule.provideLoginUserRepository as a Dagger Factory for
 * LoginUserRepository. Every get() reads a LoginUserDataRepository from the stored provider and
 * returns what the module builds from it, with no caching in this class.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.login.repository.LoginUserDataRepository;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoginUserRepositoryFactory implements Factory<LoginUserRepository> {
  private final ApplicationModule applicationModule;

  private final Provider<LoginUserDataRepository> loginUserDataRepositoryProvider;

  public ApplicationModule_ProvideLoginUserRepositoryFactory(
      ApplicationModule applicationModule,
      Provider<LoginUserDataRepository> loginUserDataRepositoryProvider) {
    this.applicationModule = applicationModule;
    this.loginUserDataRepositoryProvider = loginUserDataRepositoryProvider;
  }

  @Override
  public LoginUserRepository get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message. A
    // null field set in the constructor fails here as well, on first use.
    return Preconditions.checkNotNull(
        applicationModule.provideLoginUserRepository(loginUserDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginUserRepository> create(
      ApplicationModule applicationModule,
      Provider<LoginUserDataRepository> loginUserDataRepositoryProvider) {
    return new ApplicationModule_ProvideLoginUserRepositoryFactory(
        applicationModule, loginUserDataRepositoryProvider);
  }
}
