/*
 * Provides a PathwayRepository: get() draws a PathwayDataRepository from the stored provider and
 * passes it to ApplicationModule.providePathwayRepository. create() is a static shortcut to the
 * constructor, so both ways of building the factory keep the same module and provider.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.pathway.repository.PathwayDataRepository;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePathwayRepositoryFactory implements Factory<PathwayRepository> {
  private final ApplicationModule module;

  private final Provider<PathwayDataRepository> pathwayDataRepositoryProvider;

  public ApplicationModule_ProvidePathwayRepositoryFactory(ApplicationModule module,
      Provider<PathwayDataRepository> pathwayDataRepositoryProvider) {
    this.module = module;
    this.pathwayDataRepositoryProvider = pathwayDataRepositoryProvider;
  }

  @Override
  public PathwayRepository get() {
    // The provider runs first and the module second. A null from the module method is turned into
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePathwayRepository(pathwayDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PathwayRepository> create(ApplicationModule module,
      Provider<PathwayDataRepository> pathwayDataRepositoryProvider) {
    return new ApplicationModule_ProvidePathwayRepositoryFactory(module, pathwayDataRepositoryProvider);
  }
}
