/*
 * Fills UserWorker's two injected fields by assigning them directly from Dagger providers, which
 * is why those fields are public. injectMembers throws a NullPointerException for a null instance,
 * then pulls one value from each provider on every call.
 */
package com.galvatro.data.feature.user.worker;

import androidx.work.WorkManager;

import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserWorker_MembersInjector implements MembersInjector<UserWorker> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider;

  public UserWorker_MembersInjector(
      Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    this.workManagerProvider = workManagerProvider;
    this.workManagerRequestHolderProvider = workManagerRequestHolderProvider;
  }

  public static MembersInjector<UserWorker> create(
      Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    return new UserWorker_MembersInjector(workManagerProvider, workManagerRequestHolderProvider);
  }

  @Override
  public void injectMembers(UserWorker instance) {
    // Null is rejected before any provider is called, so a failed injection leaves no provider
    // side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is requested from each provider on every injection; whether it is the same instance
    // each time depends on how the provider is scoped.
    instance.mWorkManager = workManagerProvider.get();
    instance.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
  }

  /**
   * The static single-field helpers have no null check, unlike injectMembers.
   */
  public static void injectWorkManager(UserWorker instance,
      Provider<WorkManager> workManagerProvider) {
    instance.mWorkManager = workManagerProvider.get();
  }

  public static void injectWorkManagerRequestHolder(UserWorker instance,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    instance.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
  }
}
