/*
 * Injects three dependencies into the course-detail fragment: a course presenter, an event bus and
 * a learning-queue presenter. create() and the constructor only store providers. Nothing is
 * fetched until injectMembers() runs, which calls get() on each provider in a fixed order. The
 * three static inject methods each set one field from a provider, for callers that fill fields
 * separately.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills NewDetailedCourseFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class NewDetailedCourseFragment_MembersInjector implements MembersInjector<NewDetailedCourseFragment> {
  /**
   * Providers are stored rather than values, so every injectMembers() call fetches again from each
   * one.
   */
  private final Provider<GetCoursePresenter> getCoursePresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LearningQueuePresenter> learningQueuePresenterProvider;

  public NewDetailedCourseFragment_MembersInjector(
      Provider<GetCoursePresenter> getCoursePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LearningQueuePresenter> learningQueuePresenterProvider) {
    this.getCoursePresenterProvider = getCoursePresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.learningQueuePresenterProvider = learningQueuePresenterProvider;
  }

  public static MembersInjector<NewDetailedCourseFragment> create(
      Provider<GetCoursePresenter> getCoursePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LearningQueuePresenter> learningQueuePresenterProvider) {
    return new NewDetailedCourseFragment_MembersInjector(
        getCoursePresenterProvider,
        eventBusProvider,
        learningQueuePresenterProvider);
  }

  @Override
  public void injectMembers(NewDetailedCourseFragment instance) {
    // A null fragment is rejected before any provider is asked, so no get() runs for a failed
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order: course presenter, event bus, learning-queue presenter. If
    // one get() throws, the fields after it stay unset.
    instance.mGetCoursePresenter = getCoursePresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mLearningQueuePresenter = learningQueuePresenterProvider.get();
  }

  /**
   * Unlike injectMembers(), this method has no null check. A null instance throws
   * NullPointerException at the field write, after get() has already run.
   */
  public static void injectGetCoursePresenter(NewDetailedCourseFragment instance, Provider<GetCoursePresenter> getCoursePresenterProvider) {
    instance.mGetCoursePresenter = getCoursePresenterProvider.get();
  }

  public static void injectEventBus(NewDetailedCourseFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectLearningQueuePresenter(NewDetailedCourseFragment instance, Provider<LearningQueuePresenter> learningQueuePresenterProvider) {
    instance.mLearningQueuePresenter = learningQueuePresenterProvider.get();
  }
}
