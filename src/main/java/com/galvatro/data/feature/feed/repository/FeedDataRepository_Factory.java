/*
 * Builds a FeedDataRepository for Dagger from a provider of its data-store factory. Each get()
 * constructs a new repository, and create() wraps a given provider in a new factory.
 */
package com.galvatro.data.feature.feed.repository;

import com.galvatro.data.feature.feed.repository.datasource.FeedDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeedDataRepository_Factory implements Factory<FeedDataRepository> {
  private final Provider<FeedDataStoreFactory> feedDataStoreFactoryProvider;

  public FeedDataRepository_Factory(Provider<FeedDataStoreFactory> feedDataStoreFactoryProvider) {
    this.feedDataStoreFactoryProvider = feedDataStoreFactoryProvider;
  }

  @Override
  public FeedDataRepository get() {
    // The provider is read on each get() rather than in the constructor.
    return new FeedDataRepository(feedDataStoreFactoryProvider.get());
  }

  public static Factory<FeedDataRepository> create(Provider<FeedDataStoreFactory> feedDataStoreFactoryProvider) {
    return new FeedDataRepository_Factory(feedDataStoreFactoryProvider);
  }
}
