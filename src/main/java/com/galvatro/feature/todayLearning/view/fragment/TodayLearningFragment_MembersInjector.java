/*
 * Sets a TodayLearningFragment's four dependencies (mark-as-complete presenter, today-learning
 * presenter, analytics service and event bus) by writing its fields directly, so those fields must
 * be visible in this package. injectMembers sets all four in one call. Each static inject method
 * sets a single field from the provider it is given and can be used on its own.
 */
package com.galvatro.feature.todayLearning.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.todayLearning.presenter.TodayLearningPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills TodayLearningFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class TodayLearningFragment_MembersInjector implements MembersInjector<TodayLearningFragment> {
  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<TodayLearningPresenter> todayLearningPresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Stores the providers without calling them, so building this injector creates no dependency;
   * nothing is resolved until a field is injected.
   */
  public TodayLearningFragment_MembersInjector(
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<TodayLearningPresenter> todayLearningPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.todayLearningPresenterProvider = todayLearningPresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Does the same as the constructor and checks no argument, so a null provider only shows up as a
   * NullPointerException during injection.
   */
  public static MembersInjector<TodayLearningFragment> create(
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<TodayLearningPresenter> todayLearningPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new TodayLearningFragment_MembersInjector(
        markAsCompletePresenterProvider,
        todayLearningPresenterProvider,
        galvaTroAnalyticsServiceProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(TodayLearningFragment instance) {
    // Fails at once with a clear message instead of letting the first field write throw a bare
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this fixed order. If a provider throws, the fields after it stay unset
    // while the earlier ones keep their new values.
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mTodayLearningPresenter = todayLearningPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do not check the instance for null, so a null
   * fragment throws at the field write.
   */
  public static void injectMarkAsCompletePresenter(TodayLearningFragment instance, Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
  }

  public static void injectTodayLearningPresenter(TodayLearningFragment instance, Provider<TodayLearningPresenter> todayLearningPresenterProvider) {
    instance.mTodayLearningPresenter = todayLearningPresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(TodayLearningFragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectEventBus(TodayLearningFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
