/*
 * Injects DynamicPathwayFragment with the create-pathway presenter and the event bus using
 * Dagger's MembersInjector. Providers are stored at construction or via create. Each injectMembers
 * call reads each provider once and assigns the results to the fragment's mCreatePathwayPresenter
 * and mEventBus fields.
 */
package com.galvatro.feature.createPathway.view.fragment;

import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class DynamicPathwayFragment_MembersInjector implements MembersInjector<DynamicPathwayFragment> {
  private final Provider<CreatePathwayPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public DynamicPathwayFragment_MembersInjector(
      Provider<CreatePathwayPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DynamicPathwayFragment> create(
      Provider<CreatePathwayPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    return new DynamicPathwayFragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DynamicPathwayFragment instance) {
    // The null check runs first, so a null fragment raises a NullPointerException without any
    // provider being asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mCreatePathwayPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
