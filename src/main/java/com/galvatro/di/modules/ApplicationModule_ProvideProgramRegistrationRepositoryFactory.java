/*
 * Creates a ProgramRegistrationRepository from a ProgramRegistrationDataRepository. get() resolves
 * the data repository through the stored provider, passes it to
 * ApplicationModule.provideProgramRegistrationRepository, and returns the non-null result. The
 * module and provider are captured once, through either the constructor or the static create(),
 * and never change afterwards.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.programRegistration.repository.ProgramRegistrationDataRepository;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProgramRegistrationRepositoryFactory implements Factory<ProgramRegistrationRepository> {
  private final ApplicationModule module;

  private final Provider<ProgramRegistrationDataRepository> programRegistrationDataRepositoryProvider;

  public ApplicationModule_ProvideProgramRegistrationRepositoryFactory(ApplicationModule module,
      Provider<ProgramRegistrationDataRepository> programRegistrationDataRepositoryProvider) {
    this.module = module;
    this.programRegistrationDataRepositoryProvider = programRegistrationDataRepositoryProvider;
  }

  @Override
  public ProgramRegistrationRepository get() {
    // Because nothing is cached, two get() calls make two module calls. A null from the module
    // stops here with NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideProgramRegistrationRepository(programRegistrationDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgramRegistrationRepository> create(ApplicationModule module,
      Provider<ProgramRegistrationDataRepository> programRegistrationDataRepositoryProvider) {
    return new ApplicationModule_ProvideProgramRegistrationRepositoryFactory(module, programRegistrationDataRepositoryProvider);
  }
}
