/*
 * Assigns six fields of ProfileV5Fragment from providers supplied at construction: three feature
 * presenters, the profile presenter, an analytics service and an EventBus. injectMembers fills all
 * six in one pass after a null check, while the static inject methods each set one field from a
 * provider passed in the call. Fields are written directly, so in the fragment they must be
 * accessible from this package rather than private.
 */
package com.galvatro.feature.profileV5.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills ProfileV5Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ProfileV5Fragment_MembersInjector implements MembersInjector<ProfileV5Fragment> {
  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ProfileV5Presenter> profileV5PresenterProvider;

  public ProfileV5Fragment_MembersInjector(
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ProfileV5Presenter> profileV5PresenterProvider) {
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.shareBadgePresenterProvider = shareBadgePresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.profileV5PresenterProvider = profileV5PresenterProvider;
  }

  /**
   * Same as the constructor. The six providers are stored without null checks, so a null one only
   * surfaces as a NullPointerException during injection.
   */
  public static MembersInjector<ProfileV5Fragment> create(
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ProfileV5Presenter> profileV5PresenterProvider) {
    return new ProfileV5Fragment_MembersInjector(
        markAsCompletePresenterProvider,
        galvaTroAnalyticsServiceProvider,
        assignmentPresenterProvider,
        shareBadgePresenterProvider,
        eventBusProvider,
        profileV5PresenterProvider);
  }

  @Override
  public void injectMembers(ProfileV5Fragment instance) {
    // A null fragment is rejected before any provider runs, so no instance is created for a call
    // that cannot use it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order, markAsCompletePresenter first and profileV5Presenter last.
    // If one provider throws, the fields before it stay assigned and the later ones keep whatever
    // values they had.
    instance.markAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.shareBadgePresenter = shareBadgePresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    // profileV5Presenter is assigned last, so when this method returns normally every one of the
    // six fields has been set.
    instance.profileV5Presenter = profileV5PresenterProvider.get();
  }

  /**
   * Sets only markAsCompletePresenter, calling get() on the provider passed in rather than a
   * stored one. This and the five setters below skip the null check, so a null fragment gives a
   * plain NullPointerException without the message used in injectMembers.
   */
  public static void injectMarkAsCompletePresenter(ProfileV5Fragment instance, Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    instance.markAsCompletePresenter = markAsCompletePresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(ProfileV5Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectAssignmentPresenter(ProfileV5Fragment instance, Provider<AssignmentPresenter> assignmentPresenterProvider) {
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
  }

  public static void injectShareBadgePresenter(ProfileV5Fragment instance, Provider<ShareBadgePresenter> shareBadgePresenterProvider) {
    instance.shareBadgePresenter = shareBadgePresenterProvider.get();
  }

  public static void injectEventBus(ProfileV5Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectProfileV5Presenter(ProfileV5Fragment instance, Provider<ProfileV5Presenter> profileV5PresenterProvider) {
    instance.profileV5Presenter = profileV5PresenterProvider.get();
  }
}
