/*
 * Dagger factory that builds a ContentAnalyticsDataRepository around the
 * ContentAnalyticDataStoreFactory its provider returns. It holds the provider, not a value from
 * it, so every get() call asks the provider again and wraps the result in a new repository.
 */
package com.galvatro.data.feature.ContentAnalytics.repository;

import com.galvatro.data.feature.ContentAnalytics.repository.datastore.ContentAnalyticDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentAnalyticsDataRepository_Factory implements Factory<ContentAnalyticsDataRepository> {
  private final Provider<ContentAnalyticDataStoreFactory> dataStoreFactoryProvider;

  public ContentAnalyticsDataRepository_Factory(Provider<ContentAnalyticDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public ContentAnalyticsDataRepository get() {
    return new ContentAnalyticsDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Static entry point that only wraps the given provider in a new factory.
   */
  public static Factory<ContentAnalyticsDataRepository> create(Provider<ContentAnalyticDataStoreFactory> dataStoreFactoryProvider) {
    return new ContentAnalyticsDataRepository_Factory(dataStoreFactoryProvider);
  }
}
