/*
 * Creates JourneyDetailV2Presenter objects for Dagger, pulling each constructor argument from its
 * provider at the moment get() is called. The constructor stores the eighteen providers unchanged.
 * create() is a static shorthand for that constructor, so the component can build this factory
 * without naming its constructor. Nothing is cached here, so each presenter receives whatever its
 * providers hand out: the same object for a scoped binding, and a new use case for an unscoped
 * one.
 */
package com.galvatro.feature.journeyDetailV2;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a JourneyDetailV2Presenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class JourneyDetailV2Presenter_Factory implements Factory<JourneyDetailV2Presenter> {
  /**
   * Providers are held instead of values, so every get() asks them again. There is one field per
   * use-case type the presenter receives.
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

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * The constructor does not check its arguments, so a null provider surfaces only as a
   * NullPointerException on the first get().
   */
  public JourneyDetailV2Presenter_Factory(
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
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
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
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
  }

  @Override
  public JourneyDetailV2Presenter get() {
    // Providers are called left to right in argument order. If one throws, no presenter is built
    // and the objects already obtained from earlier providers are dropped.
    return new JourneyDetailV2Presenter(getCardProvider.get(), getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), cardStartedUseCaseProvider.get(), markUserContentCompletionsProvider.get(), publishPathwayProvider.get(), getPathwayDetailProvider.get(), getJourneySectionDetailUseCaseProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), offlineContentUseCaseProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), markUserContentInCompletionsProvider.get(), dismissAssignmentUseCaseProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor. Every provider has a distinct
   * type, so passing two in the wrong order fails to compile instead of failing at runtime.
   */
  public static Factory<JourneyDetailV2Presenter> create(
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
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    return new JourneyDetailV2Presenter_Factory(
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
        likeCardProvider,
        unLikeCardProvider,
        offlineContentUseCaseProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        markUserContentInCompletionsProvider,
        dismissAssignmentUseCaseProvider,
        journeyPathwayAnalyticsUseCaseProvider);
  }
}
