/*
 * Assigns the four injected fields of a JourneyDetailV2Fragment from Dagger providers.
 * injectMembers fills all four at once, and each static inject method fills one. The fields are
 * written directly onto the fragment, so they must stay non-private and keep these exact names.
 * Nothing is cached here: every assignment is a fresh provider call.
 */
package com.galvatro.feature.journeyDetailV2;

import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills JourneyDetailV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class JourneyDetailV2Fragment_MembersInjector implements MembersInjector<JourneyDetailV2Fragment> {
  /**
   * Providers are kept instead of instances, so each injectMembers call asks them again. Two
   * fragments share a service only if its provider returns the same object.
   */
  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JourneyDetailV2Presenter> journeyDetailV2PresenterProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  public JourneyDetailV2Fragment_MembersInjector(
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JourneyDetailV2Presenter> journeyDetailV2PresenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.journeyDetailV2PresenterProvider = journeyDetailV2PresenterProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
  }

  public static MembersInjector<JourneyDetailV2Fragment> create(
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JourneyDetailV2Presenter> journeyDetailV2PresenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    return new JourneyDetailV2Fragment_MembersInjector(
        galvaTroAnalyticsServiceProvider,
        eventBusProvider,
        journeyDetailV2PresenterProvider,
        webRiskMiddlewareProvider);
  }

  @Override
  public void injectMembers(JourneyDetailV2Fragment instance) {
    // A null fragment fails here with a message naming the cause, not later on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order. If a provider throws, the fields before it are already set
    // and the rest keep their previous values.
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mJourneyDetailV2Presenter = journeyDetailV2PresenterProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }

  /**
   * Each static method sets one field with its own get() and skips the null check, so a null
   * instance fails with a plain NullPointerException.
   */
  public static void injectGalvaTroAnalyticsService(JourneyDetailV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectEventBus(JourneyDetailV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectJourneyDetailV2Presenter(JourneyDetailV2Fragment instance, Provider<JourneyDetailV2Presenter> journeyDetailV2PresenterProvider) {
    instance.mJourneyDetailV2Presenter = journeyDetailV2PresenterProvider.get();
  }

  public static void injectWebRiskMiddleware(JourneyDetailV2Fragment instance, Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }
}
