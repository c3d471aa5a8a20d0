/*
 * Builds UserProfileV2MyContentTabPresenter instances for Dagger from 16 providers. These cover
 * the user's insight list, lists of cards assigned, shared, purchased, dismissed or deleted, card
 * actions, pathway publishing and analytics. The constructor and create() only store the
 * providers. Each get() resolves every provider once, in constructor order, and returns a new
 * presenter.
 */
package com.galvatro.feature.userProfileV2.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCardsAssignedbyMeList;
import com.galvatro.domain.feature.user.interactor.GetCardsSharedbyMeList;
import com.galvatro.domain.feature.user.interactor.GetDeletedCardList;
import com.galvatro.domain.feature.user.interactor.GetDismissedAssignmentList;
import com.galvatro.domain.feature.user.interactor.GetPurchasedCardList;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No scope is applied, so every get() produces a separate presenter; sharing of use cases depends
 * only on the bindings behind the providers.
 */
public final class UserProfileV2MyContentTabPresenter_Factory implements Factory<UserProfileV2MyContentTabPresenter> {
  /**
   * Fields mirror the presenter constructor's parameters one to one, in the order get() passes
   * them.
   */
  private final Provider<GetUserInsightList> getUserInsightListProvider;

  /**
   * Bookmark, like and promote each have a provider for the action and one for its reverse, each
   * resolved once per presenter.
   */
  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<GetCard> getCardProvider;

  /**
   * The pathway publish provider sits between card lookup and card deletion here because that is
   * its position in the presenter constructor.
   */
  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  /**
   * The five list providers from here on (assigned, shared, purchased, dismissed, deleted) each
   * have a distinct use case type, so each content list has its own loader.
   */
  private final Provider<GetCardsAssignedbyMeList> getCardsAssignedbyMeListProvider;

  private final Provider<GetCardsSharedbyMeList> getCardsSharedbyMeListProvider;

  private final Provider<GetPurchasedCardList> getPurchasedCardListProvider;

  private final Provider<GetDismissedAssignmentList> getDismissedAssignmentListProvider;

  private final Provider<GetDeletedCardList> getDeletedCardListProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Stores all 16 providers without calling them, so no use case exists until get(); each provider
   * type differs, so a parameter bound to the wrong field fails to compile.
   */
  public UserProfileV2MyContentTabPresenter_Factory(
      Provider<GetUserInsightList> getUserInsightListProvider,
      Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider, Provider<GetCard> getCardProvider,
      Provider<PublishPathway> publishPathwayProvider, Provider<DeleteCard> deleteCardProvider,
      Provider<GetCardsAssignedbyMeList> getCardsAssignedbyMeListProvider,
      Provider<GetCardsSharedbyMeList> getCardsSharedbyMeListProvider,
      Provider<GetPurchasedCardList> getPurchasedCardListProvider,
      Provider<GetDismissedAssignmentList> getDismissedAssignmentListProvider,
      Provider<GetDeletedCardList> getDeletedCardListProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    this.getUserInsightListProvider = getUserInsightListProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.getCardProvider = getCardProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.getCardsAssignedbyMeListProvider = getCardsAssignedbyMeListProvider;
    this.getCardsSharedbyMeListProvider = getCardsSharedbyMeListProvider;
    this.getPurchasedCardListProvider = getPurchasedCardListProvider;
    this.getDismissedAssignmentListProvider = getDismissedAssignmentListProvider;
    this.getDeletedCardListProvider = getDeletedCardListProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
  }

  /**
   * Static entry point a component uses; it passes its 16 arguments through unchanged to the
   * constructor.
   */
  public static Factory<UserProfileV2MyContentTabPresenter> create(
      Provider<GetUserInsightList> getUserInsightListProvider,
      Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider, Provider<GetCard> getCardProvider,
      Provider<PublishPathway> publishPathwayProvider, Provider<DeleteCard> deleteCardProvider,
      Provider<GetCardsAssignedbyMeList> getCardsAssignedbyMeListProvider,
      Provider<GetCardsSharedbyMeList> getCardsSharedbyMeListProvider,
      Provider<GetPurchasedCardList> getPurchasedCardListProvider,
      Provider<GetDismissedAssignmentList> getDismissedAssignmentListProvider,
      Provider<GetDeletedCardList> getDeletedCardListProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    return new UserProfileV2MyContentTabPresenter_Factory(getUserInsightListProvider, bookmarkCardProvider, unBookmarkCardProvider, likeCardProvider, unLikeCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, getCardProvider, publishPathwayProvider, deleteCardProvider, getCardsAssignedbyMeListProvider, getCardsSharedbyMeListProvider, getPurchasedCardListProvider, getDismissedAssignmentListProvider, getDeletedCardListProvider, journeyPathwayAnalyticsUseCaseProvider);
  }

  /**
   * Calls the providers left to right in presenter constructor order; if any provider throws, no
   * presenter is built and the exception reaches the caller.
   */
  @Override
  public UserProfileV2MyContentTabPresenter get() {
    // With sixteen arguments, a new presenter parameter would need a matching field, constructor
    // argument, create() argument and get() entry, all in the same position.
    return new UserProfileV2MyContentTabPresenter(getUserInsightListProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), getCardProvider.get(), publishPathwayProvider.get(), deleteCardProvider.get(), getCardsAssignedbyMeListProvider.get(), getCardsSharedbyMeListProvider.get(), getPurchasedCardListProvider.get(), getDismissedAssignmentListProvider.get(), getDeletedCardListProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get());
  }
}
