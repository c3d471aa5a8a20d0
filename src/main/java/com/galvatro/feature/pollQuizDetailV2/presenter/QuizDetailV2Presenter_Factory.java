/*
 * Creates QuizDetailV2Presenter instances by fetching eleven use cases from their providers,
 * passing them to the presenter's constructor, and then running the members injector on the new
 * object. It follows the same pattern as the poll presenter factory in this package, except that
 * SubmitQuizUseCase and DownloadReportUseCase take the place of PostPollCardOption and come first
 * in the argument list. No state is shared between calls: each get builds a new presenter and asks
 * every provider again. The lifetime and sharing of the use cases are therefore decided by the
 * providers, not by this factory.
 */
package com.galvatro.feature.pollQuizDetailV2.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuizDetailV2Presenter_Factory implements Factory<QuizDetailV2Presenter> {
  /**
   * This injector is applied after the constructor returns, so any field or method injection it
   * performs is not visible inside the presenter's constructor.
   */
  private final MembersInjector<QuizDetailV2Presenter> membersInjector;

  /**
   * This is the first of the two quiz-specific use cases. It and the download report provider are
   * the only dependencies that the poll presenter factory does not also take.
   */
  private final Provider<SubmitQuizUseCase> submitQuizUseCaseProvider;

  private final Provider<DownloadReportUseCase> downloadReportUseCaseProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private final Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider;

  /**
   * Stores every argument as given, with no null checks. A null provider fails only when get calls
   * it.
   */
  public QuizDetailV2Presenter_Factory(
      MembersInjector<QuizDetailV2Presenter> membersInjector,
      Provider<SubmitQuizUseCase> submitQuizUseCaseProvider,
      Provider<DownloadReportUseCase> downloadReportUseCaseProvider,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
    // The fields are final and set only here, so a factory instance never switches to different
    // providers.
    this.membersInjector = membersInjector;
    this.submitQuizUseCaseProvider = submitQuizUseCaseProvider;
    this.downloadReportUseCaseProvider = downloadReportUseCaseProvider;
    this.getCardProvider = getCardProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.cardStartedUseCaseProvider = cardStartedUseCaseProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
    this.getCardSubscriptionUseCaseProvider = getCardSubscriptionUseCaseProvider;
  }

  @Override
  public QuizDetailV2Presenter get() {
    // Arguments are fetched left to right in constructor order: submit, download report, card
    // fetch, analytics, delete, promote, unpromote, started, dismiss, journey analytics,
    // subscription. injectMembers returns the same instance once its members are injected, so the
    // caller receives a fully populated presenter.
    return MembersInjectors.injectMembers(membersInjector, new QuizDetailV2Presenter(submitQuizUseCaseProvider.get(), downloadReportUseCaseProvider.get(), getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), cardStartedUseCaseProvider.get(), dismissAssignmentUseCaseProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get(), getCardSubscriptionUseCaseProvider.get()));
  }

  /**
   * Only wraps the twelve arguments in a new factory. No provider is called until get runs.
   */
  public static Factory<QuizDetailV2Presenter> create(
      MembersInjector<QuizDetailV2Presenter> membersInjector,
      Provider<SubmitQuizUseCase> submitQuizUseCaseProvider,
      Provider<DownloadReportUseCase> downloadReportUseCaseProvider,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
    return new QuizDetailV2Presenter_Factory(membersInjector, submitQuizUseCaseProvider, downloadReportUseCaseProvider, getCardProvider, contentAnalyticsUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, cardStartedUseCaseProvider, dismissAssignmentUseCaseProvider, journeyPathwayAnalyticsUseCaseProvider, getCardSubscriptionUseCaseProvider);
  }
}
