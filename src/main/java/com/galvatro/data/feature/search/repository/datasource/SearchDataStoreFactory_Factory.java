/*
 * Builds SearchDataStoreFactory objects for the dependency graph. On each get it reads a context,
 * cloud, database, user worker and cache from their providers, passes them to the constructor in
 * that order, and runs the members injector on the new object before returning it. The database
 * provider's value backs both the DB-based smart search store and the cloud keyword and history
 * stores that the built factory creates.
 */
package com.galvatro.data.feature.search.repository.datasource;

import android.content.Context;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SearchDataStoreFactory_Factory implements Factory<SearchDataStoreFactory> {
  private final MembersInjector<SearchDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserWorker> userWorkerProvider;

  /**
   * Source of the cache handed to the built factory's constructor as its last argument.
   */
  private final Provider<Cache> cacheProvider;

  public SearchDataStoreFactory_Factory(
      MembersInjector<SearchDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<Cache> cacheProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.userWorkerProvider = userWorkerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SearchDataStoreFactory get() {
    // Every call yields a new factory; shared instances across calls come only from providers that
    // return the same object.
    return MembersInjectors.injectMembers(
        membersInjector, new SearchDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), userWorkerProvider.get(), cacheProvider.get()));
  }

  public static Factory<SearchDataStoreFactory> create(
      MembersInjector<SearchDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<Cache> cacheProvider) {
    return new SearchDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, userWorkerProvider, cacheProvider);
  }
}
