/*
 * Dagger factory that assembles a UserDataStoreFactory from five dependencies: context, Cloud,
 * Cache, Database and UserWorker. get() requests each one from its provider, constructs the store
 * factory and runs member injection on the result before returning it. Every call therefore
 * produces a new, fully injected instance.
 */
package com.galvatro.data.feature.user.repository.datasource;

import android.content.Context;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class UserDataStoreFactory_Factory implements Factory<UserDataStoreFactory> {
  /**
   * Runs after the constructor, so injected members cannot be relied on during construction.
   */
  private final MembersInjector<UserDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserWorker> workerProvider;

  public UserDataStoreFactory_Factory(
      MembersInjector<UserDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Cache> cacheProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> workerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
    this.workerProvider = workerProvider;
  }

  @Override
  public UserDataStoreFactory get() {
    // Arguments are passed by position and evaluated left to right in constructor order. If the
    // constructor's parameters change, the provider fields, this call and create() must change
    // together.
    return MembersInjectors.injectMembers(
        membersInjector, new UserDataStoreFactory(contextProvider.get(), cloudProvider.get(), cacheProvider.get(), databaseProvider.get(), workerProvider.get()));
  }

  public static Factory<UserDataStoreFactory> create(
      MembersInjector<UserDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Cache> cacheProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> workerProvider) {
    return new UserDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, cacheProvider, databaseProvider, workerProvider);
  }
}
