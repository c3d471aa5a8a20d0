/*
 * Assigns a presenter and an event bus to a channel-detail fragment's fields, taking one value
 * from each of two providers. A caller either builds an injector with create() and calls
 * injectMembers() for each fragment, or uses the static inject methods to set one field at a time.
 * Both paths call get() once per field per injection, so a scoped provider hands every fragment
 * the same object and an unscoped one hands each fragment a new one.
 */
package com.galvatro.feature.podcast.view.fragment;

import com.galvatro.feature.podcast.presenter.PodCastExplorerChannelDetailPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills PodCastExplorerChannelDetailFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class PodCastExplorerChannelDetailFragment_MembersInjector implements MembersInjector<PodCastExplorerChannelDetailFragment> {
  private final Provider<PodCastExplorerChannelDetailPresenter> podCastExplorerChannelDetailPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Stores the providers without calling them, so building the injector creates no presenter or
   * bus until injectMembers() runs.
   */
  public PodCastExplorerChannelDetailFragment_MembersInjector(
      Provider<PodCastExplorerChannelDetailPresenter> podCastExplorerChannelDetailPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.podCastExplorerChannelDetailPresenterProvider = podCastExplorerChannelDetailPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<PodCastExplorerChannelDetailFragment> create(
      Provider<PodCastExplorerChannelDetailPresenter> podCastExplorerChannelDetailPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new PodCastExplorerChannelDetailFragment_MembersInjector(
        podCastExplorerChannelDetailPresenterProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(PodCastExplorerChannelDetailFragment instance) {
    // A null fragment is rejected before any provider is touched, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is fetched before the event bus; if this get() throws, mEventBus keeps
    // whatever value it had.
    instance.mPodCastExplorerChannelDetailPresenter = podCastExplorerChannelDetailPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Has no null check. Java evaluates get() before it writes the field, so with a null instance
   * the provider still does its work before the NullPointerException.
   */
  public static void injectPodCastExplorerChannelDetailPresenter(PodCastExplorerChannelDetailFragment instance, Provider<PodCastExplorerChannelDetailPresenter> podCastExplorerChannelDetailPresenterProvider) {
    instance.mPodCastExplorerChannelDetailPresenter = podCastExplorerChannelDetailPresenterProvider.get();
  }

  /**
   * Uses only the provider passed in and not an injector's stored one, so it works without an
   * injector instance.
   */
  public static void injectEventBus(PodCastExplorerChannelDetailFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
