/*
 * Fills CourseWorker's two injected fields from providers. injectMembers sets both fields at once
 * after rejecting a null instance. The two static methods each set a single field and do no null
 * check. Every call invokes the provider's get() again, so the value written is whatever the
 * provider returns at that moment.
 */
package com.galvatro.data.feature.course.worker;

import androidx.work.WorkManager;

import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseWorker_MembersInjector implements MembersInjector<CourseWorker> {
  private final Provider<WorkManager> mWorkManagerProvider;

  private final Provider<WorkManagerRequestHolder> mWorkManagerRequestHolderProvider;

  /**
   * Only keeps the providers; nothing is resolved until an inject method runs.
   */
  public CourseWorker_MembersInjector(
      Provider<WorkManager> mWorkManagerProvider,
      Provider<WorkManagerRequestHolder> mWorkManagerRequestHolderProvider) {
    this.mWorkManagerProvider = mWorkManagerProvider;
    this.mWorkManagerRequestHolderProvider = mWorkManagerRequestHolderProvider;
  }

  public static MembersInjector<CourseWorker> create(
      Provider<WorkManager> mWorkManagerProvider,
      Provider<WorkManagerRequestHolder> mWorkManagerRequestHolderProvider) {
    return new CourseWorker_MembersInjector(mWorkManagerProvider, mWorkManagerRequestHolderProvider);
  }

  @Override
  public void injectMembers(CourseWorker instance) {
    // Fails with a NullPointerException instead of writing into a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mWorkManager = mWorkManagerProvider.get();
    instance.mWorkManagerRequestHolder = mWorkManagerRequestHolderProvider.get();
  }

  public static void injectMWorkManager(CourseWorker instance, Provider<WorkManager> mWorkManagerProvider) {
    instance.mWorkManager = mWorkManagerProvider.get();
  }

  public static void injectMWorkManagerRequestHolder(CourseWorker instance, Provider<WorkManagerRequestHolder> mWorkManagerRequestHolderProvider) {
    instance.mWorkManagerRequestHolder = mWorkManagerRequestHolderProvider.get();
  }
}
