/*
 * Creates OnBoardingDataStoreFactory for Dagger from four providers: Context, Cloud, UserWorker
 * and Database. Each get() resolves all four, passes them to the constructor, then runs the
 * members injector on the new object before returning it. The factory keeps no instance, so every
 * call yields a new object.
 */
package com.galvatro.data.feature.onboarding.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.worker.UserWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OnBoardingDataStoreFactory_Factory implements Factory<OnBoardingDataStoreFactory> {
  private final MembersInjector<OnBoardingDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<UserWorker> userWorkerProvider;

  private final Provider<Database> databaseProvider;

  public OnBoardingDataStoreFactory_Factory(
      MembersInjector<OnBoardingDataStoreFactory> membersInjector,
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
  public OnBoardingDataStoreFactory get() {
    // Arguments must follow the constructor order: context, cloud, user worker, database. Here the
    // worker comes before the database, the reverse of the notification store factory, so copying
    // one call into the other would not compile.
    return MembersInjectors.injectMembers(
        membersInjector, new OnBoardingDataStoreFactory(contextProvider.get(), cloudProvider.get(), userWorkerProvider.get(), databaseProvider.get()));
  }

  public static Factory<OnBoardingDataStoreFactory> create(
      MembersInjector<OnBoardingDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<Database> databaseProvider) {
    return new OnBoardingDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, userWorkerProvider, databaseProvider);
  }
}
