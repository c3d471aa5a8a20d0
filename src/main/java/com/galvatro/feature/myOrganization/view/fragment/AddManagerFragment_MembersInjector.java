/*
 * Fills AddManagerFragment's presenter and event bus from their providers, presenter first.
 * injectMembers checks the fragment for null before touching either field. The two static helpers
 * each set one field and skip that check.
 */
package com.galvatro.feature.myOrganization.view.fragment;

import com.galvatro.feature.myOrganization.view.presenter.AddManagerPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills AddManagerFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class AddManagerFragment_MembersInjector implements MembersInjector<AddManagerFragment> {
  private final Provider<AddManagerPresenter> addManagerPresenterProvider;

  /**
   * The second dependency, used only for the mEventBus field.
   */
  private final Provider<EventBus> eventBusProvider;

  public AddManagerFragment_MembersInjector(
      Provider<AddManagerPresenter> addManagerPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.addManagerPresenterProvider = addManagerPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<AddManagerFragment> create(
      Provider<AddManagerPresenter> addManagerPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new AddManagerFragment_MembersInjector(addManagerPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(AddManagerFragment instance) {
    // Throwing before any assignment means no fragment is left half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAddManagerPresenter = addManagerPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Sets only mAddManagerPresenter and leaves mEventBus as it was.
   */
  public static void injectAddManagerPresenter(AddManagerFragment instance, Provider<AddManagerPresenter> addManagerPresenterProvider) {
    instance.mAddManagerPresenter = addManagerPresenterProvider.get();
  }

  /**
   * Sets only mEventBus; callers that need both fields must call both helpers or injectMembers.
   */
  public static void injectEventBus(AddManagerFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
