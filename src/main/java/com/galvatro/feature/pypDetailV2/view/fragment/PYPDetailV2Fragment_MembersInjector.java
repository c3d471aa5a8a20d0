/*
 * Assigns the presenter, analytics service and event bus of a PYPDetailV2Fragment by asking one
 * held Provider for each. A component builds the injector once through create(). It then hands
 * every fragment to injectMembers(), which calls each provider's get() afresh for that fragment.
 * The static inject* helpers perform one of those assignments on its own, for callers that hold
 * the fragment and a provider but no injector.
 */
package com.galvatro.feature.pypDetailV2.view.fragment;

import com.galvatro.feature.pypDetailV2.presenter.PYPDetailV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills PYPDetailV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class PYPDetailV2Fragment_MembersInjector implements MembersInjector<PYPDetailV2Fragment> {
  private final Provider<PYPDetailV2Presenter> pypDetailV2PresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public PYPDetailV2Fragment_MembersInjector(
      Provider<PYPDetailV2Presenter> pypDetailV2PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.pypDetailV2PresenterProvider = pypDetailV2PresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<PYPDetailV2Fragment> create(
      Provider<PYPDetailV2Presenter> pypDetailV2PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new PYPDetailV2Fragment_MembersInjector(
        pypDetailV2PresenterProvider,
        galvaTroAnalyticsServiceProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(PYPDetailV2Fragment instance) {
    // The check runs before any get(), so a null fragment costs no provider work and fails with a
    // clear message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run presenter, then analytics service, then event bus. If one get() throws, the
    // fields after it are left untouched, so a fragment can end up half-injected.
    instance.mPYPDetailPresenter = pypDetailV2PresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * These helpers do no null check. With a null fragment, Java evaluates the provider's get()
   * first and only then throws NullPointerException on the field store.
   */
  public static void injectPYPDetailPresenter(PYPDetailV2Fragment instance, Provider<PYPDetailV2Presenter> pypDetailV2PresenterProvider) {
    instance.mPYPDetailPresenter = pypDetailV2PresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(PYPDetailV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectEventBus(PYPDetailV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
