/*
 * Assigns AddSmartBiteToPathwayFragment's event bus and presenter fields from two providers,
 * either both at once through injectMembers or one at a time through the static helpers.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.fragment;

import com.galvatro.feature.addSmartBiteToPathway.presenter.AddSmartBiteToPathwayPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills AddSmartBiteToPathwayFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class AddSmartBiteToPathwayFragment_MembersInjector implements MembersInjector<AddSmartBiteToPathwayFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AddSmartBiteToPathwayPresenter> addSmartBiteToPathwayPresenterProvider;

  public AddSmartBiteToPathwayFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<AddSmartBiteToPathwayPresenter> addSmartBiteToPathwayPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.addSmartBiteToPathwayPresenterProvider = addSmartBiteToPathwayPresenterProvider;
  }

  public static MembersInjector<AddSmartBiteToPathwayFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<AddSmartBiteToPathwayPresenter> addSmartBiteToPathwayPresenterProvider) {
    return new AddSmartBiteToPathwayFragment_MembersInjector(
        eventBusProvider,
        addSmartBiteToPathwayPresenterProvider);
  }

  @Override
  public void injectMembers(AddSmartBiteToPathwayFragment instance) {
    // Null is rejected before any field is touched; the static helpers below have no such check
    // and dereference instance directly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is set before the presenter. Each provider is asked once per call, so
    // injecting the same fragment twice replaces both fields with whatever the providers return
    // then.
    instance.mEventBus = eventBusProvider.get();
    instance.mAddSmartBiteToPathwayPresenter = addSmartBiteToPathwayPresenterProvider.get();
  }

  /**
   * Sets the event bus alone; like injectMembers, it calls get() at the moment of injection.
   */
  public static void injectEventBus(AddSmartBiteToPathwayFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectAddSmartBiteToPathwayPresenter(AddSmartBiteToPathwayFragment instance, Provider<AddSmartBiteToPathwayPresenter> addSmartBiteToPathwayPresenterProvider) {
    instance.mAddSmartBiteToPathwayPresenter = addSmartBiteToPathwayPresenterProvider.get();
  }
}
