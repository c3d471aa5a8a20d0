/*
 * Assigns three fields on an explorer fragment, a presenter, an event bus and an analytics
 * service, from three providers it keeps from construction. injectMembers() fills all three in a
 * fixed order after a null check. Each static inject method sets a single field from a provider
 * passed to it, for a caller that fills fields one at a time. Whether two fragments share an
 * object depends only on the provider behind each field.
 */
package com.galvatro.feature.podcast.view.fragment;

import com.galvatro.feature.podcast.presenter.PodCastExplorerPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills PodCastExplorerFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class PodCastExplorerFragment_MembersInjector implements MembersInjector<PodCastExplorerFragment> {
  private final Provider<PodCastExplorerPresenter> podCastExplorerPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * Keeps the providers without calling them; no object is created until the first injection.
   */
  public PodCastExplorerFragment_MembersInjector(
      Provider<PodCastExplorerPresenter> podCastExplorerPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.podCastExplorerPresenterProvider = podCastExplorerPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<PodCastExplorerFragment> create(
      Provider<PodCastExplorerPresenter> podCastExplorerPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new PodCastExplorerFragment_MembersInjector(
        podCastExplorerPresenterProvider,
        eventBusProvider,
        galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(PodCastExplorerFragment instance) {
    // A null fragment fails before any get(), so no provider does work for an invalid target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in the order presenter, event bus, analytics service. If one get()
    // throws, the fields after it keep their earlier values.
    instance.mPodCastExplorerPresenter = podCastExplorerPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Has no null check: get() runs first, and only then does the write fail on a null instance.
   */
  public static void injectPodCastExplorerPresenter(PodCastExplorerFragment instance, Provider<PodCastExplorerPresenter> podCastExplorerPresenterProvider) {
    instance.mPodCastExplorerPresenter = podCastExplorerPresenterProvider.get();
  }

  public static void injectEventBus(PodCastExplorerFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * The analytics field can be set by itself this way, leaving the presenter and event bus as they
   * are.
   */
  public static void injectGalvaTroAnalyticsService(PodCastExplorerFragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
