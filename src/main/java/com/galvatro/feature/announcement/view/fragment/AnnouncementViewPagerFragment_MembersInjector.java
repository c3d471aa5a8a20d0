/*
 * Sets the web-risk middleware field of an AnnouncementViewPagerFragment from a provider;
 * injectMembers() checks the instance first, and the static injectWebRiskMiddleware() does the
 * bare assignment.
 */
package com.galvatro.feature.announcement.view.fragment;

import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AnnouncementViewPagerFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class AnnouncementViewPagerFragment_MembersInjector implements MembersInjector<AnnouncementViewPagerFragment> {
  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  public AnnouncementViewPagerFragment_MembersInjector(
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
  }

  public static MembersInjector<AnnouncementViewPagerFragment> create(
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    return new AnnouncementViewPagerFragment_MembersInjector(webRiskMiddlewareProvider);
  }

  @Override
  public void injectMembers(AnnouncementViewPagerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read only at injection time, so a fragment keeps the instance it got here
    // even if the provider would later return another.
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }

  public static void injectWebRiskMiddleware(AnnouncementViewPagerFragment instance, Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    // Without the null check of injectMembers(), a null instance fails with a NullPointerException
    // at the field write.
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }
}
