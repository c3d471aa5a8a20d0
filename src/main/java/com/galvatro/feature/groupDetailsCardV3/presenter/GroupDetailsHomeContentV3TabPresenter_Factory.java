/*
 * Builds GroupDetailsHomeContentV3TabPresenter instances from eighteen stored providers. The
 * constructor and the static create method only keep the provider references. get() resolves the
 * providers and hands the results positionally to a new presenter, so each call produces a
 * separate instance, and the final fields are the only state.
 */
package com.galvatro.feature.groupDetailsCardV3.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCardsAssignedbyMeList;
import com.galvatro.domain.feature.user.interactor.GetCardsSharedbyMeList;
import com.galvatro.domain.feature.user.interactor.GetDeletedCardList;
import com.galvatro.domain.feature.user.interactor.GetDismissedAssignmentList;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPurchasedCardList;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a dagger.internal.Factory it also serves as a
 * Provider<GroupDetailsHomeContentV3TabPresenter>.
 */
public final class GroupDetailsHomeContentV3TabPresenter_Factory implements Factory<GroupDetailsHomeContentV3TabPresenter> {
  /**
   * First constructor parameter and first argument in get(), so its provider is the first one
   * called.
   */
  private final Provider<GetUserInsightList> userInsightList;

  private final Provider<BookmarkCard> bookmarkCard;

  private final Provider<UnBookmarkCard> unBookmarkCard;

  private final Provider<LikeCard> likeCard;

  private final Provider<UnLikeCard> unLikeCard;

  private final Provider<PromoteCardUseCase> promoteCardUseCase;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCase;

  /**
   * Eighth parameter; its place in the field list matches its place in the constructor parameters.
   */
  private final Provider<GetCard> getCard;

  private final Provider<PublishPathway> publishPathway;

  private final Provider<DeleteCard> deleteCard;

  private final Provider<GetCardsAssignedbyMeList> cardsAssignedByMeList;

  private final Provider<GetCardsSharedbyMeList> cardsSharedByMeList;

  private final Provider<GetPurchasedCardList> purchasedCardList;

  private final Provider<GetDismissedAssignmentList> dismissedAssignmentList;

  private final Provider<GetDeletedCardList> deletedCardList;

  /**
   * Sixteenth parameter.
   */
  private final Provider<GetGroupCardListUseCase> groupCardListUseCase;

  private final Provider<GetGroupFeedList> groupFeedList;

  /**
   * Eighteenth and last constructor parameter, and also the last argument in get().
   */
  private final Provider<GetLeaderBoardUseCase> leaderBoardUseCase;

  /**
   * Stores the eighteen providers as given, without calling them or checking for null. A null
   * provider fails only when get() dereferences it.
   */
  public GroupDetailsHomeContentV3TabPresenter_Factory(
      Provider<GetUserInsightList> userInsightList, Provider<BookmarkCard> bookmarkCard,
      Provider<UnBookmarkCard> unBookmarkCard, Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard, Provider<PromoteCardUseCase> promoteCardUseCase,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCase, Provider<GetCard> getCard,
      Provider<PublishPathway> publishPathway, Provider<DeleteCard> deleteCard,
      Provider<GetCardsAssignedbyMeList> cardsAssignedByMeList,
      Provider<GetCardsSharedbyMeList> cardsSharedByMeList,
      Provider<GetPurchasedCardList> purchasedCardList,
      Provider<GetDismissedAssignmentList> dismissedAssignmentList,
      Provider<GetDeletedCardList> deletedCardList,
      Provider<GetGroupCardListUseCase> groupCardListUseCase,
      Provider<GetGroupFeedList> groupFeedList, Provider<GetLeaderBoardUseCase> leaderBoardUseCase) {
    this.userInsightList = userInsightList;
    this.bookmarkCard = bookmarkCard;
    this.unBookmarkCard = unBookmarkCard;
    this.likeCard = likeCard;
    this.unLikeCard = unLikeCard;
    this.promoteCardUseCase = promoteCardUseCase;
    this.unPromoteCardUseCase = unPromoteCardUseCase;
    this.getCard = getCard;
    this.publishPathway = publishPathway;
    this.deleteCard = deleteCard;
    this.cardsAssignedByMeList = cardsAssignedByMeList;
    this.cardsSharedByMeList = cardsSharedByMeList;
    this.purchasedCardList = purchasedCardList;
    this.dismissedAssignmentList = dismissedAssignmentList;
    this.deletedCardList = deletedCardList;
    this.groupCardListUseCase = groupCardListUseCase;
    this.groupFeedList = groupFeedList;
    this.leaderBoardUseCase = leaderBoardUseCase;
  }

  /**
   * Returns a new presenter per call and caches nothing. Whether the use cases are shared between
   * presenters depends on what each provider returns.
   */
  @Override
  public GroupDetailsHomeContentV3TabPresenter get() {
    // Arguments are evaluated left to right, so an exception from one provider stops the call
    // before later providers run. Their order must follow GroupDetailsHomeContentV3TabPresenter's
    // constructor.
    return new GroupDetailsHomeContentV3TabPresenter(userInsightList.get(), bookmarkCard.get(), unBookmarkCard.get(), likeCard.get(), unLikeCard.get(), promoteCardUseCase.get(), unPromoteCardUseCase.get(), getCard.get(), publishPathway.get(), deleteCard.get(), cardsAssignedByMeList.get(), cardsSharedByMeList.get(), purchasedCardList.get(), dismissedAssignmentList.get(), deletedCardList.get(), groupCardListUseCase.get(), groupFeedList.get(), getCard.get(), likeCard.get(), leaderBoardUseCase.get());
  }

  /**
   * Static creation path; callers receive the Factory interface rather than the concrete class.
   */
  public static Factory<GroupDetailsHomeContentV3TabPresenter> create(
      Provider<GetUserInsightList> userInsightList, Provider<BookmarkCard> bookmarkCard,
      Provider<UnBookmarkCard> unBookmarkCard, Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard, Provider<PromoteCardUseCase> promoteCardUseCase,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCase, Provider<GetCard> getCard,
      Provider<PublishPathway> publishPathway, Provider<DeleteCard> deleteCard,
      Provider<GetCardsAssignedbyMeList> cardsAssignedByMeList,
      Provider<GetCardsSharedbyMeList> cardsSharedByMeList,
      Provider<GetPurchasedCardList> purchasedCardList,
      Provider<GetDismissedAssignmentList> dismissedAssignmentList,
      Provider<GetDeletedCardList> deletedCardList,
      Provider<GetGroupCardListUseCase> groupCardListUseCase,
      Provider<GetGroupFeedList> groupFeedList,
      Provider<GetLeaderBoardUseCase> leaderBoardUseCase) {
    // Passes the eighteen providers in constructor order. Each has a distinct type argument, so a
    // misplaced one is a compile error.
    return new GroupDetailsHomeContentV3TabPresenter_Factory(
            userInsightList, bookmarkCard, unBookmarkCard, likeCard, unLikeCard, promoteCardUseCase, unPromoteCardUseCase, getCard, publishPathway, deleteCard, cardsAssignedByMeList, cardsSharedByMeList, purchasedCardList, dismissedAssignmentList, deletedCardList, groupCardListUseCase, groupFeedList, leaderBoardUseCase);
  }
}
