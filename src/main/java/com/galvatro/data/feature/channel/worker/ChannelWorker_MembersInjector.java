/*
 * Performs field injection for ChannelWorker through Dagger's MembersInjector interface. It keeps
 * one Provider per injected field, and on injectMembers it asks each Provider for a value and
 * writes it into the matching public field. Values are fetched when injection happens, not when
 * the injector is built. The static inject methods set one field each, for callers that inject the
 * fields separately.
 */
package com.galvatro.data.feature.channel.worker;

import androidx.work.WorkManager;

import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ChannelWorker_MembersInjector implements MembersInjector<ChannelWorker> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider;

  public ChannelWorker_MembersInjector(Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    this.workManagerProvider = workManagerProvider;
    this.workManagerRequestHolderProvider = workManagerRequestHolderProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, returned as the interface
   * type.
   */
  public static MembersInjector<ChannelWorker> create(
      Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    return new ChannelWorker_MembersInjector(workManagerProvider, workManagerRequestHolderProvider);
  }

  @Override
  public void injectMembers(ChannelWorker instance) {
    // A null target is rejected before any field is written; the two static helpers below do no
    // such check.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mWorkManager = workManagerProvider.get();
    instance.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
  }

  /**
   * Calls get() on the given Provider each time, so every call may store a different instance if
   * the Provider does not cache.
   */
  public static void injectWorkManager(ChannelWorker instance,
      Provider<WorkManager> workManagerProvider) {
    instance.mWorkManager = workManagerProvider.get();
  }

  public static void injectWorkManagerRequestHolder(ChannelWorker instance,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    instance.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
  }
}
