/*
 * Fills six dependency fields of an InsightsFragment from Dagger providers. injectMembers reads
 * every provider once per call in a fixed order, after rejecting a null fragment. The static
 * inject methods set a single field from a given provider and need no injector instance.
 */
package com.galvatro.feature.userProfile.common.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class InsightsFragment_MembersInjector implements MembersInjector<InsightsFragment> {
  /**
   * Providers are stored rather than values, so no dependency is obtained until injection runs.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<InsightPresenter> insightPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  public InsightsFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<InsightPresenter> insightPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    this.eventBusProvider = eventBusProvider;
    this.insightPresenterProvider = insightPresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
  }

  /**
   * Static factory; it only forwards to the constructor with the same six providers.
   */
  public static MembersInjector<InsightsFragment> create(
      Provider<EventBus> eventBusProvider, Provider<InsightPresenter> insightPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    return new InsightsFragment_MembersInjector(eventBusProvider, insightPresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, galvaTroAnalyticsServiceProvider, webRiskMiddlewareProvider);
  }

  @Override
  public void injectMembers(InsightsFragment instance) {
    // Fails before any provider is consulted, so a null fragment never triggers provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider reads happen in field order; one that throws leaves the earlier fields set and the
    // later ones untouched.
    instance.mEventBus = eventBusProvider.get();
    instance.mInsightPresenter = insightPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }

  /**
   * No null check here, so a null fragment fails on the field write.
   */
  public static void injectEventBus(InsightsFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectInsightPresenter(InsightsFragment instance,
      Provider<InsightPresenter> insightPresenterProvider) {
    instance.mInsightPresenter = insightPresenterProvider.get();
  }

  public static void injectMarkAsCompletePresenter(InsightsFragment instance,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider) {
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
  }

  public static void injectAssignmentPresenter(InsightsFragment instance,
      Provider<AssignmentPresenter> assignmentPresenterProvider) {
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(InsightsFragment instance,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectWebRiskMiddleware(InsightsFragment instance,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }
}
