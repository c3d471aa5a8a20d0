/*
 * Constructs SuggestedCourseListPresenter from one GetPromotionalCourseList and one
 * EnrollPromotionalCourse, pulled from the given providers in that constructor order. create() and
 * the public constructor do the same thing. Neither checks the providers for null, so a null
 * provider fails only at get().
 */
package com.galvatro.feature.suggestedCourseList.presenter;

import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SuggestedCourseListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class SuggestedCourseListPresenter_Factory implements Factory<SuggestedCourseListPresenter> {
  private final Provider<GetPromotionalCourseList> getPromotionalCourseListProvider;

  private final Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider;

  public SuggestedCourseListPresenter_Factory(
      Provider<GetPromotionalCourseList> getPromotionalCourseListProvider,
      Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider) {
    this.getPromotionalCourseListProvider = getPromotionalCourseListProvider;
    this.enrollPromotionalCourseProvider = enrollPromotionalCourseProvider;
  }

  @Override
  public SuggestedCourseListPresenter get() {
    // Each call reads both providers again, so whether the use cases are shared depends on those
    // providers; in DaggerSuggestedCourseComponent they are DoubleCheck-cached.
    return new SuggestedCourseListPresenter(getPromotionalCourseListProvider.get(), enrollPromotionalCourseProvider.get());
  }

  public static Factory<SuggestedCourseListPresenter> create(
      Provider<GetPromotionalCourseList> getPromotionalCourseListProvider,
      Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider) {
    return new SuggestedCourseListPresenter_Factory(
        getPromotionalCourseListProvider,
        enrollPromotionalCourseProvider);
  }
}
