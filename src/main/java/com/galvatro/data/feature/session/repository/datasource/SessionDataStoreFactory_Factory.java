/*
 * Builds SessionDataStoreFactory objects from a database and a cache, fetched from their providers
 * on every get call and passed to the constructor in that order. Unlike the other data store
 * factory builders here, it takes no context and runs no members injector.
 */
package com.galvatro.data.feature.session.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.database.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionDataStoreFactory_Factory implements Factory<SessionDataStoreFactory> {
  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  public SessionDataStoreFactory_Factory(
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider) {
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SessionDataStoreFactory get() {
    return new SessionDataStoreFactory(databaseProvider.get(), cacheProvider.get());
  }

  public static Factory<SessionDataStoreFactory> create(
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider) {
    return new SessionDataStoreFactory_Factory(databaseProvider, cacheProvider);
  }
}
