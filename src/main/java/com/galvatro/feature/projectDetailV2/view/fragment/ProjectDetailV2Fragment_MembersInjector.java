/*
 * Holds one provider per field and assigns the fragment's presenter, event bus, analytics service
 * and web-risk middleware from them. injectMembers fills all four in that order, while each static
 * helper fills one field from a provider the caller passes in and does no null check. The fields
 * are assigned directly, so none of them can be private.
 */
package com.galvatro.feature.projectDetailV2.view.fragment;

import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills ProjectDetailV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ProjectDetailV2Fragment_MembersInjector implements MembersInjector<ProjectDetailV2Fragment> {
  /**
   * Supplies mProjectDetailV2Presenter; each of the other three fields is paired with one provider
   * in the same way.
   */
  private final Provider<ProjectDetailV2Presenter> projectDetailV2PresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  /**
   * Stores the providers without calling them, so nothing is built until injection happens.
   */
  public ProjectDetailV2Fragment_MembersInjector(
      Provider<ProjectDetailV2Presenter> projectDetailV2PresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    this.projectDetailV2PresenterProvider = projectDetailV2PresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
  }

  /**
   * Static entry point a component uses to obtain this injector; it does the same as the
   * constructor.
   */
  public static MembersInjector<ProjectDetailV2Fragment> create(
      Provider<ProjectDetailV2Presenter> projectDetailV2PresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    return new ProjectDetailV2Fragment_MembersInjector(
        projectDetailV2PresenterProvider,
        eventBusProvider,
        galvaTroAnalyticsServiceProvider,
        webRiskMiddlewareProvider);
  }

  @Override
  public void injectMembers(ProjectDetailV2Fragment instance) {
    // Rejects a null fragment with a clear message before any provider is called, so nothing is
    // built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mProjectDetailV2Presenter = projectDetailV2PresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check for null; a null instance throws only after
   * the provider's get() has already run.
   */
  public static void injectProjectDetailV2Presenter(ProjectDetailV2Fragment instance, Provider<ProjectDetailV2Presenter> projectDetailV2PresenterProvider) {
    instance.mProjectDetailV2Presenter = projectDetailV2PresenterProvider.get();
  }

  public static void injectEventBus(ProjectDetailV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(ProjectDetailV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectWebRiskMiddleware(ProjectDetailV2Fragment instance, Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }
}
