/*
 * Dagger Factory that builds FeedDataStoreFactory instances. Each get() pulls the context, cloud,
 * database and user worker from their providers and passes them to the constructor. It then hands
 * the new object to the members injector before returning it. create() is the static entry point
 * that wraps the five collaborators in a new factory.
 */
package com.galvatro.data.feature.feed.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class FeedDataStoreFactory_Factory implements Factory<FeedDataStoreFactory> {
  private final MembersInjector<FeedDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserWorker> userWorkerProvider;

  public FeedDataStoreFactory_Factory(
      MembersInjector<FeedDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.userWorkerProvider = userWorkerProvider;
  }

  @Override
  public FeedDataStoreFactory get() {
    // A new object is made on every call, and nothing is cached here. Members are injected only
    // after the constructor returns, so the constructor cannot rely on them.
    return MembersInjectors.injectMembers(
        membersInjector, new FeedDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), userWorkerProvider.get()));
  }

  public static Factory<FeedDataStoreFactory> create(
      MembersInjector<FeedDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider) {
    return new FeedDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, userWorkerProvider);
  }
}
