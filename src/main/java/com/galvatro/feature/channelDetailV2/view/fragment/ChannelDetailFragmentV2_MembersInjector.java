/*
 * Keeps three providers fixed at construction, and in injectMembers calls get on each once,
 * writing the results into the fragment's event bus, analytics service and presenter fields. The
 * static inject methods each set one field without the null check, and create is a factory equal
 * to the constructor. The fragment's fields are written directly, so they must be visible from
 * this package, and injection has to run before the fragment reads them.
 */
package com.galvatro.feature.channelDetailV2.view.fragment;

import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills ChannelDetailFragmentV2's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ChannelDetailFragmentV2_MembersInjector implements MembersInjector<ChannelDetailFragmentV2> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<ChannelDetailV2Presenter> channelDetailV2PresenterProvider;

  public ChannelDetailFragmentV2_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<ChannelDetailV2Presenter> channelDetailV2PresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.channelDetailV2PresenterProvider = channelDetailV2PresenterProvider;
  }

  /**
   * No provider is checked for null here; a null provider fails only when injectMembers calls its
   * get.
   */
  public static MembersInjector<ChannelDetailFragmentV2> create(
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<ChannelDetailV2Presenter> channelDetailV2PresenterProvider) {
    return new ChannelDetailFragmentV2_MembersInjector(
        eventBusProvider,
        galvaTroAnalyticsServiceProvider,
        channelDetailV2PresenterProvider);
  }

  @Override
  public void injectMembers(ChannelDetailFragmentV2 instance) {
    // Fails with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if one get throws, the fields before it stay set and those
    // after it keep their old values.
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.channelDetailPresenter = channelDetailV2PresenterProvider.get();
  }

  public static void injectEventBus(ChannelDetailFragmentV2 instance, Provider<EventBus> eventBusProvider) {
    // With a null instance the provider's get still runs before the NullPointerException, since
    // Java evaluates the right side of a field assignment before checking the object.
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(ChannelDetailFragmentV2 instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectChannelDetailPresenter(ChannelDetailFragmentV2 instance, Provider<ChannelDetailV2Presenter> channelDetailV2PresenterProvider) {
    instance.channelDetailPresenter = channelDetailV2PresenterProvider.get();
  }
}
