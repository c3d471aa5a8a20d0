/*
 * Builds AssignmentDataStoreFactory objects for Dagger. get asks three providers for a Context, a
 * Cloud and an AssignmentWorker, passes them to the constructor in that order, and then runs the
 * members injector on the new object. The factory keeps only its providers and the injector, so
 * each get call produces a new store factory built from whatever the providers return at that
 * time.
 */
package com.galvatro.data.feature.assignment.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AssignmentDataStoreFactory_Factory implements Factory<AssignmentDataStoreFactory> {
  private final MembersInjector<AssignmentDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  /**
   * This provider is the one dependency beyond Context and Cloud; it supplies the AssignmentWorker
   * that every store made by the resulting factory shares.
   */
  private final Provider<AssignmentWorker> assignmentWorkerProvider;

  public AssignmentDataStoreFactory_Factory(
      MembersInjector<AssignmentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<AssignmentWorker> assignmentWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.assignmentWorkerProvider = assignmentWorkerProvider;
  }

  @Override
  public AssignmentDataStoreFactory get() {
    // Provider calls follow the constructor's argument order, Context, Cloud, then
    // AssignmentWorker. Member injection runs only after the object exists.
    return MembersInjectors.injectMembers(
        membersInjector, new AssignmentDataStoreFactory(contextProvider.get(), cloudProvider.get(), assignmentWorkerProvider.get()));
  }

  public static Factory<AssignmentDataStoreFactory> create(
      MembersInjector<AssignmentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<AssignmentWorker> assignmentWorkerProvider) {
    return new AssignmentDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, assignmentWorkerProvider);
  }
}
