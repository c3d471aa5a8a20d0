package com.galvatro.feature.homeV2.view.fragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills NavigationDrawerHomeV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class NavigationDrawerHomeV2Fragment_MembersInjector implements MembersInjector<NavigationDrawerHomeV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  public NavigationDrawerHomeV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<NavigationDrawerHomeV2Fragment> create(
      Provider<EventBus> eventBusProvider) {
    return new NavigationDrawerHomeV2Fragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerHomeV2Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectEventBus(NavigationDrawerHomeV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
