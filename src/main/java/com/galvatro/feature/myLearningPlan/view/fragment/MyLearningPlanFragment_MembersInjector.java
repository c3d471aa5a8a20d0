/*
 * Sets the learning-plan fragment's event bus and presenter. injectMembers fills both after a null
 * check. The two static inject methods each fill one field from a provider without that check, so
 * a null fragment fails on the field write.
 */
package com.galvatro.feature.myLearningPlan.view.fragment;

import com.galvatro.feature.myLearningPlan.presenter.MyLearningPlanPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills MyLearningPlanFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class MyLearningPlanFragment_MembersInjector implements MembersInjector<MyLearningPlanFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<MyLearningPlanPresenter> myLearningPlanPresenterProvider;

  public MyLearningPlanFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<MyLearningPlanPresenter> myLearningPlanPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.myLearningPlanPresenterProvider = myLearningPlanPresenterProvider;
  }

  public static MembersInjector<MyLearningPlanFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<MyLearningPlanPresenter> myLearningPlanPresenterProvider) {
    return new MyLearningPlanFragment_MembersInjector(
        eventBusProvider,
        myLearningPlanPresenterProvider);
  }

  @Override
  public void injectMembers(MyLearningPlanFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is set before the presenter, so if the presenter provider throws, the bus
    // field is already filled.
    instance.mEventBus = eventBusProvider.get();
    // When the presenter provider is MyLearningPlanPresenter_Factory without a caching wrapper,
    // each injection builds a new presenter.
    instance.myLearningPlanPresenter = myLearningPlanPresenterProvider.get();
  }

  public static void injectEventBus(MyLearningPlanFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectMyLearningPlanPresenter(MyLearningPlanFragment instance, Provider<MyLearningPlanPresenter> myLearningPlanPresenterProvider) {
    instance.myLearningPlanPresenter = myLearningPlanPresenterProvider.get();
  }
}
