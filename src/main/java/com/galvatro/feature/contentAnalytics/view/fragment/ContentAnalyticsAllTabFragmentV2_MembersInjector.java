/*
 * Sets the presenter field of a ContentAnalyticsAllTabFragmentV2, taking the value from a provider
 * at the moment of injection. The constructor and create only store that provider.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ContentAnalyticsAllTabFragmentV2's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ContentAnalyticsAllTabFragmentV2_MembersInjector implements MembersInjector<ContentAnalyticsAllTabFragmentV2> {
  private final Provider<ContentAnalyticPresenterV2> contentAnalyticPresenterV2Provider;

  public ContentAnalyticsAllTabFragmentV2_MembersInjector(
      Provider<ContentAnalyticPresenterV2> contentAnalyticPresenterV2Provider) {
    this.contentAnalyticPresenterV2Provider = contentAnalyticPresenterV2Provider;
  }

  public static MembersInjector<ContentAnalyticsAllTabFragmentV2> create(
      Provider<ContentAnalyticPresenterV2> contentAnalyticPresenterV2Provider) {
    return new ContentAnalyticsAllTabFragmentV2_MembersInjector(contentAnalyticPresenterV2Provider);
  }

  @Override
  public void injectMembers(ContentAnalyticsAllTabFragmentV2 instance) {
    // Null is rejected up front with an explicit message before the provider is touched, so no
    // presenter is built for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContentAnalyticPresenter = contentAnalyticPresenterV2Provider.get();
  }

  /**
   * Lets a caller set just this field from a provider of its choice. There is no null check, so a
   * null instance fails with NullPointerException only after get() has already run.
   */
  public static void injectContentAnalyticPresenter(ContentAnalyticsAllTabFragmentV2 instance, Provider<ContentAnalyticPresenterV2> contentAnalyticPresenterV2Provider) {
    instance.mContentAnalyticPresenter = contentAnalyticPresenterV2Provider.get();
  }
}
