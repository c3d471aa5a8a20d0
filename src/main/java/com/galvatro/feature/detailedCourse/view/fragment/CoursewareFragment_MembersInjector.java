/*
 * Injects two dependencies into CoursewareFragment from Dagger providers, a DownloadManagerService
 * and a GetCoursePresenter. injectMembers checks for null and then fills both fields in order.
 * Each of the two static methods fills one field for a caller that holds a single provider.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CoursewareFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CoursewareFragment_MembersInjector implements MembersInjector<CoursewareFragment> {
  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  private final Provider<GetCoursePresenter> getCoursePresenterProvider;

  public CoursewareFragment_MembersInjector(
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<GetCoursePresenter> getCoursePresenterProvider) {
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
    this.getCoursePresenterProvider = getCoursePresenterProvider;
  }

  public static MembersInjector<CoursewareFragment> create(
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<GetCoursePresenter> getCoursePresenterProvider) {
    return new CoursewareFragment_MembersInjector(
        downloadManagerServiceProvider,
        getCoursePresenterProvider);
  }

  @Override
  public void injectMembers(CoursewareFragment instance) {
    // Failing fast here keeps the providers from being queried for a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The download service is fetched before the presenter, so if the first get() throws, the
    // presenter field stays unset.
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    instance.mGetCoursePresenter = getCoursePresenterProvider.get();
  }

  /**
   * There is no null check here, so a null instance throws NullPointerException on the assignment
   * after the provider's get() has already been called.
   */
  public static void injectDownloadManagerService(CoursewareFragment instance, Provider<DownloadManagerService> downloadManagerServiceProvider) {
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
  }

  /**
   * Sets only mGetCoursePresenter and leaves mDownloadManagerService as it was.
   */
  public static void injectGetCoursePresenter(CoursewareFragment instance, Provider<GetCoursePresenter> getCoursePresenterProvider) {
    instance.mGetCoursePresenter = getCoursePresenterProvider.get();
  }
}
