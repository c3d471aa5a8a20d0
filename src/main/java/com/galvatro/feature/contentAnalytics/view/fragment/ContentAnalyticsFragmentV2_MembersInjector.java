/*
 * Assigns ContentAnalyticsFragmentV2's presenter field from a stored provider. The provider is
 * called only when injectMembers or the static helper runs, not when the injector is created.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ContentAnalyticsFragmentV2's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ContentAnalyticsFragmentV2_MembersInjector implements MembersInjector<ContentAnalyticsFragmentV2> {
  private final Provider<ContentAnalyticPresenterV2> contentAnalyticPresenterV2Provider;

  public ContentAnalyticsFragmentV2_MembersInjector(
      Provider<ContentAnalyticPresenterV2> contentAnalyticPresenterV2Provider) {
    this.contentAnalyticPresenterV2Provider = contentAnalyticPresenterV2Provider;
  }

  public static MembersInjector<ContentAnalyticsFragmentV2> create(
      Provider<ContentAnalyticPresenterV2> contentAnalyticPresenterV2Provider) {
    return new ContentAnalyticsFragmentV2_MembersInjector(contentAnalyticPresenterV2Provider);
  }

  @Override
  public void injectMembers(ContentAnalyticsFragmentV2 instance) {
    // The null check comes before get(), so a null fragment costs no presenter construction and
    // fails with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContentAnalyticPresenter = contentAnalyticPresenterV2Provider.get();
  }

  /**
   * Injects only this field with the given provider. Without a null check, a null instance throws
   * NullPointerException after the provider has already built a presenter.
   */
  public static void injectContentAnalyticPresenter(ContentAnalyticsFragmentV2 instance, Provider<ContentAnalyticPresenterV2> contentAnalyticPresenterV2Provider) {
    instance.mContentAnalyticPresenter = contentAnalyticPresenterV2Provider.get();
  }
}
