/*
 * Fills the profile dashboard fragment with its event bus, three presenters and an analytics
 * service, one value from each provider per injection. The providers are fixed at construction and
 * read only in injectMembers.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2DashboardPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Each provider is resolved only during injection, so nothing is created when this injector is
 * built.
 */
public final class UserProfileV2DashboardFragment_MembersInjector implements MembersInjector<UserProfileV2DashboardFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserProfileV2DashboardPresenter> dashboardPresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public UserProfileV2DashboardFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<UserProfileV2DashboardPresenter> dashboardPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.dashboardPresenterProvider = dashboardPresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<UserProfileV2DashboardFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<UserProfileV2DashboardPresenter> dashboardPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new UserProfileV2DashboardFragment_MembersInjector(eventBusProvider, dashboardPresenterProvider, assignmentPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(UserProfileV2DashboardFragment instance) {
    // Rejects null before any assignment, so a failed call never leaves the fragment half filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in a fixed order; if a provider throws, the fields before it are already
    // set and the ones after it keep their old values.
    instance.mEventBus = eventBusProvider.get();
    instance.mUserProfileV2DashboardPresenter = dashboardPresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.markAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
