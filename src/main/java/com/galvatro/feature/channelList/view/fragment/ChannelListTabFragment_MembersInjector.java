/*
 * Sets ChannelListTabFragment's presenter and event bus fields from two providers. injectMembers
 * rejects a null fragment and then fills both fields in a fixed order, presenter first. The two
 * static helpers each fill one field, can be called on their own, and skip that null check.
 */
package com.galvatro.feature.channelList.view.fragment;

import com.galvatro.feature.channelList.presenter.ChannelListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills ChannelListTabFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ChannelListTabFragment_MembersInjector implements MembersInjector<ChannelListTabFragment> {
  private final Provider<ChannelListPresenter> channelListPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public ChannelListTabFragment_MembersInjector(
      Provider<ChannelListPresenter> channelListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.channelListPresenterProvider = channelListPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ChannelListTabFragment> create(
      Provider<ChannelListPresenter> channelListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new ChannelListTabFragment_MembersInjector(channelListPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ChannelListTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is requested before the bus. If the presenter provider throws, the bus field
    // is left as it was.
    instance.mChannelListPresenter = channelListPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Fills only the presenter field, asking the provider on each call. A null instance gives a
   * plain NullPointerException.
   */
  public static void injectChannelListPresenter(ChannelListTabFragment instance, Provider<ChannelListPresenter> channelListPresenterProvider) {
    instance.mChannelListPresenter = channelListPresenterProvider.get();
  }

  /**
   * Replaces whatever bus the field held before with a fresh result from the provider. The
   * presenter field is not touched.
   */
  public static void injectEventBus(ChannelListTabFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
