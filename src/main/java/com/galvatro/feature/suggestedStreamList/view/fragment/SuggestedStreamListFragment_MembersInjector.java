/*
 * Assigns four injected fields of SuggestedStreamListFragment: the analytics service, the event
 * bus, the mark-as-complete presenter and the suggested-stream presenter. The providers are
 * supplied when the injector is constructed. injectMembers sets all four fields in one pass. Each
 * static inject method sets a single field from a provider passed in by the caller.
 */
package com.galvatro.feature.suggestedStreamList.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.suggestedStreamList.presenter.SuggestedStreamListPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills SuggestedStreamListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class SuggestedStreamListFragment_MembersInjector implements MembersInjector<SuggestedStreamListFragment> {
  /**
   * Each of the four providers is kept for the injector's lifetime and called once per
   * injectMembers call.
   */
  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<SuggestedStreamListPresenter> suggestedStreamListPresenterProvider;

  public SuggestedStreamListFragment_MembersInjector(
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<SuggestedStreamListPresenter> suggestedStreamListPresenterProvider) {
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.suggestedStreamListPresenterProvider = suggestedStreamListPresenterProvider;
  }

  public static MembersInjector<SuggestedStreamListFragment> create(
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<SuggestedStreamListPresenter> suggestedStreamListPresenterProvider) {
    return new SuggestedStreamListFragment_MembersInjector(
        galvaTroAnalyticsServiceProvider,
        eventBusProvider,
        markAsCompletePresenterProvider,
        suggestedStreamListPresenterProvider);
  }

  @Override
  public void injectMembers(SuggestedStreamListFragment instance) {
    // Rejects a null fragment before any provider is called, so a failed call creates no objects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order. If a provider throws, the fields already assigned keep
    // their new values and the rest keep their old ones, which can leave the fragment partly
    // injected.
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mSuggestedStreamListPresenter = suggestedStreamListPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do not check instance for null. A null instance
   * throws NullPointerException at the assignment, after the provider has already run.
   */
  public static void injectGalvaTroAnalyticsService(SuggestedStreamListFragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectEventBus(SuggestedStreamListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectMarkAsCompletePresenter(SuggestedStreamListFragment instance, Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
  }

  public static void injectSuggestedStreamListPresenter(SuggestedStreamListFragment instance, Provider<SuggestedStreamListPresenter> suggestedStreamListPresenterProvider) {
    instance.mSuggestedStreamListPresenter = suggestedStreamListPresenterProvider.get();
  }
}
