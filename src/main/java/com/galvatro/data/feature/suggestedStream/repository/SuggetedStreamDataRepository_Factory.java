/*
 * Builds SuggetedStreamDataRepository objects by reading a SuggestedStreamDataStoreFactory from
 * its provider on each get call and passing it to the constructor; the repository is returned
 * without members injection.
 */
package com.galvatro.data.feature.suggestedStream.repository;

import com.galvatro.data.feature.suggestedStream.repository.datasource.SuggestedStreamDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SuggetedStreamDataRepository_Factory implements Factory<SuggetedStreamDataRepository> {
  private final Provider<SuggestedStreamDataStoreFactory> suggestedStreamDataStoreFactoryProvider;

  public SuggetedStreamDataRepository_Factory(Provider<SuggestedStreamDataStoreFactory> suggestedStreamDataStoreFactoryProvider) {
    this.suggestedStreamDataStoreFactoryProvider = suggestedStreamDataStoreFactoryProvider;
  }

  @Override
  public SuggetedStreamDataRepository get() {
    // Each call creates a new repository, so only the store factory the provider returns can be
    // shared between them.
    return new SuggetedStreamDataRepository(suggestedStreamDataStoreFactoryProvider.get());
  }

  public static Factory<SuggetedStreamDataRepository> create(Provider<SuggestedStreamDataStoreFactory> suggestedStreamDataStoreFactoryProvider) {
    return new SuggetedStreamDataRepository_Factory(suggestedStreamDataStoreFactoryProvider);
  }
}
