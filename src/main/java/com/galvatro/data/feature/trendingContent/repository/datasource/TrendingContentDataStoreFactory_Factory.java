/*
 * Dagger factory that builds a TrendingContentDataStoreFactory from a context, a Cloud, a
 * UserWorker and a Database, then runs member injection on the new object and returns it. Each
 * get() resolves all four providers again and constructs a separate instance; create() merely
 * stores the providers for later.
 */
package com.galvatro.data.feature.trendingContent.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TrendingContentDataStoreFactory_Factory implements Factory<TrendingContentDataStoreFactory> {
  private final MembersInjector<TrendingContentDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<UserWorker> userWorkerProvider;

  private final Provider<Database> databaseProvider;

  public TrendingContentDataStoreFactory_Factory(
      MembersInjector<TrendingContentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<Database> databaseProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.userWorkerProvider = userWorkerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TrendingContentDataStoreFactory get() {
    // Providers are called left to right in constructor order: context, cloud, user worker,
    // database. Here the worker comes before the database, so reordering the constructor means
    // reordering these arguments too.
    return MembersInjectors.injectMembers(
        membersInjector, new TrendingContentDataStoreFactory(contextProvider.get(), cloudProvider.get(), userWorkerProvider.get(), databaseProvider.get()));
  }

  public static Factory<TrendingContentDataStoreFactory> create(
      MembersInjector<TrendingContentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<Database> databaseProvider) {
    return new TrendingContentDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, userWorkerProvider, databaseProvider);
  }
}
