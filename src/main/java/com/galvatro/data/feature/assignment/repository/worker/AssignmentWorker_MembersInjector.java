/*
 * Fills the two injected fields of an AssignmentWorker from Dagger providers. Each provider's get
 * is called at injection time, so only the results are stored on the instance, not the providers.
 */
package com.galvatro.data.feature.assignment.repository.worker;

import androidx.work.WorkManager;

import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentWorker_MembersInjector implements MembersInjector<AssignmentWorker> {
  private final Provider<WorkManager> mWorkManagerProvider;

  private final Provider<WorkManagerRequestHolder> mWorkManagerRequestHolderProvider;

  public AssignmentWorker_MembersInjector(Provider<WorkManager> mWorkManagerProvider,
      Provider<WorkManagerRequestHolder> mWorkManagerRequestHolderProvider) {
    this.mWorkManagerProvider = mWorkManagerProvider;
    this.mWorkManagerRequestHolderProvider = mWorkManagerRequestHolderProvider;
  }

  public static MembersInjector<AssignmentWorker> create(Provider<WorkManager> mWorkManagerProvider,
      Provider<WorkManagerRequestHolder> mWorkManagerRequestHolderProvider) {
    return new AssignmentWorker_MembersInjector(mWorkManagerProvider, mWorkManagerRequestHolderProvider);
  }

  /**
   * Rejects a null instance before touching any field, then sets mWorkManager before
   * mWorkManagerRequestHolder. The order does not matter to AssignmentWorker, because neither
   * field is read until enqueueRemoveAssignment.
   */
  @Override
  public void injectMembers(AssignmentWorker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectMWorkManager(instance, mWorkManagerProvider);
    injectMWorkManagerRequestHolder(instance, mWorkManagerRequestHolderProvider);
  }

  /**
   * These static setters let a caller inject one field on its own. Each call takes a new get from
   * the provider, and the instance keeps whatever object that provider returns.
   */
  public static void injectMWorkManager(AssignmentWorker instance,
      Provider<WorkManager> mWorkManagerProvider) {
    instance.mWorkManager = mWorkManagerProvider.get();
  }

  public static void injectMWorkManagerRequestHolder(AssignmentWorker instance,
      Provider<WorkManagerRequestHolder> mWorkManagerRequestHolderProvider) {
    instance.mWorkManagerRequestHolder = mWorkManagerRequestHolderProvider.get();
  }
}
