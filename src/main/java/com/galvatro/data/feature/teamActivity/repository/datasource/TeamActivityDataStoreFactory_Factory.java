/*
 * Dagger factory that builds a TeamActivityDataStoreFactory from four providers and then runs
 * member injection on it. get() pulls the context, cloud, database and UserTeamActivityWorker in
 * that order and passes them to the constructor. It then hands the new object to
 * MembersInjectors.injectMembers, which injects its members and returns that same object. Every
 * get() call produces a new instance; create() only stores the providers.
 */
package com.galvatro.data.feature.teamActivity.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TeamActivityDataStoreFactory_Factory implements Factory<TeamActivityDataStoreFactory> {
  /**
   * Applied after construction, so injected members are not yet set while the constructor runs.
   */
  private final MembersInjector<TeamActivityDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<UserTeamActivityWorker> userTeamActivityWorkerProvider;

  public TeamActivityDataStoreFactory_Factory(
      MembersInjector<TeamActivityDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserTeamActivityWorker> userTeamActivityWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.userTeamActivityWorkerProvider = userTeamActivityWorkerProvider;
  }

  @Override
  public TeamActivityDataStoreFactory get() {
    // The arguments must follow the constructor's parameter order because they are passed by
    // position; the providers are called left to right.
    return MembersInjectors.injectMembers(
        membersInjector, new TeamActivityDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), userTeamActivityWorkerProvider.get()));
  }

  public static Factory<TeamActivityDataStoreFactory> create(
      MembersInjector<TeamActivityDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserTeamActivityWorker> userTeamActivityWorkerProvider) {
    return new TeamActivityDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, userTeamActivityWorkerProvider);
  }
}
