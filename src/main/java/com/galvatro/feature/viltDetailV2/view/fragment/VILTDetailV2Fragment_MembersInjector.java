/*
 * Sets the fragment's event bus, analytics service and presenter by calling one provider for each,
 * either all at once through injectMembers or one field at a time through the static inject
 * methods. Only injectMembers checks the instance for null; the static helpers take their provider
 * as an argument and use no state of this class.
 */
package com.galvatro.feature.viltDetailV2.view.fragment;

import com.galvatro.feature.viltDetailV2.presenter.VILTDetailV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills VILTDetailV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class VILTDetailV2Fragment_MembersInjector implements MembersInjector<VILTDetailV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<VILTDetailV2Presenter> viltDetailV2PresenterProvider;

  public VILTDetailV2Fragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<VILTDetailV2Presenter> viltDetailV2PresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.viltDetailV2PresenterProvider = viltDetailV2PresenterProvider;
  }

  public static MembersInjector<VILTDetailV2Fragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<VILTDetailV2Presenter> viltDetailV2PresenterProvider) {
    return new VILTDetailV2Fragment_MembersInjector(
        eventBusProvider,
        galvaTroAnalyticsServiceProvider,
        viltDetailV2PresenterProvider);
  }

  @Override
  public void injectMembers(VILTDetailV2Fragment instance) {
    // Rejects null before any provider runs, so no provider is called for a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a provider throws, the fields already set keep their new
    // values and the later ones are left unchanged.
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    // Each injection asks the presenter provider again, so injecting the same fragment twice can
    // replace its presenter unless that provider is scoped.
    instance.mVILTDetailV2Presenter = viltDetailV2PresenterProvider.get();
  }

  public static void injectEventBus(VILTDetailV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(VILTDetailV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectVILTDetailV2Presenter(VILTDetailV2Fragment instance, Provider<VILTDetailV2Presenter> viltDetailV2PresenterProvider) {
    instance.mVILTDetailV2Presenter = viltDetailV2PresenterProvider.get();
  }
}
