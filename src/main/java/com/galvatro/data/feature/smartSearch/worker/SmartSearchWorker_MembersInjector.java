/*
 * Fills the two public fields of a SmartSearchWorker from providers. injectMembers rejects a null
 * instance, then sets the WorkManager and then the request holder through the two static helpers.
 * Each helper calls its provider's get() once per injection, so whether instances are shared
 * depends on how the providers are bound. The static helpers can also be called on their own to
 * set a single field.
 */
package com.galvatro.data.feature.smartSearch.worker;

import androidx.work.WorkManager;

import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SmartSearchWorker_MembersInjector implements MembersInjector<SmartSearchWorker> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider;

  public SmartSearchWorker_MembersInjector(Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    this.workManagerProvider = workManagerProvider;
    this.workManagerRequestHolderProvider = workManagerRequestHolderProvider;
  }

  public static MembersInjector<SmartSearchWorker> create(
      Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    return new SmartSearchWorker_MembersInjector(workManagerProvider, workManagerRequestHolderProvider);
  }

  @Override
  public void injectMembers(SmartSearchWorker instance) {
    // A null instance fails here with a NullPointerException before either provider is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    injectMWorkManager(instance, workManagerProvider);
    injectMWorkManagerRequestHolder(instance, workManagerRequestHolderProvider);
  }

  public static void injectMWorkManager(SmartSearchWorker instance,
      Provider<WorkManager> workManagerProvider) {
    instance.mWorkManager = workManagerProvider.get();
  }

  public static void injectMWorkManagerRequestHolder(SmartSearchWorker instance,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    instance.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
  }
}
