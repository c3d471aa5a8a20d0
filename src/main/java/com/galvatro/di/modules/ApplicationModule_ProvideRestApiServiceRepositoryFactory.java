/*
 * Supplies a RestApiServiceRepository. get() pulls a RestApiServiceDataRepository from the stored
 * provider, hands it to ApplicationModule.provideRestApiServiceRepository, and returns the result
 * only if it is non-null. The RestApiServiceRequest use-case factory takes a provider of this same
 * RestApiServiceRepository type.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRestApiServiceRepositoryFactory implements Factory<RestApiServiceRepository> {
  private final ApplicationModule module;

  private final Provider<RestApiServiceDataRepository> restApiServiceDataRepositoryProvider;

  public ApplicationModule_ProvideRestApiServiceRepositoryFactory(ApplicationModule module,
      Provider<RestApiServiceDataRepository> restApiServiceDataRepositoryProvider) {
    this.module = module;
    this.restApiServiceDataRepositoryProvider = restApiServiceDataRepositoryProvider;
  }

  @Override
  public RestApiServiceRepository get() {
    // No instance is kept between calls. A null module result becomes NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideRestApiServiceRepository(restApiServiceDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestApiServiceRepository> create(ApplicationModule module,
      Provider<RestApiServiceDataRepository> restApiServiceDataRepositoryProvider) {
    return new ApplicationModule_ProvideRestApiServiceRepositoryFactory(module, restApiServiceDataRepositoryProvider);
  }
}
