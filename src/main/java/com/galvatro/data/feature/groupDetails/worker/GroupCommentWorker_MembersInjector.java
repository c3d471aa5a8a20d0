/*
 * Fills the two WorkManager fields of a GroupCommentWorker from Dagger Providers, either both at
 * once through injectMembers or one at a time through the static helpers. Each call pulls a fresh
 * value from its Provider, so the scope bound to that Provider decides whether instances are
 * shared.
 */
package com.galvatro.data.feature.groupDetails.worker;

import androidx.work.WorkManager;

import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupCommentWorker_MembersInjector implements MembersInjector<GroupCommentWorker> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<WorkManagerRequestHolder> requestHolderProvider;

  public GroupCommentWorker_MembersInjector(Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> requestHolderProvider) {
    this.workManagerProvider = workManagerProvider;
    this.requestHolderProvider = requestHolderProvider;
  }

  public static MembersInjector<GroupCommentWorker> create(
      Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> requestHolderProvider) {
    return new GroupCommentWorker_MembersInjector(workManagerProvider, requestHolderProvider);
  }

  @Override
  public void injectMembers(GroupCommentWorker instance) {
    // A null target fails with this explicit message before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mWorkManager = workManagerProvider.get();
    instance.mWorkManagerRequestHolder = requestHolderProvider.get();
  }

  /**
   * The static helpers skip the null check, so a null instance surfaces as a NullPointerException
   * from the field write instead.
   */
  public static void injectWorkManager(GroupCommentWorker instance,
      Provider<WorkManager> workManagerProvider) {
    instance.mWorkManager = workManagerProvider.get();
  }

  public static void injectRequestHolder(GroupCommentWorker instance,
      Provider<WorkManagerRequestHolder> requestHolderProvider) {
    instance.mWorkManagerRequestHolder = requestHolderProvider.get();
  }
}
