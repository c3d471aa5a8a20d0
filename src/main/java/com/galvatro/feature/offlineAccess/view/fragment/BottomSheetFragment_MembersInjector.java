/*
 * Sets a BottomSheetFragment's EventBus field from a provider. The injector is built once with
 * create, and injectMembers is then called for each fragment.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class BottomSheetFragment_MembersInjector implements MembersInjector<BottomSheetFragment> {
  private final Provider<EventBus> eventBusProvider;

  public BottomSheetFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<BottomSheetFragment> create(Provider<EventBus> eventBusProvider) {
    return new BottomSheetFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(BottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so whether fragments share one bus depends on
    // its binding.
    instance.mEventBus = eventBusProvider.get();
  }
}
