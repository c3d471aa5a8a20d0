/*
 * Assigns the fragment's presenter, web-risk middleware, event bus and analytics service by
 * calling one provider per field. A component calls injectMembers on a fragment instance, or the
 * static inject methods set single fields from a given provider. Nothing about the fragment is
 * stored, so one injector can fill many fragments.
 */
package com.galvatro.feature.textAndImageDetailV2.view.fragment;

import com.galvatro.feature.card.presenter.CardDetailBasePresenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills TextAndImageDetailV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class TextAndImageDetailV2Fragment_MembersInjector implements MembersInjector<TextAndImageDetailV2Fragment> {
  /**
   * The four providers are fixed at construction; create() is a static wrapper around the
   * constructor.
   */
  private final Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public TextAndImageDetailV2Fragment_MembersInjector(
      Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.cardDetailBasePresenterProvider = cardDetailBasePresenterProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<TextAndImageDetailV2Fragment> create(
      Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new TextAndImageDetailV2Fragment_MembersInjector(
        cardDetailBasePresenterProvider,
        webRiskMiddlewareProvider,
        eventBusProvider,
        galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(TextAndImageDetailV2Fragment instance) {
    // The null check runs before any provider is asked, so a null fragment triggers no dependency
    // creation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order; if a provider throws, the fields assigned before it stay
    // set and the rest keep their previous values.
    instance.presenter = cardDetailBasePresenterProvider.get();
    instance.webRiskMiddleware = webRiskMiddlewareProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.galvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Each static helper resolves its provider at call time and writes one field with no null check
   * on instance, so a null fragment raises NullPointerException from the field write.
   */
  public static void injectPresenter(TextAndImageDetailV2Fragment instance, Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider) {
    instance.presenter = cardDetailBasePresenterProvider.get();
  }

  public static void injectWebRiskMiddleware(TextAndImageDetailV2Fragment instance, Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    instance.webRiskMiddleware = webRiskMiddlewareProvider.get();
  }

  public static void injectEventBus(TextAndImageDetailV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(TextAndImageDetailV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.galvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
