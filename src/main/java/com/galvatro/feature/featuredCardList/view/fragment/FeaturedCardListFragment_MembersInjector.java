/*
 * Fills the four injected fields of a FeaturedCardListFragment from the providers given to the
 * constructor. The static create method does the same as the constructor. injectMembers does the
 * work each time it is called on a fragment.
 */
package com.galvatro.feature.featuredCardList.view.fragment;

import com.galvatro.feature.featuredCardList.presenter.FeaturedCardPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class FeaturedCardListFragment_MembersInjector implements MembersInjector<FeaturedCardListFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again. Whether that
   * gives a shared object or a new one depends on the provider passed in.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<FeaturedCardPresenter> feedListPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public FeaturedCardListFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<FeaturedCardPresenter> feedListPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.feedListPresenterProvider = feedListPresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<FeaturedCardListFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<FeaturedCardPresenter> feedListPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new FeaturedCardListFragment_MembersInjector(eventBusProvider, feedListPresenterProvider, markAsCompletePresenterProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(FeaturedCardListFragment instance) {
    // A null fragment is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, each from one get() call. If a provider throws, the fields set
    // before it keep their new values and the later ones keep their old values.
    instance.mEventBus = eventBusProvider.get();
    instance.mFeedListPresenter = feedListPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
