/*
 * Sets the five injected fields of a DiscoverV2Fragment by assigning them directly, so those
 * fields must be reachable from this package. The fields are the event bus, analytics service, web
 * risk middleware, discover presenter and assignment presenter. injectMembers fills all five in
 * one pass from the providers stored at construction, while each static inject method fills one
 * field from a provider passed in.
 */
package com.galvatro.feature.discover.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.discover.presenter.DiscoverV2Presenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills DiscoverV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class DiscoverV2Fragment_MembersInjector implements MembersInjector<DiscoverV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  private final Provider<DiscoverV2Presenter> discoverV2PresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  /**
   * Stores the providers only; no dependency is created until injectMembers runs.
   */
  public DiscoverV2Fragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<DiscoverV2Presenter> discoverV2PresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
    this.discoverV2PresenterProvider = discoverV2PresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
  }

  /**
   * Same as the constructor with the same arguments, but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<DiscoverV2Fragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<DiscoverV2Presenter> discoverV2PresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider) {
    return new DiscoverV2Fragment_MembersInjector(
        eventBusProvider,
        galvaTroAnalyticsServiceProvider,
        webRiskMiddlewareProvider,
        discoverV2PresenterProvider,
        assignmentPresenterProvider);
  }

  @Override
  public void injectMembers(DiscoverV2Fragment instance) {
    // Checked before any provider is called, so a null target creates no dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If a provider throws, the fields before it stay set and the
    // rest keep their previous values.
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
    // With a provider that builds a new presenter on each call, every injection, such as a
    // fragment injected again, replaces the previous presenter.
    instance.mDiscoverV2Presenter = discoverV2PresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
  }

  /**
   * The static setters call get() once on the given provider and skip the null check. A null
   * instance therefore fails with a NullPointerException at the assignment, after the provider has
   * already run.
   */
  public static void injectEventBus(DiscoverV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(DiscoverV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectWebRiskMiddleware(DiscoverV2Fragment instance, Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }

  public static void injectDiscoverV2Presenter(DiscoverV2Fragment instance, Provider<DiscoverV2Presenter> discoverV2PresenterProvider) {
    instance.mDiscoverV2Presenter = discoverV2PresenterProvider.get();
  }

  public static void injectAssignmentPresenter(DiscoverV2Fragment instance, Provider<AssignmentPresenter> assignmentPresenterProvider) {
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
  }
}
