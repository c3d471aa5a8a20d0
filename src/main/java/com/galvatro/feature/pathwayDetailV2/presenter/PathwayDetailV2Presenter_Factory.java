/*
 * Creates PathwayDetailV2Presenter instances for the dependency graph. The factory holds fourteen
 * providers, one for each constructor argument. get() asks every provider for a value and passes
 * the results to a new presenter. No presenter is kept here, so any sharing has to come from
 * scoping applied around this factory. Each provider's own scope decides whether the use cases
 * handed in are shared or new.
 */
package com.galvatro.feature.pathwayDetailV2.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PathwayDetailV2Presenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class PathwayDetailV2Presenter_Factory implements Factory<PathwayDetailV2Presenter> {
  /**
   * Providers are stored in the same order as the presenter's constructor parameters, and get()
   * passes them in that order.
   */
  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Only stores the providers. No use case is requested until get() is called.
   */
  public PathwayDetailV2Presenter_Factory(
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    this.getCardProvider = getCardProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.cardStartedUseCaseProvider = cardStartedUseCaseProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.getJourneySectionDetailUseCaseProvider = getJourneySectionDetailUseCaseProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
  }

  /**
   * Every call builds a new presenter and requests a value again from all fourteen providers.
   */
  @Override
  public PathwayDetailV2Presenter get() {
    // Arguments are evaluated left to right, so the providers are called in field order. If one
    // throws, the earlier providers have already produced values and no presenter is built. Each
    // value goes to the constructor parameter in the same position.
    return new PathwayDetailV2Presenter(getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), cardStartedUseCaseProvider.get(), markUserContentCompletionsProvider.get(), publishPathwayProvider.get(), getPathwayDetailProvider.get(), getJourneySectionDetailUseCaseProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), dismissAssignmentUseCaseProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get());
  }

  /**
   * Gives the same result as the constructor; each call returns a new factory over the given
   * providers.
   */
  public static Factory<PathwayDetailV2Presenter> create(
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    return new PathwayDetailV2Presenter_Factory(
        getCardProvider,
        contentAnalyticsUseCaseProvider,
        deleteCardProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        cardStartedUseCaseProvider,
        markUserContentCompletionsProvider,
        publishPathwayProvider,
        getPathwayDetailProvider,
        getJourneySectionDetailUseCaseProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        dismissAssignmentUseCaseProvider,
        journeyPathwayAnalyticsUseCaseProvider);
  }
}
