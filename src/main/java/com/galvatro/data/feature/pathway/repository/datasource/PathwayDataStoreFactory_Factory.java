/*
 * Dagger factory for PathwayDataStoreFactory. get() takes one value from each of the five
 * providers and passes them to the constructor in the order context, cloud, database, cache,
 * userWorker. It then hands the new object to MembersInjectors.injectMembers with membersInjector
 * before returning it. A new PathwayDataStoreFactory is built on every get() call, and create()
 * only wraps this class's constructor.
 */
package com.galvatro.data.feature.pathway.repository.datasource;

import android.content.Context;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PathwayDataStoreFactory_Factory implements Factory<PathwayDataStoreFactory> {
  /**
   * Applied in get() after the constructor has returned, so any member injection on
   * PathwayDataStoreFactory runs on a fully constructed object.
   */
  private final MembersInjector<PathwayDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<UserWorker> userWorkerProvider;

  public PathwayDataStoreFactory_Factory(
      MembersInjector<PathwayDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<UserWorker> userWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.userWorkerProvider = userWorkerProvider;
  }

  @Override
  public PathwayDataStoreFactory get() {
    // Each call requests a value from every provider again; whether those values are shared
    // between calls depends on how each provider is bound.
    return MembersInjectors.injectMembers(
        membersInjector, new PathwayDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), cacheProvider.get(), userWorkerProvider.get()));
  }

  public static Factory<PathwayDataStoreFactory> create(
      MembersInjector<PathwayDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<UserWorker> userWorkerProvider) {
    return new PathwayDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, cacheProvider, userWorkerProvider);
  }
}
