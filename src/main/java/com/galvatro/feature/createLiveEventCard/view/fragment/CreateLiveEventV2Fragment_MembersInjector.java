/*
 * Fills an already-built CreateLiveEventV2Fragment's event bus and presenter fields from two
 * providers each time injectMembers is called; create is a static shortcut for the constructor.
 */
package com.galvatro.feature.createLiveEventCard.view.fragment;

import com.galvatro.feature.createLiveEventCard.presenter.CreateLiveEventPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class CreateLiveEventV2Fragment_MembersInjector
    implements MembersInjector<CreateLiveEventV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CreateLiveEventPresenter> presenterProvider;

  public CreateLiveEventV2Fragment_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<CreateLiveEventPresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateLiveEventV2Fragment> create(
      Provider<EventBus> eventBusProvider, Provider<CreateLiveEventPresenter> presenterProvider) {
    return new CreateLiveEventV2Fragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CreateLiveEventV2Fragment instance) {
    // Rejecting null here means neither provider is asked for an object that could not be stored
    // anyway.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs on every injection, so whether the fragment gets a shared or a
    // fresh object is up to that provider.
    instance.mEventBus = eventBusProvider.get();
    instance.mCreateLiveEventPresenter = presenterProvider.get();
  }
}
