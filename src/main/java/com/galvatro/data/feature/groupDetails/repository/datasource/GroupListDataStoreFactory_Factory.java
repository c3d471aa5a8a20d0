/*
 * Dagger Factory for GroupListDataStoreFactory. get() reads five collaborators from their
 * providers (context, database, cloud, user worker and group comment worker) and builds the store
 * factory with them. It then hands the new object to the members injector and returns it. create()
 * only wraps the six arguments.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GroupListDataStoreFactory_Factory implements Factory<GroupListDataStoreFactory> {
  private final MembersInjector<GroupListDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<UserWorker> userWorkerProvider;

  private final Provider<GroupCommentWorker> groupCommentWorkerProvider;

  /**
   * Keeps the providers rather than their values, so each get() reads them again.
   */
  public GroupListDataStoreFactory_Factory(
      MembersInjector<GroupListDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Database> databaseProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<GroupCommentWorker> groupCommentWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.cloudProvider = cloudProvider;
    this.userWorkerProvider = userWorkerProvider;
    this.groupCommentWorkerProvider = groupCommentWorkerProvider;
  }

  /**
   * Arguments go in this constructor's order, with the database ahead of the cloud, while the
   * other store factory factories here take the cloud first. A new object is made on every call,
   * and its members are injected only after construction.
   */
  @Override
  public GroupListDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        membersInjector, new GroupListDataStoreFactory(contextProvider.get(), databaseProvider.get(), cloudProvider.get(), userWorkerProvider.get(), groupCommentWorkerProvider.get()));
  }

  public static Factory<GroupListDataStoreFactory> create(
      MembersInjector<GroupListDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Database> databaseProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<GroupCommentWorker> groupCommentWorkerProvider) {
    return new GroupListDataStoreFactory_Factory(membersInjector, contextProvider, databaseProvider, cloudProvider, userWorkerProvider, groupCommentWorkerProvider);
  }
}
