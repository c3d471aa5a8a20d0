/*
 * Sets the fragment's presenter, event bus and analytics service fields from three providers.
 * injectMembers fills all three after a null check, while each static helper sets a single field
 * from a provider it is handed. The fields are written directly, so they cannot be private on the
 * fragment.
 */
package com.galvatro.feature.channelDetailViewAll.view.fragment;

import com.galvatro.feature.channelDetailViewAll.presenter.ChannelDetailViewAllPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills ChannelDetailViewAllFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ChannelDetailViewAllFragment_MembersInjector implements MembersInjector<ChannelDetailViewAllFragment> {
  private final Provider<ChannelDetailViewAllPresenter> channelDetailViewAllPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public ChannelDetailViewAllFragment_MembersInjector(
      Provider<ChannelDetailViewAllPresenter> channelDetailViewAllPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    // The providers are only stored here; nothing is fetched until an injection runs.
    this.channelDetailViewAllPresenterProvider = channelDetailViewAllPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<ChannelDetailViewAllFragment> create(
      Provider<ChannelDetailViewAllPresenter> channelDetailViewAllPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new ChannelDetailViewAllFragment_MembersInjector(
        channelDetailViewAllPresenterProvider,
        eventBusProvider,
        galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(ChannelDetailViewAllFragment instance) {
    // A null fragment fails with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in presenter, event bus, analytics order; if one throws, the fields
    // before it are already set and the later ones keep their old values.
    instance.mChannelDetailViewAllPresenter = channelDetailViewAllPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance, so a null fragment fails with a
   * plain NullPointerException on the field write.
   */
  public static void injectChannelDetailViewAllPresenter(ChannelDetailViewAllFragment instance, Provider<ChannelDetailViewAllPresenter> channelDetailViewAllPresenterProvider) {
    instance.mChannelDetailViewAllPresenter = channelDetailViewAllPresenterProvider.get();
  }

  public static void injectEventBus(ChannelDetailViewAllFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(ChannelDetailViewAllFragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
