/*
 * Supplies a ContentAnalyticsFragment with its ContentAnalyticPresenter: the injector stores a
 * presenter provider, and injectMembers takes one presenter from it and assigns it to the
 * fragment's field.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentAnalyticsFragment_MembersInjector implements MembersInjector<ContentAnalyticsFragment> {
  private final Provider<ContentAnalyticPresenter> presenterProvider;

  public ContentAnalyticsFragment_MembersInjector(
      Provider<ContentAnalyticPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContentAnalyticsFragment> create(
      Provider<ContentAnalyticPresenter> presenterProvider) {
    return new ContentAnalyticsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContentAnalyticsFragment instance) {
    // A null fragment fails at once with NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether two fragments share a presenter depends on the
    // provider's scope.
    instance.mContentAnalyticPresenter = presenterProvider.get();
  }
}
