/*
 * Hands a course presenter to a browse fragment. create wraps the provider, and injectMembers asks
 * it for a presenter on every injection and stores it in mGetCoursePresenter.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BrowseContentItemFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class BrowseContentItemFragment_MembersInjector implements MembersInjector<BrowseContentItemFragment> {
  private final Provider<GetCoursePresenter> getCoursePresenterProvider;

  public BrowseContentItemFragment_MembersInjector(
      Provider<GetCoursePresenter> getCoursePresenterProvider) {
    this.getCoursePresenterProvider = getCoursePresenterProvider;
  }

  public static MembersInjector<BrowseContentItemFragment> create(
      Provider<GetCoursePresenter> getCoursePresenterProvider) {
    return new BrowseContentItemFragment_MembersInjector(getCoursePresenterProvider);
  }

  @Override
  public void injectMembers(BrowseContentItemFragment instance) {
    // Null is rejected before get() is called, so a null fragment creates no presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGetCoursePresenter = getCoursePresenterProvider.get();
  }

  /**
   * This makes the same assignment as injectMembers for any given provider, but without a null
   * check on instance.
   */
  public static void injectGetCoursePresenter(BrowseContentItemFragment instance, Provider<GetCoursePresenter> getCoursePresenterProvider) {
    instance.mGetCoursePresenter = getCoursePresenterProvider.get();
  }
}
