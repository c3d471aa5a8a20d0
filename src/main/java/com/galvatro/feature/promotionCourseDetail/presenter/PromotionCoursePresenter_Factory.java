/*
 * Creates PromotionCoursePresenter instances, taking the enroll use case from its provider on each
 * creation.
 */
package com.galvatro.feature.promotionCourseDetail.presenter;

import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PromotionCoursePresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class PromotionCoursePresenter_Factory implements Factory<PromotionCoursePresenter> {
  private final Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider;

  public PromotionCoursePresenter_Factory(
      Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider) {
    this.enrollPromotionalCourseProvider = enrollPromotionalCourseProvider;
  }

  @Override
  public PromotionCoursePresenter get() {
    // Whether two presenters share a use case depends on that provider; in
    // DaggerPromotionCourseComponent it is cached, so they do.
    return new PromotionCoursePresenter(enrollPromotionalCourseProvider.get());
  }

  /**
   * Does the same as the constructor; the component uses it to obtain this factory.
   */
  public static Factory<PromotionCoursePresenter> create(
      Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider) {
    return new PromotionCoursePresenter_Factory(enrollPromotionalCourseProvider);
  }
}
