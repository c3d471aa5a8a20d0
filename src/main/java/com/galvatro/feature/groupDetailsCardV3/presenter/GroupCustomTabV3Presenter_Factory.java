/*
 * Builds GroupCustomTabV3Presenter instances from twenty-four providers, one for each constructor
 * argument. The constructor and the static create method only store the providers. get() resolves
 * each one, left to right, and passes the values positionally to a new presenter. The final
 * provider fields are the only state, so repeated get() calls each yield a separate presenter.
 */
package com.galvatro.feature.groupDetailsCardV3.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Being a dagger.internal.Factory, it is also a Provider<GroupCustomTabV3Presenter> and can be
 * injected wherever that provider type is expected.
 */
public final class GroupCustomTabV3Presenter_Factory implements Factory<GroupCustomTabV3Presenter> {
  /**
   * First of twenty-four positional arguments; its provider is the first one called in get().
   */
  private final Provider<GetGroupCardListUseCase> groupCardListUseCase;

  private final Provider<GetCarouselsChannelList> carouselsChannelList;

  private final Provider<GetGroupChannelListUseCase> groupChannelListUseCase;

  private final Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCase;

  /**
   * Fifth argument.
   */
  private final Provider<LikeCard> likeCard;

  private final Provider<UnLikeCard> unLikeCard;

  private final Provider<FollowChannel> followChannel;

  private final Provider<UnFollowChannel> unFollowChannel;

  private final Provider<DeleteCard> deleteCard;

  private final Provider<PromoteCardUseCase> promoteCardUseCase;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCase;

  /**
   * Twelfth argument. Fields follow the constructor's parameter order, which keeps the single-line
   * get() call checkable against this list.
   */
  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCase;

  private final Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCase;

  private final Provider<BookmarkCard> bookmarkCard;

  private final Provider<UnBookmarkCard> unBookmarkCard;

  private final Provider<DeleteGroupUseCase> deleteGroupUseCase;

  /**
   * Seventeenth argument.
   */
  private final Provider<MarkUserContentInCompletions> markUserContentInCompletions;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCase;

  private final Provider<OfflineContentUseCase> offlineContentUseCase;

  private final Provider<GetUserSuggestionList> userSuggestionList;

  private final Provider<GroupFeedPostComment> groupFeedPostComment;

  /**
   * Twenty-second argument.
   */
  private final Provider<GetAllGroupMemberListUseCase> allGroupMemberListUseCase;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCase;

  /**
   * Twenty-fourth and last argument, so its provider runs after every other one in get().
   */
  private final Provider<GetCard> getCard;

  /**
   * Several parameters share a line, but each maps one-to-one to the field of the same name. No
   * provider is called or checked for null here, so a null only fails once get() runs.
   */
  public GroupCustomTabV3Presenter_Factory(
      Provider<GetGroupCardListUseCase> groupCardListUseCase,
      Provider<GetCarouselsChannelList> carouselsChannelList,
      Provider<GetGroupChannelListUseCase> groupChannelListUseCase,
      Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCase,
      Provider<LikeCard> likeCard, Provider<UnLikeCard> unLikeCard,
      Provider<FollowChannel> followChannel, Provider<UnFollowChannel> unFollowChannel,
      Provider<DeleteCard> deleteCard, Provider<PromoteCardUseCase> promoteCardUseCase,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCase,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCase,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCase,
      Provider<BookmarkCard> bookmarkCard, Provider<UnBookmarkCard> unBookmarkCard,
      Provider<DeleteGroupUseCase> deleteGroupUseCase,
      Provider<MarkUserContentInCompletions> markUserContentInCompletions,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCase,
      Provider<OfflineContentUseCase> offlineContentUseCase,
      Provider<GetUserSuggestionList> userSuggestionList,
      Provider<GroupFeedPostComment> groupFeedPostComment,
      Provider<GetAllGroupMemberListUseCase> allGroupMemberListUseCase,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCase,
      Provider<GetCard> getCard) {
    // Assignments follow the parameter order, though that order carries no meaning here because
    // each value goes to its own named field.
    this.groupCardListUseCase = groupCardListUseCase;
    this.carouselsChannelList = carouselsChannelList;
    this.groupChannelListUseCase = groupChannelListUseCase;
    this.channelFeaturedCardListUseCase = channelFeaturedCardListUseCase;
    this.likeCard = likeCard;
    this.unLikeCard = unLikeCard;
    this.followChannel = followChannel;
    this.unFollowChannel = unFollowChannel;
    this.deleteCard = deleteCard;
    this.promoteCardUseCase = promoteCardUseCase;
    this.unPromoteCardUseCase = unPromoteCardUseCase;
    this.joinLeaveGroupUseCase = joinLeaveGroupUseCase;
    this.acceptDeclineGroupInviteUseCase = acceptDeclineGroupInviteUseCase;
    this.bookmarkCard = bookmarkCard;
    this.unBookmarkCard = unBookmarkCard;
    this.deleteGroupUseCase = deleteGroupUseCase;
    this.markUserContentInCompletions = markUserContentInCompletions;
    this.contentAnalyticsUseCase = contentAnalyticsUseCase;
    this.offlineContentUseCase = offlineContentUseCase;
    this.userSuggestionList = userSuggestionList;
    this.groupFeedPostComment = groupFeedPostComment;
    this.allGroupMemberListUseCase = allGroupMemberListUseCase;
    this.journeyPathwayAnalyticsUseCase = journeyPathwayAnalyticsUseCase;
    this.getCard = getCard;
  }

