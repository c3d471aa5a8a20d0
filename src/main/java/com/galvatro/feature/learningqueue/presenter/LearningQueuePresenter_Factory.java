/*
 * Dagger factory for LearningQueuePresenter: the constructor or create() stores one provider per
 * interactor, and each get() asks both providers for a value and passes them to the presenter's
 * constructor, GetCourseList first and GetEnrolledCourseList second.
 */
package com.galvatro.feature.learningqueue.presenter;

import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LearningQueuePresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class LearningQueuePresenter_Factory implements Factory<LearningQueuePresenter> {
  private final Provider<GetCourseList> getCourseListProvider;

  private final Provider<GetEnrolledCourseList> getEnrolledCourseListProvider;

  public LearningQueuePresenter_Factory(
      Provider<GetCourseList> getCourseListProvider,
      Provider<GetEnrolledCourseList> getEnrolledCourseListProvider) {
    this.getCourseListProvider = getCourseListProvider;
    this.getEnrolledCourseListProvider = getEnrolledCourseListProvider;
  }

  @Override
  public LearningQueuePresenter get() {
    // Both providers are called on every get(), so the providers' scope decides whether two
    // presenters share the same interactor objects.
    return new LearningQueuePresenter(getCourseListProvider.get(), getEnrolledCourseListProvider.get());
  }

  /**
   * Has the same effect as calling the constructor, but returns the factory typed as the Factory
   * interface.
   */
  public static Factory<LearningQueuePresenter> create(
      Provider<GetCourseList> getCourseListProvider,
      Provider<GetEnrolledCourseList> getEnrolledCourseListProvider) {
    return new LearningQueuePresenter_Factory(getCourseListProvider, getEnrolledCourseListProvider);
  }
}
