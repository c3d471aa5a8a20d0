/*
 * Builds SuggestedStreamDataStoreFactory objects for the dependency graph. On each get it reads a
 * context, cloud, database and user worker from their providers, passes them to the constructor in
 * that order, and runs the members injector on the new object before returning it. The built
 * factory is what the suggested stream repository asks to pick a store for each request.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SuggestedStreamDataStoreFactory_Factory implements Factory<SuggestedStreamDataStoreFactory> {
  private final MembersInjector<SuggestedStreamDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  /**
   * Source of the user worker, passed as the last constructor argument.
   */
  private final Provider<UserWorker> userWorkerProvider;

  public SuggestedStreamDataStoreFactory_Factory(
      MembersInjector<SuggestedStreamDataStoreFactory> membersInjector,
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
  public SuggestedStreamDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SuggestedStreamDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), userWorkerProvider.get()));
  }

  /**
   * Static entry point taking the injector and providers in the same order as the constructor.
   */
  public static Factory<SuggestedStreamDataStoreFactory> create(
      MembersInjector<SuggestedStreamDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider) {
    return new SuggestedStreamDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, userWorkerProvider);
  }
}
