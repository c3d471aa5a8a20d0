/*
 * Assigns PeopleFragment's two injected fields, the event bus and the presenter, by taking one
 * value from each provider. injectMembers sets both fields in one call, and the static methods set
 * one field each from a single provider. The fields are written directly, which is why they are
 * non-private lateinit properties in PeopleFragment.
 */
package com.galvatro.feature.user.view.fragment;

import com.galvatro.feature.user.presenter.PeoplePresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills PeopleFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class PeopleFragment_MembersInjector implements MembersInjector<PeopleFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PeoplePresenter> peoplePresenterProvider;

  public PeopleFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<PeoplePresenter> peoplePresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.peoplePresenterProvider = peoplePresenterProvider;
  }

  public static MembersInjector<PeopleFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<PeoplePresenter> peoplePresenterProvider) {
    return new PeopleFragment_MembersInjector(eventBusProvider, peoplePresenterProvider);
  }

  @Override
  public void injectMembers(PeopleFragment instance) {
    // A null fragment is refused with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The bus is set first, then the presenter, and neither value is null-checked here.
    instance.mEventBus = eventBusProvider.get();
    instance.mPeoplePresenter = peoplePresenterProvider.get();
  }

  public static void injectEventBus(PeopleFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectPeoplePresenter(PeopleFragment instance, Provider<PeoplePresenter> peoplePresenterProvider) {
    instance.mPeoplePresenter = peoplePresenterProvider.get();
  }
}
