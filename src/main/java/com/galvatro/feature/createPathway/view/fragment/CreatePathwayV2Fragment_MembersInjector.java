/*
 * Gives CreatePathwayV2Fragment a presenter and an event bus via Dagger's MembersInjector. The two
 * providers are fixed at construction, directly or through the static create factory. Each
 * injectMembers call asks each provider for a value and assigns it to the matching fragment field.
 */
package com.galvatro.feature.createPathway.view.fragment;

import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class CreatePathwayV2Fragment_MembersInjector implements MembersInjector<CreatePathwayV2Fragment> {
  private final Provider<CreatePathwayPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public CreatePathwayV2Fragment_MembersInjector(
      Provider<CreatePathwayPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CreatePathwayV2Fragment> create(
      Provider<CreatePathwayPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    return new CreatePathwayV2Fragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CreatePathwayV2Fragment instance) {
    // A null fragment is rejected with a NullPointerException before either provider is consulted.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mCreatePathwayPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
