/*
 * Builds a fully injected ArticleDetailV2Presenter on demand for Dagger's object graph. The
 * constructor, or the static create method, stores a members injector and thirteen use-case
 * providers. Each call to get asks every provider for an instance and passes the results to the
 * presenter constructor in a fixed positional order. It then runs the members injector over the
 * new presenter before returning it. The factory keeps no per-call state, so one factory can serve
 * many get calls, and each call constructs a separate presenter.
 */
package com.galvatro.feature.articleDetailV2.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.ScormConsumptionUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract so the graph can treat presenter creation like any other
 * Provider; after construction, get is the only method the graph calls.
 */
public final class ArticleDetailV2Presenter_Factory implements Factory<ArticleDetailV2Presenter> {
  /**
   * Applies field and method injection to the presenter after construction. Because get runs it
   * after the constructor, any value it injects is not yet set while the presenter constructor
   * executes.
   */
  private final MembersInjector<ArticleDetailV2Presenter> membersInjector;

  /**
   * Each Provider field supplies exactly one presenter constructor argument. Whether get returns a
   * fresh or a shared use-case instance depends on the binding that built the Provider, not on
   * this class.
   */
  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private final Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider;

  private final Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider;

  private final Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider;

  private final Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private final Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider;

  /**
   * Only stores the injector and the providers and calls none of them, so no use case is created
   * until get runs.
   */
  public ArticleDetailV2Presenter_Factory(
      MembersInjector<ArticleDetailV2Presenter> membersInjector,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider,
      Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider,
      Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider,
      Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
    this.membersInjector = membersInjector;
    this.getCardProvider = getCardProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.cardStartedUseCaseProvider = cardStartedUseCaseProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
    this.getJciSumTotalActivityDetailUseCaseProvider = getJciSumTotalActivityDetailUseCaseProvider;
    this.getJciSumTotalActivityContentUseCaseProvider = getJciSumTotalActivityContentUseCaseProvider;
    this.getSimplifiedCourseStructureProvider = getSimplifiedCourseStructureProvider;
    this.scormConsumptionUseCaseProvider = scormConsumptionUseCaseProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
    this.getCardSubscriptionUseCaseProvider = getCardSubscriptionUseCaseProvider;
  }

  /**
   * Resolves all thirteen dependencies on every call, in the order listed, then constructs the
   * presenter and hands it to MembersInjectors.injectMembers, which runs membersInjector on it and
   * returns that same instance. The argument order must match the presenter constructor's
   * parameter list; since every parameter has a distinct type, a mismatch fails to compile rather
   * than silently swapping dependencies. If any provider throws, no presenter is returned.
   */
  @Override
  public ArticleDetailV2Presenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new ArticleDetailV2Presenter(
            getCardProvider.get(),
            contentAnalyticsUseCaseProvider.get(),
            deleteCardProvider.get(),
            promoteCardUseCaseProvider.get(),
            unPromoteCardUseCaseProvider.get(),
            cardStartedUseCaseProvider.get(),
            dismissAssignmentUseCaseProvider.get(),
            getJciSumTotalActivityDetailUseCaseProvider.get(),
            getJciSumTotalActivityContentUseCaseProvider.get(),
            getSimplifiedCourseStructureProvider.get(),
            scormConsumptionUseCaseProvider.get(),
            journeyPathwayAnalyticsUseCaseProvider.get(),
            getCardSubscriptionUseCaseProvider.get()));
  }

  /**
   * Static entry point for wiring the graph; it is equivalent to calling the constructor with the
   * same fourteen arguments in the same order.
   */
  public static Factory<ArticleDetailV2Presenter> create(
      MembersInjector<ArticleDetailV2Presenter> membersInjector,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider,
      Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider,
      Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider,
      Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
    return new ArticleDetailV2Presenter_Factory(
        membersInjector,
        getCardProvider,
        contentAnalyticsUseCaseProvider,
        deleteCardProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        cardStartedUseCaseProvider,
        dismissAssignmentUseCaseProvider,
        getJciSumTotalActivityDetailUseCaseProvider,
        getJciSumTotalActivityContentUseCaseProvider,
        getSimplifiedCourseStructureProvider,
        scormConsumptionUseCaseProvider,
        journeyPathwayAnalyticsUseCaseProvider,
        getCardSubscriptionUseCaseProvider);
  }
}
