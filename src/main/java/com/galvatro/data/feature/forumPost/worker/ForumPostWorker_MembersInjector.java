/*
 * Fills ForumPostWorker's two injected fields from Providers. injectMembers rejects a null
 * instance, then sets both fields; the static helpers each set one field.
 */
package com.galvatro.data.feature.forumPost.worker;

import androidx.work.WorkManager;

import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumPostWorker_MembersInjector implements MembersInjector<ForumPostWorker> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider;

  public ForumPostWorker_MembersInjector(Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    this.workManagerProvider = workManagerProvider;
    this.workManagerRequestHolderProvider = workManagerRequestHolderProvider;
  }

  public static MembersInjector<ForumPostWorker> create(Provider<WorkManager> workManagerProvider,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    return new ForumPostWorker_MembersInjector(workManagerProvider, workManagerRequestHolderProvider);
  }

  @Override
  public void injectMembers(ForumPostWorker instance) {
    // Checked first, so a null target fails with this message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances are shared between ForumPostWorker
    // objects depends on the provider's binding.
    instance.mWorkManager = workManagerProvider.get();
    instance.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
  }

  public static void injectWorkManager(ForumPostWorker instance,
      Provider<WorkManager> workManagerProvider) {
    instance.mWorkManager = workManagerProvider.get();
  }

  public static void injectWorkManagerRequestHolder(ForumPostWorker instance,
      Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider) {
    instance.mWorkManagerRequestHolder = workManagerRequestHolderProvider.get();
  }
}
