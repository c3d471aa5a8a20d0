/*
 * Fills DetailedCourseFragment's GetCoursePresenter and LearningQueuePresenter fields from two
 * Dagger providers. The injector is built with create or the constructor, and injectMembers then
 * pulls one value from each provider for each fragment. Each static helper assigns a single field
 * from a provider passed in at call time.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills DetailedCourseFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class DetailedCourseFragment_MembersInjector implements MembersInjector<DetailedCourseFragment> {
  private final Provider<GetCoursePresenter> getCoursePresenterProvider;

  private final Provider<LearningQueuePresenter> learningQueuePresenterProvider;

  public DetailedCourseFragment_MembersInjector(
      Provider<GetCoursePresenter> getCoursePresenterProvider,
      Provider<LearningQueuePresenter> learningQueuePresenterProvider) {
    this.getCoursePresenterProvider = getCoursePresenterProvider;
    this.learningQueuePresenterProvider = learningQueuePresenterProvider;
  }

  public static MembersInjector<DetailedCourseFragment> create(
      Provider<GetCoursePresenter> getCoursePresenterProvider,
      Provider<LearningQueuePresenter> learningQueuePresenterProvider) {
    return new DetailedCourseFragment_MembersInjector(
        getCoursePresenterProvider,
        learningQueuePresenterProvider);
  }

  @Override
  public void injectMembers(DetailedCourseFragment instance) {
    // Throws before either provider is asked for a value when the fragment is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order matters only on failure: if the first get() throws, mLearningQueuePresenter is
    // never assigned.
    instance.mGetCoursePresenter = getCoursePresenterProvider.get();
    instance.mLearningQueuePresenter = learningQueuePresenterProvider.get();
  }

  /**
   * Skips the null check done by injectMembers and leaves mLearningQueuePresenter untouched.
   */
  public static void injectGetCoursePresenter(DetailedCourseFragment instance, Provider<GetCoursePresenter> getCoursePresenterProvider) {
    instance.mGetCoursePresenter = getCoursePresenterProvider.get();
  }

  /**
   * Only mLearningQueuePresenter changes, and mGetCoursePresenter keeps its previous value.
   */
  public static void injectLearningQueuePresenter(DetailedCourseFragment instance, Provider<LearningQueuePresenter> learningQueuePresenterProvider) {
    instance.mLearningQueuePresenter = learningQueuePresenterProvider.get();
  }
}
