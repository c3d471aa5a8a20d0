/*
 * Supplies FeedListFragment with its feed presenter, analytics service, event bus and
 * mark-as-complete presenter. A component builds the injector once through create and calls
 * injectMembers for each fragment. The static inject methods each set a single field from a
 * provider the caller passes in.
 */
package com.galvatro.feature.feed.view.fragment;

import com.galvatro.feature.feed.presenter.FeedPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills FeedListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class FeedListFragment_MembersInjector implements MembersInjector<FeedListFragment> {
  private final Provider<FeedPresenter> feedPresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  /**
   * Stores the four providers without calling any of them.
   */
  public FeedListFragment_MembersInjector(
      Provider<FeedPresenter> feedPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    this.feedPresenterProvider = feedPresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
  }

  public static MembersInjector<FeedListFragment> create(
      Provider<FeedPresenter> feedPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    return new FeedListFragment_MembersInjector(
        feedPresenterProvider,
        galvaTroAnalyticsServiceProvider,
        eventBusProvider,
        markAsCompletePresenterProvider);
  }

  @Override
  public void injectMembers(FeedListFragment instance) {
    // Checked before any provider is asked, so a null fragment triggers no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a provider throws, the fields above it are already assigned
    // and those below keep their previous values.
    instance.mFeedListPresenter = feedPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    // The event bus comes from its provider like the other fields, so that provider's binding
    // decides whether this fragment and others share one bus.
    instance.mEventBus = eventBusProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
  }

  /**
   * Each static helper assigns one field, without the null check and without touching the other
   * three fields.
   */
  public static void injectFeedListPresenter(FeedListFragment instance, Provider<FeedPresenter> feedPresenterProvider) {
    instance.mFeedListPresenter = feedPresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(FeedListFragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectEventBus(FeedListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectMarkAsCompletePresenter(FeedListFragment instance, Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
  }
}
