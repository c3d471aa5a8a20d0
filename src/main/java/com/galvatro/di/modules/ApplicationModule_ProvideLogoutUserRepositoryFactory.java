/*
 * Supplies a LogoutUserRepository by passing a LogoutUserDataRepository, read from its provider on
 * each get(), to ApplicationModule.provideLogoutUserRepository. The factory keeps no instance, so
 * each call reaches the module again.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.logout.repository.LogoutUserDataRepository;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLogoutUserRepositoryFactory implements Factory<LogoutUserRepository> {
  private final ApplicationModule applicationModule;

  private final Provider<LogoutUserDataRepository> logoutUserDataRepositoryProvider;

  public ApplicationModule_ProvideLogoutUserRepositoryFactory(
      ApplicationModule applicationModule,
      Provider<LogoutUserDataRepository> logoutUserDataRepositoryProvider) {
    this.applicationModule = applicationModule;
    this.logoutUserDataRepositoryProvider = logoutUserDataRepositoryProvider;
  }

  @Override
  public LogoutUserRepository get() {
    // The provider runs first. A null from the module then throws NullPointerException with this
    // message rather than being handed to the code being injected.
    return Preconditions.checkNotNull(
        applicationModule.provideLogoutUserRepository(logoutUserDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutUserRepository> create(
      ApplicationModule applicationModule,
      Provider<LogoutUserDataRepository> logoutUserDataRepositoryProvider) {
    return new ApplicationModule_ProvideLogoutUserRepositoryFactory(
        applicationModule, logoutUserDataRepositoryProvider);
  }
}
