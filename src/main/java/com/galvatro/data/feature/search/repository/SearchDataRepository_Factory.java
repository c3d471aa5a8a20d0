/*
 * Builds SearchDataRepository objects by taking a SearchDataStoreFactory from its provider on each
 * get call and passing it to the constructor; no members injection is done on the result.
 */
package com.galvatro.data.feature.search.repository;

import com.galvatro.data.feature.search.repository.datasource.SearchDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchDataRepository_Factory implements Factory<SearchDataRepository> {
  private final Provider<SearchDataStoreFactory> searchDataStoreFactoryProvider;

  public SearchDataRepository_Factory(Provider<SearchDataStoreFactory> searchDataStoreFactoryProvider) {
    this.searchDataStoreFactoryProvider = searchDataStoreFactoryProvider;
  }

  @Override
  public SearchDataRepository get() {
    return new SearchDataRepository(searchDataStoreFactoryProvider.get());
  }

  /**
   * Static entry point matching the constructor; each call returns a separate builder.
   */
  public static Factory<SearchDataRepository> create(Provider<SearchDataStoreFactory> searchDataStoreFactoryProvider) {
    return new SearchDataRepository_Factory(searchDataStoreFactoryProvider);
  }
}