  /**
   * Builds a fresh presenter per call and asks each of the twenty-four providers once. Whether
   * that yields a shared use case or a new one is decided by each provider's binding, not here.
   */
  @Override
  public GroupCustomTabV3Presenter get() {
    // Positions must match GroupCustomTabV3Presenter's constructor; for example, likeCard.get() is
    // fifth and getCard.get() is twenty-fourth. An exception from any provider aborts
    // construction, and providers to its right are never called.
    return new GroupCustomTabV3Presenter(groupCardListUseCase.get(), carouselsChannelList.get(), groupChannelListUseCase.get(), channelFeaturedCardListUseCase.get(), likeCard.get(), unLikeCard.get(), followChannel.get(), unFollowChannel.get(), deleteCard.get(), promoteCardUseCase.get(), unPromoteCardUseCase.get(), joinLeaveGroupUseCase.get(), acceptDeclineGroupInviteUseCase.get(), bookmarkCard.get(), unBookmarkCard.get(), deleteGroupUseCase.get(), markUserContentInCompletions.get(), contentAnalyticsUseCase.get(), offlineContentUseCase.get(), userSuggestionList.get(), groupFeedPostComment.get(), allGroupMemberListUseCase.get(), journeyPathwayAnalyticsUseCase.get(), getCard.get());
  }

  /**
   * Static creation path that forwards the providers unchanged and exposes only the Factory type
   * to callers.
   */
  public static Factory<GroupCustomTabV3Presenter> create(
      Provider<GetGroupCardListUseCase> groupCardListUseCase,
      Provider<GetCarouselsChannelList> carouselsChannelList,
      Provider<GetGroupChannelListUseCase> groupChannelListUseCase,
      Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCase,
      Provider<LikeCard> likeCard, Provider<UnLikeCard> unLikeCard,
      Provider<FollowChannel> followChannel, Provider<UnFollowChannel> unFollowChannel,
      Provider<DeleteCard> deleteCard, Provider<PromoteCardUseCase> promoteCardUseCase,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCase,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCase,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCase,
      Provider<BookmarkCard> bookmarkCard, Provider<UnBookmarkCard> unBookmarkCard,
      Provider<DeleteGroupUseCase> deleteGroupUseCase,
      Provider<MarkUserContentInCompletions> markUserContentInCompletions,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCase,
      Provider<OfflineContentUseCase> offlineContentUseCase,
      Provider<GetUserSuggestionList> userSuggestionList,
      Provider<GroupFeedPostComment> groupFeedPostComment,
      Provider<GetAllGroupMemberListUseCase> allGroupMemberListUseCase,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCase,
      Provider<GetCard> getCard) {
    // Every provider parameter has a distinct type argument, so the compiler rejects a misplaced
    // argument in this single-line call.
    return new GroupCustomTabV3Presenter_Factory(groupCardListUseCase, carouselsChannelList, groupChannelListUseCase, channelFeaturedCardListUseCase, likeCard, unLikeCard, followChannel, unFollowChannel, deleteCard, promoteCardUseCase, unPromoteCardUseCase, joinLeaveGroupUseCase, acceptDeclineGroupInviteUseCase, bookmarkCard, unBookmarkCard, deleteGroupUseCase, markUserContentInCompletions, contentAnalyticsUseCase, offlineContentUseCase, userSuggestionList, groupFeedPostComment, allGroupMemberListUseCase, journeyPathwayAnalyticsUseCase, getCard);
  }
}
