/*
 * Gives a GroupDetailedV3Fragment three dependencies: the group details presenter from the V2
 * feature package, the mark-as-complete presenter and a greenrobot EventBus. The providers are
 * fixed at construction, through create() or the constructor. Each injectMembers call asks all
 * three providers for a value and assigns the results to the fragment's fields in that order.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment;

import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class GroupDetailedV3Fragment_MembersInjector implements MembersInjector<GroupDetailedV3Fragment> {
  private final Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  /**
   * The bus comes from a provider like the presenters, so whether the fragment shares a bus with
   * other classes depends on how the EventBus binding is scoped.
   */
  private final Provider<EventBus> eventBusProvider;

  public GroupDetailedV3Fragment_MembersInjector(Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider, Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider, Provider<EventBus> eventBusProvider) {
    this.groupDetailsV2PresenterProvider = groupDetailsV2PresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<GroupDetailedV3Fragment> create(Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider, Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider, Provider<EventBus> eventBusProvider) {
    return new GroupDetailedV3Fragment_MembersInjector(groupDetailsV2PresenterProvider, markAsCompletePresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(GroupDetailedV3Fragment instance) {
    // A null fragment is rejected before any provider is asked, so no presenter or bus is
    // requested for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.mGroupDetailsV2Presenter = groupDetailsV2PresenterProvider.get();
      instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
      instance.mEventBus = eventBusProvider.get();
    }
  }
}
