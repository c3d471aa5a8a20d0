/*
 * Sets four injected fields of an ArticleDetailV2Fragment, its presenter, analytics service,
 * web-risk middleware and EventBus, each from its own provider. injectMembers() rejects a null
 * instance and then assigns all four in a fixed order, while the static per-field methods assign
 * one field each without any check.
 */
package com.galvatro.feature.articleDetailV2.view.fragment;

import com.galvatro.feature.articleDetailV2.presenter.ArticleDetailV2Presenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills ArticleDetailV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ArticleDetailV2Fragment_MembersInjector implements MembersInjector<ArticleDetailV2Fragment> {
  /**
   * Each provider is asked only when a fragment is injected, not when this injector is built.
   */
  private final Provider<ArticleDetailV2Presenter> articleDetailV2PresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  private final Provider<EventBus> eventBusProvider;

  public ArticleDetailV2Fragment_MembersInjector(
      Provider<ArticleDetailV2Presenter> articleDetailV2PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<EventBus> eventBusProvider) {
    this.articleDetailV2PresenterProvider = articleDetailV2PresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ArticleDetailV2Fragment> create(
      Provider<ArticleDetailV2Presenter> articleDetailV2PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<EventBus> eventBusProvider) {
    // create() only forwards to the constructor; both take the providers in the same order.
    return new ArticleDetailV2Fragment_MembersInjector(
        articleDetailV2PresenterProvider,
        galvaTroAnalyticsServiceProvider,
        webRiskMiddlewareProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(ArticleDetailV2Fragment instance) {
    // Failing here means none of the four fields is written for a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order; if a provider throws, the fields after it stay unset while
    // those before it are already assigned.
    instance.mArticleDetailV2Presenter = articleDetailV2PresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
    // Whether this is a shared EventBus depends on how its provider is bound, not on this
    // injector.
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectArticleDetailV2Presenter(ArticleDetailV2Fragment instance, Provider<ArticleDetailV2Presenter> articleDetailV2PresenterProvider) {
    // Like the other static setters below, this calls the provider once and writes one field; a
    // null instance throws a NullPointerException at the write.
    instance.mArticleDetailV2Presenter = articleDetailV2PresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(ArticleDetailV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectWebRiskMiddleware(ArticleDetailV2Fragment instance, Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }

  public static void injectEventBus(ArticleDetailV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
