/*
 * Supplies a GetTrendingContentCardRepository by taking a TrendingContentDataRepository from its
 * provider and passing it to ApplicationModule.provideTrendingContentRepository. The module and
 * the provider are fixed in the constructor and reused on each get() call, with no caching in this
 * class.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.trendingContent.repository.TrendingContentDataRepository;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTrendingContentRepositoryFactory
    implements Factory<GetTrendingContentCardRepository> {
  private final ApplicationModule module;

  /**
   * Read once per get(); the instance it yields is whatever this provider hands out.
   */
  private final Provider<TrendingContentDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideTrendingContentRepositoryFactory(
      ApplicationModule module,
      Provider<TrendingContentDataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public GetTrendingContentCardRepository get() {
    // The module method returns the GetTrendingContentCardRepository type; a null from it throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTrendingContentRepository(dataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; both arguments are stored as given.
   */
  public static Factory<GetTrendingContentCardRepository> create(
      ApplicationModule module,
      Provider<TrendingContentDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideTrendingContentRepositoryFactory(
        module, dataRepositoryProvider);
  }
}
