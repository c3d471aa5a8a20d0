/*
 * Supplies CourseVerticalFragment's DownloadManagerService field through a Dagger MembersInjector.
 * Either create or the constructor captures the provider, and injectMembers pulls a value from it
 * each time it is called on a fragment. The static method sets the same field from a provider
 * passed in by the caller.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CourseVerticalFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CourseVerticalFragment_MembersInjector implements MembersInjector<CourseVerticalFragment> {
  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  public CourseVerticalFragment_MembersInjector(
      Provider<DownloadManagerService> downloadManagerServiceProvider) {
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
  }

  public static MembersInjector<CourseVerticalFragment> create(
      Provider<DownloadManagerService> downloadManagerServiceProvider) {
    return new CourseVerticalFragment_MembersInjector(downloadManagerServiceProvider);
  }

  @Override
  public void injectMembers(CourseVerticalFragment instance) {
    // Rejects null before touching the provider, so get() is never called for a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
  }

  /**
   * Unlike injectMembers, this skips the null check, so a null instance fails on the field write
   * only after get() has already run.
   */
  public static void injectDownloadManagerService(CourseVerticalFragment instance, Provider<DownloadManagerService> downloadManagerServiceProvider) {
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
  }
}
