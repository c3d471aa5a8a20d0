/*
 * Fills the six injected fields of a PathwayDetailV2Fragment. The constructor and create() only
 * store one Provider per dependency, and injectMembers() later asks each provider for a value and
 * writes it straight into the fragment's matching field. Because the fields are written directly,
 * they must be reachable from this package and cannot be final. The static inject methods each set
 * one field from a provider the caller passes in, for callers that fill members one at a time.
 * Nothing is cached here, so every injection calls get() again.
 */
package com.galvatro.feature.pathwayDetailV2;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.pathwayDetailV2.presenter.PathwayDetailV2Presenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills PathwayDetailV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class PathwayDetailV2Fragment_MembersInjector implements MembersInjector<PathwayDetailV2Fragment> {
  /**
   * Read only inside injectMembers, so no dependency is created until a fragment is actually
   * injected.
   */
  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PathwayDetailV2Presenter> pathwayDetailV2PresenterProvider;

  private final Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  /**
   * Stores the providers without calling get(). A null provider is accepted here and fails only
   * later, with a NullPointerException when injectMembers calls get() on it.
   */
  public PathwayDetailV2Fragment_MembersInjector(
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PathwayDetailV2Presenter> pathwayDetailV2PresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.pathwayDetailV2PresenterProvider = pathwayDetailV2PresenterProvider;
    this.shareBadgePresenterProvider = shareBadgePresenterProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
  }

  /**
   * Gives the same result as the constructor. Each call returns a new injector that holds the
   * given providers.
   */
  public static MembersInjector<PathwayDetailV2Fragment> create(
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PathwayDetailV2Presenter> pathwayDetailV2PresenterProvider,
      Provider<ShareBadgePresenter> shareBadgePresenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    return new PathwayDetailV2Fragment_MembersInjector(
        assignmentPresenterProvider,
        galvaTroAnalyticsServiceProvider,
        eventBusProvider,
        pathwayDetailV2PresenterProvider,
        shareBadgePresenterProvider,
        webRiskMiddlewareProvider);
  }

  @Override
  public void injectMembers(PathwayDetailV2Fragment instance) {
    // Rejects a null target before any get() runs, so no dependency is built for an instance that
    // cannot receive it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If a get() throws partway through, the fields set
    // before it keep their new values and the later ones are left as they were.
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mPathwayDetailV2Presenter = pathwayDetailV2PresenterProvider.get();
    instance.mShareBadgePresenter = shareBadgePresenterProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }

  /**
   * Sets only mAssignmentPresenter and has no null check. On a null instance, get() still runs
   * first and the field write then throws NullPointerException.
   */
  public static void injectAssignmentPresenter(PathwayDetailV2Fragment instance, Provider<AssignmentPresenter> assignmentPresenterProvider) {
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
  }

  /**
   * Sets only mGalvaTroAnalyticsService and behaves like the assignment method above.
   */
  public static void injectGalvaTroAnalyticsService(PathwayDetailV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Sets only mEventBus, with a new get() call on every invocation.
   */
  public static void injectEventBus(PathwayDetailV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Sets only mPathwayDetailV2Presenter.
   */
  public static void injectPathwayDetailV2Presenter(PathwayDetailV2Fragment instance, Provider<PathwayDetailV2Presenter> pathwayDetailV2PresenterProvider) {
    instance.mPathwayDetailV2Presenter = pathwayDetailV2PresenterProvider.get();
  }

  /**
   * Sets only mShareBadgePresenter.
   */
  public static void injectShareBadgePresenter(PathwayDetailV2Fragment instance, Provider<ShareBadgePresenter> shareBadgePresenterProvider) {
    instance.mShareBadgePresenter = shareBadgePresenterProvider.get();
  }

  /**
   * Sets only mWebRiskMiddleware.
   */
  public static void injectWebRiskMiddleware(PathwayDetailV2Fragment instance, Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }
}
