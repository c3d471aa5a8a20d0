/*
 * Fills a fragment's injectable fields from five providers, in a fixed order, each time
 * injectMembers is called. The providers are stored at construction and queried only during
 * injection. Whether each get returns a new object or a shared one is decided by the provider, not
 * here.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter;
import com.galvatro.feature.groupDetailsCardV3.presenter.GroupDetailsHomeContentV3TabPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class GroupDetailedV3HomeTabFragment_MembersInjector implements MembersInjector<GroupDetailedV3HomeTabFragment> {
  private final Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider;

  private final Provider<GroupDetailsHomeContentV3TabPresenter> groupDetailsHomeContentV3TabPresenterProvider;

  private final Provider<com.galvatro.feature.assignment.presenter.AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * Stores the providers unchanged and does not check them for null; a null provider fails only
   * when injectMembers calls get on it.
   */
  public GroupDetailedV3HomeTabFragment_MembersInjector(
      Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider,
      Provider<GroupDetailsHomeContentV3TabPresenter> groupDetailsHomeContentV3TabPresenterProvider,
      Provider<com.galvatro.feature.assignment.presenter.AssignmentPresenter> assignmentPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.groupDetailsV2PresenterProvider = groupDetailsV2PresenterProvider;
    this.groupDetailsHomeContentV3TabPresenterProvider = groupDetailsHomeContentV3TabPresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, with the providers passed in
   * the same order.
   */
  public static MembersInjector<GroupDetailedV3HomeTabFragment> create(
      Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider,
      Provider<GroupDetailsHomeContentV3TabPresenter> groupDetailsHomeContentV3TabPresenterProvider,
      Provider<com.galvatro.feature.assignment.presenter.AssignmentPresenter> assignmentPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new GroupDetailedV3HomeTabFragment_MembersInjector(groupDetailsV2PresenterProvider, groupDetailsHomeContentV3TabPresenterProvider, assignmentPresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(GroupDetailedV3HomeTabFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so they must be visible from this package. If a later provider
    // throws, the fields set before it stay assigned.
    instance.mGroupDetailsV2Presenter = groupDetailsV2PresenterProvider.get();
    instance.mGroupDetailsHomeContentV3TabPresenter = groupDetailsHomeContentV3TabPresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
