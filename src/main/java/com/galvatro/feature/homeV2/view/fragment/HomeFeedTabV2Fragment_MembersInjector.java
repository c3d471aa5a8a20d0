/*
 * Assigns the fragment's four injected properties from providers held since construction.
 * injectMembers sets all four at once, while each static inject method sets one property from a
 * provider passed in. The fragment's onViewCreated reads the presenters right after injection, so
 * all four must be set by then.
 */
package com.galvatro.feature.homeV2.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills HomeFeedTabV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class HomeFeedTabV2Fragment_MembersInjector implements MembersInjector<HomeFeedTabV2Fragment> {
  /**
   * Each provider is kept for the injector's lifetime, and get() is called again on every
   * injection.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<HomeTabV2Presenter> homeTabV2PresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public HomeFeedTabV2Fragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<HomeTabV2Presenter> homeTabV2PresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.homeTabV2PresenterProvider = homeTabV2PresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  /**
   * Builds the same injector as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<HomeFeedTabV2Fragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<HomeTabV2Presenter> homeTabV2PresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new HomeFeedTabV2Fragment_MembersInjector(
        eventBusProvider,
        homeTabV2PresenterProvider,
        assignmentPresenterProvider,
        galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(HomeFeedTabV2Fragment instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The properties are assigned in this order; if a provider throws, the ones after it stay
    // unset.
    instance.mEventBus = eventBusProvider.get();
    instance.mHomeTabV2Presenter = homeTabV2PresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Sets the event bus alone, calling the given provider's get() once.
   */
  public static void injectMEventBus(HomeFeedTabV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectMHomeTabV2Presenter(HomeFeedTabV2Fragment instance, Provider<HomeTabV2Presenter> homeTabV2PresenterProvider) {
    instance.mHomeTabV2Presenter = homeTabV2PresenterProvider.get();
  }

  public static void injectMAssignmentPresenter(HomeFeedTabV2Fragment instance, Provider<AssignmentPresenter> assignmentPresenterProvider) {
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
  }

  public static void injectMGalvaTroAnalyticsService(HomeFeedTabV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
