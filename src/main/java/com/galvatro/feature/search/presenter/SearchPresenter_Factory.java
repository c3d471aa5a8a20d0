/*
 * Builds SearchPresenter instances for Dagger by holding twenty-four providers, one for each use
 * case the presenter's constructor takes. create() and the public constructor only store those
 * providers, so no dependency is resolved until get() runs. get() then pulls one value from every
 * provider and passes them in order to the SearchPresenter constructor. Whether the use cases
 * inside two presenters are shared depends on how each provider is scoped, not on this factory.
 */
package com.galvatro.feature.search.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, so callers obtain a presenter only through get() and never
 * touch the individual providers.
 */
public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  /**
   * Providers are kept instead of resolved values so that lookup is deferred to get(); the field
   * order matches the argument order get() uses for the SearchPresenter constructor.
   */
  private final Provider<GetFeedCustomTabCardList> feedCustomTabCardList;

  private final Provider<GetFollowingChannelList> followingChannelList;

  private final Provider<FollowUser> followUser;

  private final Provider<UnFollowUser> unFollowUser;

  private final Provider<LikeCard> likeCard;

  private final Provider<UnLikeCard> unLikeCard;

  private final Provider<PostPollCardOption> postPollCardOption;

  private final Provider<BookmarkCard> bookmarkCard;

  private final Provider<FollowChannel> followChannel;

  private final Provider<GetCard> getCard;

  private final Provider<UnFollowChannel> unFollowChannel;

  private final Provider<UnBookmarkCard> unBookmarkCard;

  private final Provider<DismissCard> dismissCard;

  private final Provider<DeleteCard> deleteCard;

  private final Provider<MarkUserContentCompletions> markUserContentCompletions;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletions;

  private final Provider<PostContentRating> postContentRating;

  private final Provider<PromoteCardUseCase> promoteCard;

  private final Provider<UnPromoteCardUseCase> unPromoteCard;

  private final Provider<GetPathwayDetail> pathwayDetail;

  private final Provider<OfflineContentUseCase> offlineContent;

  private final Provider<InternalSearchUseCase> internalSearch;

  private final Provider<GetCardListFromCardIdsUseCase> cardListFromCardIds;

  private final Provider<BookmarkSmartBitesList> bookmarkSmartBitesList;

  /**
   * Static entry point equivalent to calling the constructor; it performs no null checks, so a
   * null provider shows up only as a NullPointerException once get() dereferences it.
   */
  public static Factory<SearchPresenter> create(
      Provider<GetFeedCustomTabCardList> feedCustomTabCardList,
      Provider<GetFollowingChannelList> followingChannelList, Provider<FollowUser> followUser, Provider<UnFollowUser> unFollowUser, Provider<LikeCard> likeCard, Provider<UnLikeCard> unLikeCard, Provider<PostPollCardOption> postPollCardOption, Provider<BookmarkCard> bookmarkCard, Provider<FollowChannel> followChannel, Provider<GetCard> getCard, Provider<UnFollowChannel> unFollowChannel, Provider<UnBookmarkCard> unBookmarkCard, Provider<DismissCard> dismissCard, Provider<DeleteCard> deleteCard, Provider<MarkUserContentCompletions> markUserContentCompletions, Provider<MarkUserContentInCompletions> markUserContentInCompletions, Provider<PostContentRating> postContentRating, Provider<PromoteCardUseCase> promoteCard, Provider<UnPromoteCardUseCase> unPromoteCard, Provider<GetPathwayDetail> pathwayDetail, Provider<OfflineContentUseCase> offlineContent, Provider<InternalSearchUseCase> internalSearch, Provider<GetCardListFromCardIdsUseCase> cardListFromCardIds, Provider<BookmarkSmartBitesList> bookmarkSmartBitesList) {
    return new SearchPresenter_Factory(
        feedCustomTabCardList, followingChannelList, followUser, unFollowUser, likeCard, unLikeCard, postPollCardOption, bookmarkCard, followChannel, getCard, unFollowChannel, unBookmarkCard, dismissCard, deleteCard, markUserContentCompletions, markUserContentInCompletions, postContentRating, promoteCard, unPromoteCard, pathwayDetail, offlineContent, internalSearch, cardListFromCardIds, bookmarkSmartBitesList);
  }

  /**
   * Only assigns fields and does no other work, so building the factory cannot fail because of any
   * use case's own construction.
   */
  public SearchPresenter_Factory(
      Provider<GetFeedCustomTabCardList> feedCustomTabCardList,
      Provider<GetFollowingChannelList> followingChannelList,
      Provider<FollowUser> followUser,
      Provider<UnFollowUser> unFollowUser,
      Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard,
      Provider<PostPollCardOption> postPollCardOption,
      Provider<BookmarkCard> bookmarkCard,
      Provider<FollowChannel> followChannel,
      Provider<GetCard> getCard,
      Provider<UnFollowChannel> unFollowChannel,
      Provider<UnBookmarkCard> unBookmarkCard,
      Provider<DismissCard> dismissCard,
      Provider<DeleteCard> deleteCard,
      Provider<MarkUserContentCompletions> markUserContentCompletions,
      Provider<MarkUserContentInCompletions> markUserContentInCompletions,
      Provider<PostContentRating> postContentRating,
      Provider<PromoteCardUseCase> promoteCard,
      Provider<UnPromoteCardUseCase> unPromoteCard,
      Provider<GetPathwayDetail> pathwayDetail,
      Provider<OfflineContentUseCase> offlineContent,
      Provider<InternalSearchUseCase> internalSearch,
      Provider<GetCardListFromCardIdsUseCase> cardListFromCardIds,
      Provider<BookmarkSmartBitesList> bookmarkSmartBitesList) {  
    this.feedCustomTabCardList = feedCustomTabCardList;
    this.followingChannelList = followingChannelList;
    this.followUser = followUser;
    this.unFollowUser = unFollowUser;
    this.likeCard = likeCard;
    this.unLikeCard = unLikeCard;
    this.postPollCardOption = postPollCardOption;
    this.bookmarkCard = bookmarkCard;
    this.followChannel = followChannel;
    this.getCard = getCard;
    this.unFollowChannel = unFollowChannel;
    this.unBookmarkCard = unBookmarkCard;
    this.dismissCard = dismissCard;
    this.deleteCard = deleteCard;
    this.markUserContentCompletions = markUserContentCompletions;
    this.markUserContentInCompletions = markUserContentInCompletions;
    this.postContentRating = postContentRating;
    this.promoteCard = promoteCard;
    this.unPromoteCard = unPromoteCard;
    this.pathwayDetail = pathwayDetail;
    this.offlineContent = offlineContent;
    this.internalSearch = internalSearch;
    this.cardListFromCardIds = cardListFromCardIds;
    this.bookmarkSmartBitesList = bookmarkSmartBitesList;
  }

  /**
   * Resolves all twenty-four providers on every call and builds a new SearchPresenter each time,
   * since nothing is cached here; calling it twice gives two distinct presenters.
   */
  @Override
  public SearchPresenter get() {  
    // Arguments are evaluated left to right, so if a provider throws, the providers after it are
    // not called and no presenter is built; the exception propagates to the caller.
    return new SearchPresenter(
        feedCustomTabCardList.get(), followingChannelList.get(), followUser.get(), unFollowUser.get(), likeCard.get(), unLikeCard.get(), postPollCardOption.get(), bookmarkCard.get(), followChannel.get(), getCard.get(), unFollowChannel.get(), unBookmarkCard.get(), dismissCard.get(), deleteCard.get(), markUserContentCompletions.get(), markUserContentInCompletions.get(), postContentRating.get(), promoteCard.get(), unPromoteCard.get(), pathwayDetail.get(), offlineContent.get(), internalSearch.get(), cardListFromCardIds.get(), bookmarkSmartBitesList.get());
  }
}
