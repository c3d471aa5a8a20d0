/*
 * Assigns the event bus, the course detail presenter and the web risk middleware into a fragment's
 * fields, taking one value from each stored provider. injectMembers sets all three. Each static
 * inject method sets one field from a provider passed in by the caller.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment;

import com.galvatro.feature.mkpCourseDetail.presenter.MKPCourseDetailPresenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills MKPCourseDetailFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class MKPCourseDetailFragment_MembersInjector implements MembersInjector<MKPCourseDetailFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<MKPCourseDetailPresenter> mkpCourseDetailPresenterProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  public MKPCourseDetailFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<MKPCourseDetailPresenter> mkpCourseDetailPresenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    this.eventBusProvider = eventBusProvider;
    this.mkpCourseDetailPresenterProvider = mkpCourseDetailPresenterProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
  }

  public static MembersInjector<MKPCourseDetailFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<MKPCourseDetailPresenter> mkpCourseDetailPresenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    return new MKPCourseDetailFragment_MembersInjector(
        eventBusProvider,
        mkpCourseDetailPresenterProvider,
        webRiskMiddlewareProvider);
  }

  @Override
  public void injectMembers(MKPCourseDetailFragment instance) {
    // A null fragment is rejected before any provider is asked, so a bad call triggers no provider
    // work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in order: event bus, presenter, then middleware. If a provider throws, the
    // earlier fields stay set and the later ones stay unset.
    instance.mEventBus = eventBusProvider.get();
    instance.mMKPCourseDetailPresenter = mkpCourseDetailPresenterProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }

  /**
   * Unlike injectMembers, these static methods do not check instance. With a null fragment, the
   * provider is still called, and then the field write throws NullPointerException.
   */
  public static void injectEventBus(MKPCourseDetailFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectMKPCourseDetailPresenter(MKPCourseDetailFragment instance, Provider<MKPCourseDetailPresenter> mkpCourseDetailPresenterProvider) {
    instance.mMKPCourseDetailPresenter = mkpCourseDetailPresenterProvider.get();
  }

  public static void injectWebRiskMiddleware(MKPCourseDetailFragment instance, Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }
}
