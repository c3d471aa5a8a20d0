/*
 * Assigns a SuggestedChannelListFragment's event bus and presenter fields. Both can be set
 * together through injectMembers(), or one at a time through static helpers that take a provider
 * per call.
 */
package com.galvatro.feature.suggestedChannelList.view.fragment;

import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills SuggestedChannelListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class SuggestedChannelListFragment_MembersInjector implements MembersInjector<SuggestedChannelListFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SuggestedChannelListPresenter> suggestedChannelListPresenterProvider;

  public SuggestedChannelListFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<SuggestedChannelListPresenter> suggestedChannelListPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.suggestedChannelListPresenterProvider = suggestedChannelListPresenterProvider;
  }

  public static MembersInjector<SuggestedChannelListFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<SuggestedChannelListPresenter> suggestedChannelListPresenterProvider) {
    return new SuggestedChannelListFragment_MembersInjector(
        eventBusProvider,
        suggestedChannelListPresenterProvider);
  }

  @Override
  public void injectMembers(SuggestedChannelListFragment instance) {
    // This guard covers only this path. The static helpers below write to the instance without a
    // check, so a null there fails with a plain NullPointerException at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is assigned before the presenter, so if the presenter provider throws, the
    // fragment keeps the bus already set.
    instance.mEventBus = eventBusProvider.get();
    instance.mSuggestedChannelListPresenter = suggestedChannelListPresenterProvider.get();
  }

  /**
   * Reads the provider once per call. Calling it twice on one fragment replaces the field with
   * whatever the provider returns the second time.
   */
  public static void injectEventBus(SuggestedChannelListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectSuggestedChannelListPresenter(SuggestedChannelListFragment instance, Provider<SuggestedChannelListPresenter> suggestedChannelListPresenterProvider) {
    instance.mSuggestedChannelListPresenter = suggestedChannelListPresenterProvider.get();
  }
}
