/*
 * Dagger uses this injector to fill three fields of the podcast detail fragment from providers:
 * the presenter, the analytics service and the event bus. create() wraps the three providers, and
 * injectMembers() sets all three fields in one call. The static methods each set a single field
 * from a given provider, independently of one another.
 */
package com.galvatro.feature.podcastDetailV2.view.fragment;

import com.galvatro.feature.podcastDetailV2.presenter.PodcastDetailV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills PodcastDetailV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class PodcastDetailV2Fragment_MembersInjector implements MembersInjector<PodcastDetailV2Fragment> {
  /**
   * Providers are stored instead of values, so nothing is built until injection actually happens.
   */
  private final Provider<PodcastDetailV2Presenter> podcastDetailV2PresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public PodcastDetailV2Fragment_MembersInjector(
      Provider<PodcastDetailV2Presenter> podcastDetailV2PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.podcastDetailV2PresenterProvider = podcastDetailV2PresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<PodcastDetailV2Fragment> create(
      Provider<PodcastDetailV2Presenter> podcastDetailV2PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new PodcastDetailV2Fragment_MembersInjector(
        podcastDetailV2PresenterProvider,
        galvaTroAnalyticsServiceProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(PodcastDetailV2Fragment instance) {
    // Rejects null up front with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Unless the presenter binding is scoped, each injection gets a newly built presenter.
    instance.mPodcastDetailV2Presenter = podcastDetailV2PresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Each call invokes get() again, so calling it twice may replace the fragment's presenter with a
   * different instance.
   */
  public static void injectPodcastDetailV2Presenter(PodcastDetailV2Fragment instance, Provider<PodcastDetailV2Presenter> podcastDetailV2PresenterProvider) {
    instance.mPodcastDetailV2Presenter = podcastDetailV2PresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(PodcastDetailV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectEventBus(PodcastDetailV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
