/*
 * Supplies a UserRepository by taking a UserDataRepository from its provider and passing it to
 * ApplicationModule.provideUserRepository. The module and the provider are fixed in the
 * constructor and shared by every later get() call.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.user.repository.UserDataRepository;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserRepositoryFactory
    implements Factory<UserRepository> {
  private final ApplicationModule module;

  private final Provider<UserDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideUserRepositoryFactory(
      ApplicationModule module, Provider<UserDataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    // Each call reads the provider and runs the module method again, with nothing cached here; a
    // null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserRepository(dataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; a null argument is kept and fails only when get() uses it.
   */
  public static Factory<UserRepository> create(
      ApplicationModule module, Provider<UserDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideUserRepositoryFactory(
        module, dataRepositoryProvider);
  }
}
