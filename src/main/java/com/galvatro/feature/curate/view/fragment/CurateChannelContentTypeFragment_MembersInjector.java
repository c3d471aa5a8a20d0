/*
 * Sets the fragment's event bus, presenter and analytics service fields by pulling one value from
 * each of three providers. injectMembers() sets all three in a fixed order. The static inject
 * methods each set a single field, taking the provider as an argument. The fields are assigned
 * directly, so they must stay non-private and reachable from this package.
 */
package com.galvatro.feature.curate.view.fragment;

import com.galvatro.feature.curate.view.presenter.CurateChannelContentFragmentPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills CurateChannelContentTypeFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CurateChannelContentTypeFragment_MembersInjector implements MembersInjector<CurateChannelContentTypeFragment> {
  /**
   * The three providers are stored as given and not called until injection, so nothing is built
   * when the injector is created.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CurateChannelContentFragmentPresenter> curateChannelContentFragmentPresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public CurateChannelContentTypeFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<CurateChannelContentFragmentPresenter> curateChannelContentFragmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.curateChannelContentFragmentPresenterProvider = curateChannelContentFragmentPresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<CurateChannelContentTypeFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<CurateChannelContentFragmentPresenter> curateChannelContentFragmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new CurateChannelContentTypeFragment_MembersInjector(
        eventBusProvider,
        curateChannelContentFragmentPresenterProvider,
        galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(CurateChannelContentTypeFragment instance) {
    // Only this whole-object path checks for null; the static single-field methods dereference
    // instance directly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is event bus, then presenter, then analytics service. Each get() runs once per
    // injectMembers call, so injecting the same fragment twice asks each provider again and
    // overwrites the fields.
    instance.mEventBus = eventBusProvider.get();
    instance.mCurateChannelContentFragmentPresenter = curateChannelContentFragmentPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Calls get() on the provider passed in, each time, independent of the providers this injector
   * holds.
   */
  public static void injectEventBus(CurateChannelContentTypeFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Like the other static setters, this touches only its own field and leaves the other two as
   * they were.
   */
  public static void injectCurateChannelContentFragmentPresenter(CurateChannelContentTypeFragment instance, Provider<CurateChannelContentFragmentPresenter> curateChannelContentFragmentPresenterProvider) {
    instance.mCurateChannelContentFragmentPresenter = curateChannelContentFragmentPresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(CurateChannelContentTypeFragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
