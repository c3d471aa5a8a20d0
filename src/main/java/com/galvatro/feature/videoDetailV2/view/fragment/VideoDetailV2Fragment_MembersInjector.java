/*
 * Copies one instance from each of three providers into the fragment's analytics service, event
 * bus and presenter fields. create is how the component wiring obtains an injector; injectMembers
 * sets all three fields, while the static methods set one field each. The fields are assigned
 * directly, so they cannot be private in the fragment.
 */
package com.galvatro.feature.videoDetailV2.view.fragment;

import com.galvatro.feature.card.presenter.CardDetailBasePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills VideoDetailV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class VideoDetailV2Fragment_MembersInjector implements MembersInjector<VideoDetailV2Fragment> {
  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider;

  public VideoDetailV2Fragment_MembersInjector(
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider) {
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.cardDetailBasePresenterProvider = cardDetailBasePresenterProvider;
  }

  public static MembersInjector<VideoDetailV2Fragment> create(
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider) {
    return new VideoDetailV2Fragment_MembersInjector(
        galvaTroAnalyticsServiceProvider,
        eventBusProvider,
        cardDetailBasePresenterProvider);
  }

  @Override
  public void injectMembers(VideoDetailV2Fragment instance) {
    // Rejecting null first means no provider's get() runs for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in this order; if one get() throws, the fields before it remain set and those after
    // it keep their old values.
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mVideoDetailPresenter = cardDetailBasePresenterProvider.get();
  }

  /**
   * Sets just this one field and leaves the other two alone; each static helper takes its own
   * provider instead of using this object's fields.
   */
  public static void injectGalvaTroAnalyticsService(VideoDetailV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectEventBus(VideoDetailV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectVideoDetailPresenter(VideoDetailV2Fragment instance, Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider) {
    instance.mVideoDetailPresenter = cardDetailBasePresenterProvider.get();
  }
}
