/*
 * Creates EdBotPresenter instances by resolving sixteen providers and passing their results
 * straight into the presenter's constructor. The dependencies cover chat history retrieval,
 * posting and deletion, and the user's interest topics (list, add, remove). They also cover paired
 * card actions such as like, bookmark and promote with their reversals, plus card deletion. The
 * rest are internal search, fetching a single card, and journey/pathway analytics. No instance is
 * cached, so each get yields a distinct presenter built from whatever the providers return at that
 * moment.
 */
package com.galvatro.feature.edBot.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.edbot.interactor.AddUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.DeleteUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase;
import com.galvatro.domain.feature.feed.interactor.AddUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one provider per presenter constructor parameter. The field order mirrors the
 * constructor's parameter order, and get relies on that order because it forwards the resolved
 * values positionally.
 */
public final class EdBotPresenter_Factory implements Factory<EdBotPresenter> {
  /**
   * The first six providers cover chat messages and interest topics. The delete-chat provider sits
   * sixth, after the three interest providers rather than beside the other chat ones, and get
   * keeps exactly that position.
   */
  private final Provider<GetUserEdBotChatUseCase> getUserEdBotChatUseCaseProvider;

  private final Provider<AddUserChatMessageUseCase> addUserChatMessageUseCaseProvider;

  private final Provider<GetUserInterestTopicList> getUserInterestTopicListProvider;

  private final Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider;

  private final Provider<AddUserInterestUseCase> addUserInterestUseCaseProvider;

  private final Provider<DeleteUserChatMessageUseCase> deleteUserChatMessageUseCaseProvider;

  /**
   * From here through deleteCardProvider come the card actions: like/unlike, bookmark/unbookmark
   * and promote/unpromote, followed by card deletion, passed in that order.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  /**
   * Search, single-card lookup and analytics providers close the list and fill the presenter's
   * last three parameters.
   */
  private final Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Stores each provider without checking for null. A null provider would only fail, with a
   * NullPointerException, once get is called.
   */
  public EdBotPresenter_Factory(
      Provider<GetUserEdBotChatUseCase> getUserEdBotChatUseCaseProvider,
      Provider<AddUserChatMessageUseCase> addUserChatMessageUseCaseProvider,
      Provider<GetUserInterestTopicList> getUserInterestTopicListProvider,
      Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider,
      Provider<AddUserInterestUseCase> addUserInterestUseCaseProvider,
      Provider<DeleteUserChatMessageUseCase> deleteUserChatMessageUseCaseProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<GetCard> getCardProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    this.getUserEdBotChatUseCaseProvider = getUserEdBotChatUseCaseProvider;
    this.addUserChatMessageUseCaseProvider = addUserChatMessageUseCaseProvider;
    this.getUserInterestTopicListProvider = getUserInterestTopicListProvider;
    this.deleteUserInterestUseCaseProvider = deleteUserInterestUseCaseProvider;
    this.addUserInterestUseCaseProvider = addUserInterestUseCaseProvider;
    this.deleteUserChatMessageUseCaseProvider = deleteUserChatMessageUseCaseProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.internalSearchUseCaseProvider = internalSearchUseCaseProvider;
    this.getCardProvider = getCardProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
  }

  @Override
  public EdBotPresenter get() {
    // Values are resolved left to right, one get per provider, and every call builds a new
    // presenter. If a provider throws, the providers after it are not consulted and no presenter
    // is built. Changing the presenter's constructor means updating this argument list, the
    // fields, the constructor and create together.
    return new EdBotPresenter(
        getUserEdBotChatUseCaseProvider.get(),
        addUserChatMessageUseCaseProvider.get(),
        getUserInterestTopicListProvider.get(),
        deleteUserInterestUseCaseProvider.get(),
        addUserInterestUseCaseProvider.get(),
        deleteUserChatMessageUseCaseProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get(),
        bookmarkCardProvider.get(),
        unBookmarkCardProvider.get(),
        promoteCardUseCaseProvider.get(),
        unPromoteCardUseCaseProvider.get(),
        deleteCardProvider.get(),
        internalSearchUseCaseProvider.get(),
        getCardProvider.get(),
        journeyPathwayAnalyticsUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor taking the same sixteen providers in the same order. It
   * adds no behaviour beyond constructing the factory.
   */
  public static Factory<EdBotPresenter> create(
      Provider<GetUserEdBotChatUseCase> getUserEdBotChatUseCaseProvider,
      Provider<AddUserChatMessageUseCase> addUserChatMessageUseCaseProvider,
      Provider<GetUserInterestTopicList> getUserInterestTopicListProvider,
      Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider,
      Provider<AddUserInterestUseCase> addUserInterestUseCaseProvider,
      Provider<DeleteUserChatMessageUseCase> deleteUserChatMessageUseCaseProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<GetCard> getCardProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    // The argument order here must stay aligned with the constructor's parameter list, since the
    // providers are forwarded positionally.
    return new EdBotPresenter_Factory(getUserEdBotChatUseCaseProvider, addUserChatMessageUseCaseProvider, getUserInterestTopicListProvider, deleteUserInterestUseCaseProvider, addUserInterestUseCaseProvider, deleteUserChatMessageUseCaseProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, deleteCardProvider, internalSearchUseCaseProvider, getCardProvider, journeyPathwayAnalyticsUseCaseProvider);
  }
}
