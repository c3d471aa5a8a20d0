/*
 * Builds SmartSearchDataStoreFactory objects for the dependency graph. On each get it reads a
 * context, cloud, database, cache and SmartSearchWorker from their providers, passes them to the
 * constructor in that order, and runs the members injector on the new object before returning it.
 * The order differs from the search store factory builder, which takes a user worker before the
 * cache; each builder follows its own constructor.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import android.content.Context;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SmartSearchDataStoreFactory_Factory implements Factory<SmartSearchDataStoreFactory> {
  private final MembersInjector<SmartSearchDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * Source of the SmartSearchWorker, passed as the final constructor argument.
   */
  private final Provider<SmartSearchWorker> workerProvider;

  public SmartSearchDataStoreFactory_Factory(
      MembersInjector<SmartSearchDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<SmartSearchWorker> workerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.workerProvider = workerProvider;
  }

  @Override
  public SmartSearchDataStoreFactory get() {
    // Providers are asked at call time, so each built factory gets whatever instance the provider
    // yields then: one shared instance from a scoped provider, a new one from an unscoped one.
    return MembersInjectors.injectMembers(
        membersInjector, new SmartSearchDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), cacheProvider.get(), workerProvider.get()));
  }

  public static Factory<SmartSearchDataStoreFactory> create(
      MembersInjector<SmartSearchDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<SmartSearchWorker> workerProvider) {
    return new SmartSearchDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, cacheProvider, workerProvider);
  }
}
