/*
 * Dagger Factory for LearningQueueDataStoreFactory, whose constructor takes a Context, a Cloud, a
 * Database, a UserWorker and a UserAssignmentWorker. get() reads all five providers in that order
 * and builds the factory. The members injector then injects into it before it is returned. The
 * providers are only read at each get(), so every call builds a new factory from whatever they
 * give at that moment.
 */
package com.galvatro.data.feature.learningqueue.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LearningQueueDataStoreFactory_Factory implements Factory<LearningQueueDataStoreFactory> {
  /**
   * Runs member injection on each built instance, after its constructor.
   */
  private final MembersInjector<LearningQueueDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  /**
   * Its value goes to the constructor along with the others on each get().
   */
  private final Provider<Database> databaseProvider;

  private final Provider<UserWorker> userWorkerProvider;

  private final Provider<UserAssignmentWorker> userAssignmentWorkerProvider;

  public LearningQueueDataStoreFactory_Factory(
      MembersInjector<LearningQueueDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<UserAssignmentWorker> userAssignmentWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.userWorkerProvider = userWorkerProvider;
    this.userAssignmentWorkerProvider = userAssignmentWorkerProvider;
  }

  @Override
  public LearningQueueDataStoreFactory get() {
    // The argument order must match the constructor: context, cloud, database, userWorker,
    // userAssignmentWorker.
    return MembersInjectors.injectMembers(
        membersInjector, new LearningQueueDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), userWorkerProvider.get(), userAssignmentWorkerProvider.get()));
  }

  public static Factory<LearningQueueDataStoreFactory> create(
      MembersInjector<LearningQueueDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<UserWorker> userWorkerProvider,
      Provider<UserAssignmentWorker> userAssignmentWorkerProvider) {
    // Static form of the constructor, with the same six arguments in the same order.
    return new LearningQueueDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, userWorkerProvider, userAssignmentWorkerProvider);
  }
}
