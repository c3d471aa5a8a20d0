/*
 * Sets the fragment's presenter and event bus from two providers, either together through
 * injectMembers() or one field at a time through the static helpers.
 */
package com.galvatro.feature.suggestedInfluencerList.view.fragment;

import com.galvatro.feature.suggestedInfluencerList.presenter.SuggestedInfluencerListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills SuggestedInfluencerListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class SuggestedInfluencerListFragment_MembersInjector implements MembersInjector<SuggestedInfluencerListFragment> {
  /**
   * Providers are kept rather than their values, so every injection asks them again.
   */
  private final Provider<SuggestedInfluencerListPresenter> suggestedInfluencerListPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public SuggestedInfluencerListFragment_MembersInjector(
      Provider<SuggestedInfluencerListPresenter> suggestedInfluencerListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.suggestedInfluencerListPresenterProvider = suggestedInfluencerListPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SuggestedInfluencerListFragment> create(
      Provider<SuggestedInfluencerListPresenter> suggestedInfluencerListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new SuggestedInfluencerListFragment_MembersInjector(
        suggestedInfluencerListPresenterProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(SuggestedInfluencerListFragment instance) {
    // Only injectMembers() checks for null up front. The static helpers below fail on the field
    // assignment itself, with a plain NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is fetched before the event bus, so if the presenter provider throws,
    // mEventBus is left untouched.
    instance.mSuggestedInfluencerListPresenter = suggestedInfluencerListPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Each static helper sets a single field from its provider. Callers can therefore inject the two
   * members separately and in either order.
   */
  public static void injectSuggestedInfluencerListPresenter(SuggestedInfluencerListFragment instance, Provider<SuggestedInfluencerListPresenter> suggestedInfluencerListPresenterProvider) {
    instance.mSuggestedInfluencerListPresenter = suggestedInfluencerListPresenterProvider.get();
  }

  public static void injectEventBus(SuggestedInfluencerListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
