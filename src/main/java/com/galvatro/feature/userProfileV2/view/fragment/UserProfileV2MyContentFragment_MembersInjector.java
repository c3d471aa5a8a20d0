/*
 * Fills the dependency fields of a UserProfileV2MyContentFragment from five Dagger providers. The
 * providers are passed in once, through the constructor or the static create factory, and kept in
 * final fields. Each injectMembers call asks every provider for a value and writes it straight
 * into the fragment's fields. The fragment must therefore already exist, and those fields must be
 * reachable from this package. Whether a get call returns a shared object or a new one is decided
 * by how each provider was bound, not by this class.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyContentTabPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class UserProfileV2MyContentFragment_MembersInjector implements MembersInjector<UserProfileV2MyContentFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserProfileV2MyContentTabPresenter> userProfileV2MyContentTabPresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  public UserProfileV2MyContentFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<UserProfileV2MyContentTabPresenter> userProfileV2MyContentTabPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.userProfileV2MyContentTabPresenterProvider = userProfileV2MyContentTabPresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
  }

  /**
   * Static factory that only forwards to the constructor with the same five providers in the same
   * order, returning the instance typed as the MembersInjector interface.
   */
  public static MembersInjector<UserProfileV2MyContentFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<UserProfileV2MyContentTabPresenter> userProfileV2MyContentTabPresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    return new UserProfileV2MyContentFragment_MembersInjector(eventBusProvider, userProfileV2MyContentTabPresenterProvider, assignmentPresenterProvider, galvaTroAnalyticsServiceProvider, markAsCompletePresenterProvider);
  }

  @Override
  public void injectMembers(UserProfileV2MyContentFragment instance) {
    // A null fragment is rejected before any provider is queried, so nothing is half-injected and
    // no provider does work for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried one after another with no checks or error handling; if any get throws,
    // the fields before it are already set and the ones after it keep their old values.
    instance.mEventBus = eventBusProvider.get();
    instance.mUserProfileV2MyContentTabPresenter = userProfileV2MyContentTabPresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.markAsCompletePresenter = markAsCompletePresenterProvider.get();
  }
}
