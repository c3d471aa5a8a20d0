/*
 * Fills the two injected fields of UserAssignmentWorker from providers. This happens through
 * injectMembers on an existing instance or through the static per-field helpers. Each call pulls a
 * value from its provider at that moment, so a field gets whatever that provider's scope yields.
 */
package com.galvatro.data.feature.learningqueue.repository.worker;

import androidx.work.WorkManager;

import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class UserAssignmentWorker_MembersInjector implements MembersInjector<UserAssignmentWorker> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider;

  public UserAssignmentWorker_MembersInjector(Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    this.workManagerProvider = workManagerProvider;
    this.workManagerRequestHolderProvider = workManagerRequestHolderProvider;
  }

  public static MembersInjector<UserAssignmentWorker> create(
      Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    return new UserAssignmentWorker_MembersInjector(workManagerProvider, workManagerRequestHolderProvider);
  }

  public static void injectWorkManager(UserAssignmentWorker instance,
      Provider<WorkManager> workManagerProvider) {
    // The provider is read only now, at injection time, and not when the injector is built by
    // create.
    instance.mWorkManager = workManagerProvider.get();
  }

  public static void injectWorkManagerRequestHolder(UserAssignmentWorker instance,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    instance.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
  }

  @Override
  public void injectMembers(UserAssignmentWorker instance) {
    // A null instance fails here with this message instead of failing later at the first field
    // write.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The two writes are independent field assignments, so their order does not matter.
    instance.mWorkManager = workManagerProvider.get();
    instance.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
  }
}
