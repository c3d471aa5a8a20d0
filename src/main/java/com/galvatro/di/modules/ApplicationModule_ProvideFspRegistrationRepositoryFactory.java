/*
 * Provides FspRegistrationRepository by giving the FspRegistrationDataRepository from its provider
 * to the module's provideFspRegistrationRepository. Construction only stores references. Each
 * get() resolves the provider, calls the module and rejects a null result with
 * NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.fspRegistration.repository.FspRegistrationDataRepository;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFspRegistrationRepositoryFactory
    implements Factory<FspRegistrationRepository> {
  private final ApplicationModule module;

  private final Provider<FspRegistrationDataRepository>
      fspRegistrationDataRepositoryProvider;

  /**
   * No argument is checked here, so a null module or provider fails later, inside get().
   */
  public ApplicationModule_ProvideFspRegistrationRepositoryFactory(
      ApplicationModule module,
      Provider<FspRegistrationDataRepository> fspRegistrationDataRepositoryProvider) {
    this.module = module;
    this.fspRegistrationDataRepositoryProvider = fspRegistrationDataRepositoryProvider;
  }

  @Override
  public FspRegistrationRepository get() {
    // An exception from the provider propagates before the module is called, and no result is
    // cached between calls.
    return Preconditions.checkNotNull(
        module.provideFspRegistrationRepository(
            fspRegistrationDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FspRegistrationRepository> create(
      ApplicationModule module,
      Provider<FspRegistrationDataRepository> fspRegistrationDataRepositoryProvider) {
    return new ApplicationModule_ProvideFspRegistrationRepositoryFactory(
        module, fspRegistrationDataRepositoryProvider);
  }
}
