/*
 * Supplies a SignUpUserRepository by taking a SignUpUserDataRepository from its provider and
 * passing it to ApplicationModule.provideSignUpUserRepository. The module and the provider are
 * fixed in the constructor and reused on every get() call.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.signup.repository.SignUpUserDataRepository;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSignUpUserRepositoryFactory
    implements Factory<SignUpUserRepository> {
  private final ApplicationModule module;

  private final Provider<SignUpUserDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideSignUpUserRepositoryFactory(
      ApplicationModule module,
      Provider<SignUpUserDataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SignUpUserRepository get() {
    // The provider is read first, then the module method runs; both run again on each call, and a
    // null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSignUpUserRepository(dataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the arguments are kept as given, so a null module or provider
   * fails only when get() is first called.
   */
  public static Factory<SignUpUserRepository> create(
      ApplicationModule module,
      Provider<SignUpUserDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideSignUpUserRepositoryFactory(
        module, dataRepositoryProvider);
  }
}
