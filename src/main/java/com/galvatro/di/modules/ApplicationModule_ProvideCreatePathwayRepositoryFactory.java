/*
 * Provides CreatePathwayRepository by calling the module's provideCreatePathwayRepository with the
 * CreatePathwayDataRepository from its provider. Construction only stores references. Each get()
 * resolves the provider, invokes the module and checks the result for null before returning it.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.createPathway.repository.CreatePathwayDataRepository;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCreatePathwayRepositoryFactory
    implements Factory<CreatePathwayRepository> {
  private final ApplicationModule module;

  private final Provider<CreatePathwayDataRepository>
      createPathwayDataRepositoryProvider;

  public ApplicationModule_ProvideCreatePathwayRepositoryFactory(
      ApplicationModule module,
      Provider<CreatePathwayDataRepository> createPathwayDataRepositoryProvider) {
    this.module = module;
    this.createPathwayDataRepositoryProvider = createPathwayDataRepositoryProvider;
  }

  @Override
  public CreatePathwayRepository get() {
    // If the provider throws, the module is never called. If the module returns null,
    // NullPointerException with the fixed message is thrown instead of a value.
    return Preconditions.checkNotNull(
        module.provideCreatePathwayRepository(createPathwayDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreatePathwayRepository> create(
      ApplicationModule module,
      Provider<CreatePathwayDataRepository> createPathwayDataRepositoryProvider) {
    return new ApplicationModule_ProvideCreatePathwayRepositoryFactory(
        module, createPathwayDataRepositoryProvider);
  }
}
