/*
 * Writes a GroupListV3TypeFragment's presenter and event bus fields from two stored providers.
 * create() wraps the providers in a new injector, and injectMembers() asks each provider once per
 * call, presenter before event bus. The two static methods each set one field from a provider that
 * the caller passes in, and they skip the null check.
 */
package com.galvatro.feature.groupList.view.fragment;

import com.galvatro.feature.groupList.presenter.GroupListTabPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills GroupListV3TypeFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class GroupListV3TypeFragment_MembersInjector implements MembersInjector<GroupListV3TypeFragment> {
  private final Provider<GroupListTabPresenter> groupListTabPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public GroupListV3TypeFragment_MembersInjector(
      Provider<GroupListTabPresenter> groupListTabPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.groupListTabPresenterProvider = groupListTabPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<GroupListV3TypeFragment> create(
      Provider<GroupListTabPresenter> groupListTabPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new GroupListV3TypeFragment_MembersInjector(
        groupListTabPresenterProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(GroupListV3TypeFragment instance) {
    // Fails before either provider is asked, so no presenter or bus is obtained for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGroupListV3Presenter = groupListTabPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Calling this twice on one fragment replaces the field with whatever the provider returns the
   * second time.
   */
  public static void injectGroupListV3Presenter(GroupListV3TypeFragment instance, Provider<GroupListTabPresenter> groupListTabPresenterProvider) {
    instance.mGroupListV3Presenter = groupListTabPresenterProvider.get();
  }

  public static void injectEventBus(GroupListV3TypeFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
