/*
 * Fills four dependency fields of a UserProfileV2MyLearningPlanFragment from Dagger providers
 * supplied once, through the constructor or the static create factory. Each injectMembers call
 * reads one value from every provider and assigns it directly to the fragment. The fragment must
 * therefore exist before injection, and its fields must be visible from this package. The
 * parameter order is plan presenter, assignment presenter, event bus, analytics service, and
 * create forwards them unchanged to the constructor.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyLearningPlanPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class UserProfileV2MyLearningPlanFragment_MembersInjector implements MembersInjector<UserProfileV2MyLearningPlanFragment> {
  private final Provider<UserProfileV2MyLearningPlanPresenter> userProfileV2MyLearningPlanPresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public UserProfileV2MyLearningPlanFragment_MembersInjector(
      Provider<UserProfileV2MyLearningPlanPresenter> userProfileV2MyLearningPlanPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.userProfileV2MyLearningPlanPresenterProvider = userProfileV2MyLearningPlanPresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<UserProfileV2MyLearningPlanFragment> create(
      Provider<UserProfileV2MyLearningPlanPresenter> userProfileV2MyLearningPlanPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new UserProfileV2MyLearningPlanFragment_MembersInjector(userProfileV2MyLearningPlanPresenterProvider, assignmentPresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(UserProfileV2MyLearningPlanFragment instance) {
    // A null fragment is rejected before any provider is asked for a value, so no injection work
    // happens for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in a fixed order with no error handling; if a get throws, earlier fields are
    // already set and later ones keep their old values.
    instance.myLearningPlanPresenter = userProfileV2MyLearningPlanPresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
