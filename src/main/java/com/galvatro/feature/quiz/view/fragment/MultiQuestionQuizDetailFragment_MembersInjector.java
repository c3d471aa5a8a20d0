/*
 * Supplies MultiQuestionQuizDetailFragment with its presenter, event bus and analytics service.
 * create wraps three providers, and injectMembers assigns all three fields from them in that
 * order. Each of the three static methods assigns one field, for a caller that has no injector
 * instance.
 */
package com.galvatro.feature.quiz.view.fragment;

import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills MultiQuestionQuizDetailFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class MultiQuestionQuizDetailFragment_MembersInjector implements MembersInjector<MultiQuestionQuizDetailFragment> {
  /**
   * Providers are stored rather than their values, and instances are fetched only when
   * injectMembers or a static method runs.
   */
  private final Provider<MultiQuestionQuizDetailPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider;

  public MultiQuestionQuizDetailFragment_MembersInjector(
      Provider<MultiQuestionQuizDetailPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mGalvaTroAnalyticsServiceProvider = mGalvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<MultiQuestionQuizDetailFragment> create(
      Provider<MultiQuestionQuizDetailPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    return new MultiQuestionQuizDetailFragment_MembersInjector(
        mPresenterProvider, mEventBusProvider, mGalvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(MultiQuestionQuizDetailFragment instance) {
    // A null fragment fails here, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow the constructor order. If a provider throws, the fields assigned before
    // it stay set and the later ones stay as they were, which for a fresh fragment means
    // uninitialized lateinit.
    instance.mPresenter = mPresenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
    instance.mGalvaTroAnalyticsService = mGalvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Writes only mPresenter and has no null check, so a null instance fails on the field write.
   */
  public static void injectMPresenter(
      MultiQuestionQuizDetailFragment instance, Provider<MultiQuestionQuizDetailPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMEventBus(
      MultiQuestionQuizDetailFragment instance, Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMGalvaTroAnalyticsService(
      MultiQuestionQuizDetailFragment instance,
      Provider<GalvaTroAnalyticsService> mGalvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = mGalvaTroAnalyticsServiceProvider.get();
  }
}
