/*
 * Creates MultiQuestionQuizDetailPresenter instances for dependency injection in two stages.
 * First, get resolves thirteen use-case providers and passes them to the presenter's constructor.
 * Then it hands the new object to a members injector, which fills its injected fields and methods
 * before the object is returned. The constructor and create only store the injector and providers,
 * so nothing is resolved until get. Each get builds a new presenter, since nothing here caches the
 * result.
 */
package com.galvatro.feature.quiz.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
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

public final class MultiQuestionQuizDetailPresenter_Factory implements Factory<MultiQuestionQuizDetailPresenter> {
  /**
   * Runs after construction, so any member it injects is not yet set while the presenter's
   * constructor executes; only code that runs later can rely on those members.
   */
  private final MembersInjector<MultiQuestionQuizDetailPresenter> membersInjector;

  /**
   * Each provider field is resolved exactly once per get. A provider that builds new objects gives
   * each presenter its own use case, while one that returns a shared object gives every presenter
   * that same one.
   */
  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<DownloadReportUseCase> downloadReportUseCaseProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private final Provider<GetCardSubscriptionUseCase> cardSubscriptionUseCaseProvider;

  /**
   * Stores the fourteen arguments without calling any of them. The providers are kept rather than
   * their values so that each get can resolve them afresh.
   */
  public MultiQuestionQuizDetailPresenter_Factory(
      MembersInjector<MultiQuestionQuizDetailPresenter> membersInjector,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<DownloadReportUseCase> downloadReportUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> cardSubscriptionUseCaseProvider) {
    this.membersInjector = membersInjector;
    this.getCardProvider = getCardProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.cardStartedUseCaseProvider = cardStartedUseCaseProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.downloadReportUseCaseProvider = downloadReportUseCaseProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
    this.cardSubscriptionUseCaseProvider = cardSubscriptionUseCaseProvider;
  }

  /**
   * The constructor's arguments are evaluated left to right, so getCardProvider is resolved first
   * and cardSubscriptionUseCaseProvider last, all before the constructor body runs.
   * MembersInjectors.injectMembers then passes the new presenter to membersInjector and returns
   * that same instance, with both constructor and member injection done. If any provider throws,
   * the exception propagates and the injector is never invoked. No null check is needed here,
   * since a constructor call can never produce null.
   */
  @Override
  public MultiQuestionQuizDetailPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new MultiQuestionQuizDetailPresenter(
            getCardProvider.get(),
            contentAnalyticsUseCaseProvider.get(),
            deleteCardProvider.get(),
            postContentRatingProvider.get(),
            promoteCardUseCaseProvider.get(),
            unPromoteCardUseCaseProvider.get(),
            cardStartedUseCaseProvider.get(),
            dismissAssignmentUseCaseProvider.get(),
            markUserContentInCompletionsProvider.get(),
            markUserContentCompletionsProvider.get(),
            downloadReportUseCaseProvider.get(),
            journeyPathwayAnalyticsUseCaseProvider.get(),
            cardSubscriptionUseCaseProvider.get()));
  }

  /**
   * Static entry point matching the constructor's parameter list one to one. It returns the
   * factory typed as Factory<MultiQuestionQuizDetailPresenter>, so callers depend only on that
   * interface.
   */
  public static Factory<MultiQuestionQuizDetailPresenter> create(
      MembersInjector<MultiQuestionQuizDetailPresenter> membersInjector,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<DownloadReportUseCase> downloadReportUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> cardSubscriptionUseCaseProvider) {
    // Passes the arguments straight through in the same order they were received.
    return new MultiQuestionQuizDetailPresenter_Factory(membersInjector, getCardProvider, contentAnalyticsUseCaseProvider, deleteCardProvider, postContentRatingProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, cardStartedUseCaseProvider, dismissAssignmentUseCaseProvider, markUserContentInCompletionsProvider, markUserContentCompletionsProvider, downloadReportUseCaseProvider, journeyPathwayAnalyticsUseCaseProvider, cardSubscriptionUseCaseProvider);
  }
}
