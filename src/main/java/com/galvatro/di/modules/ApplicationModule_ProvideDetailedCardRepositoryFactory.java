/*
 * Provides DetailedCardRepository by passing the DetailedCardDataRepository from its provider to
 * the module's provideDetailedCardRepository. Construction only stores the two references. Each
 * get() resolves the provider, calls the module and throws NullPointerException if it returns
 * null. The ContentAnalyticsUseCase factory takes a Provider<DetailedCardRepository>, which a
 * factory of this type can fill.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDetailedCardRepositoryFactory
    implements Factory<DetailedCardRepository> {
  private final ApplicationModule module;

  private final Provider<DetailedCardDataRepository>
      detailedCardDataRepositoryProvider;

  public ApplicationModule_ProvideDetailedCardRepositoryFactory(
      ApplicationModule module,
      Provider<DetailedCardDataRepository> detailedCardDataRepositoryProvider) {
    this.module = module;
    this.detailedCardDataRepositoryProvider = detailedCardDataRepositoryProvider;
  }

  @Override
  public DetailedCardRepository get() {
    // The provider is queried on every call, so this class adds no caching of its own.
    return Preconditions.checkNotNull(
        module.provideDetailedCardRepository(detailedCardDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailedCardRepository> create(
      ApplicationModule module,
      Provider<DetailedCardDataRepository> detailedCardDataRepositoryProvider) {
    return new ApplicationModule_ProvideDetailedCardRepositoryFactory(
        module, detailedCardDataRepositoryProvider);
  }
}
