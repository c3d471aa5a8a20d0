/*
 * Dagger factory for TrendingContentDataRepository: on every call, get() requests the store
 * factory from its provider and builds a new repository around it.
 */
package com.galvatro.data.feature.trendingContent.repository;

import com.galvatro.data.feature.trendingContent.repository.datasource.TrendingContentDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrendingContentDataRepository_Factory implements Factory<TrendingContentDataRepository> {
  /**
   * The provider is held rather than resolved early, so the store factory is looked up only when
   * get() runs, once per call.
   */
  private final Provider<TrendingContentDataStoreFactory> trendingContentDataStoreFactoryProvider;

  public TrendingContentDataRepository_Factory(Provider<TrendingContentDataStoreFactory> trendingContentDataStoreFactoryProvider) {
    this.trendingContentDataStoreFactoryProvider = trendingContentDataStoreFactoryProvider;
  }

  @Override
  public TrendingContentDataRepository get() {
    return new TrendingContentDataRepository(trendingContentDataStoreFactoryProvider.get());
  }

  public static Factory<TrendingContentDataRepository> create(Provider<TrendingContentDataStoreFactory> trendingContentDataStoreFactoryProvider) {
    return new TrendingContentDataRepository_Factory(trendingContentDataStoreFactoryProvider);
  }
}
