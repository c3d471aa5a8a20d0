/*
 * Assigns an EventBus and a GroupListV3Presenter to a GroupListV3Fragment's fields. injectMembers
 * sets both from the providers held by this injector. Each static method sets one field from a
 * provider passed in and has no null check.
 */
package com.galvatro.feature.groupList.view.fragment;

import com.galvatro.feature.groupList.presenter.GroupListV3Presenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills GroupListV3Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class GroupListV3Fragment_MembersInjector implements MembersInjector<GroupListV3Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<GroupListV3Presenter> groupListV3PresenterProvider;

  public GroupListV3Fragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<GroupListV3Presenter> groupListV3PresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.groupListV3PresenterProvider = groupListV3PresenterProvider;
  }

  public static MembersInjector<GroupListV3Fragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<GroupListV3Presenter> groupListV3PresenterProvider) {
    return new GroupListV3Fragment_MembersInjector(eventBusProvider, groupListV3PresenterProvider);
  }

  @Override
  public void injectMembers(GroupListV3Fragment instance) {
    // Checked first, so no provider runs for a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
    // The presenter is fetched at injection time. If its provider is a
    // GroupListV3Presenter_Factory with no caching around it, each injection yields a new
    // presenter.
    instance.mGroupListV3Presenter = groupListV3PresenterProvider.get();
  }

  /**
   * Sets only mEventBus. A null instance here fails on the field write instead of with the
   * explicit message.
   */
  public static void injectEventBus(GroupListV3Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Sets only mGroupListV3Presenter, with one provider call.
   */
  public static void injectGroupListV3Presenter(GroupListV3Fragment instance, Provider<GroupListV3Presenter> groupListV3PresenterProvider) {
    instance.mGroupListV3Presenter = groupListV3PresenterProvider.get();
  }
}
