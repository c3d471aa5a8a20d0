/*
 * Sets CourseFragment's two injected fields from Dagger providers. injectMembers() fills both
 * after a null check, and each static helper fills one field alone.
 */
package com.galvatro.feature.learningqueue.view.fragment;

import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills CourseFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CourseFragment_MembersInjector implements MembersInjector<CourseFragment> {
  private final Provider<LearningQueuePresenter> learningQueuePresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public CourseFragment_MembersInjector(
      Provider<LearningQueuePresenter> learningQueuePresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.learningQueuePresenterProvider = learningQueuePresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CourseFragment> create(
      Provider<LearningQueuePresenter> learningQueuePresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new CourseFragment_MembersInjector(learningQueuePresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CourseFragment instance) {
    // A null fragment fails here before any provider is called, instead of failing at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the event bus. Both are plain field writes, so the fields must
    // not be private.
    instance.mLearningQueuePresenter = learningQueuePresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Sets only the presenter and does no null check, so a null instance throws on the field write.
   */
  public static void injectLearningQueuePresenter(CourseFragment instance, Provider<LearningQueuePresenter> learningQueuePresenterProvider) {
    instance.mLearningQueuePresenter = learningQueuePresenterProvider.get();
  }

  /**
   * Sets only mEventBus and leaves the presenter as it was.
   */
  public static void injectEventBus(CourseFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
