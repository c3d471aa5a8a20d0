/*
 * Provides a SearchRepository by taking a SearchDataRepository from the stored provider and
 * passing it to ApplicationModule.provideSearchRepositoryRepository. The static create() builds
 * the same object as the constructor.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.search.repository.SearchDataRepository;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSearchRepositoryRepositoryFactory implements Factory<SearchRepository> {
  private final ApplicationModule module;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public ApplicationModule_ProvideSearchRepositoryRepositoryFactory(ApplicationModule module,
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    this.module = module;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
  }

  @Override
  public SearchRepository get() {
    // Each get() calls the provider and the module again, with nothing cached. A null result is
    // turned into NullPointerException with this message, so a SearchRepository returned here is
    // never null.
    return Preconditions.checkNotNull(module.provideSearchRepositoryRepository(searchDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchRepository> create(ApplicationModule module,
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    return new ApplicationModule_ProvideSearchRepositoryRepositoryFactory(module, searchDataRepositoryProvider);
  }
}
