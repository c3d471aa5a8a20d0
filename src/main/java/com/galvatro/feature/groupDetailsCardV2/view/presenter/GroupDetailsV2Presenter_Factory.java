/*
 * Builds GroupDetailsV2Presenter instances for dependency injection from twenty-five
 * javax.inject.Provider objects, one for each presenter constructor argument. The public
 * constructor and the static create method only store the providers and call none of them. Only
 * get() asks each provider for a value, in a fixed left-to-right order, and passes the results
 * positionally to a new presenter. The final provider references are the only state, so one
 * factory can serve any number of get() calls, and each call returns its own presenter.
 */
package com.galvatro.feature.groupDetailsCardV2.view.presenter;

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
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a dagger.internal.Factory it also implements Provider<GroupDetailsV2Presenter>, so other code
 * can take it wherever that provider type is expected.
 */
public final class GroupDetailsV2Presenter_Factory implements Factory<GroupDetailsV2Presenter> {
  /**
   * Supplies the presenter's first constructor argument, and get() calls this provider before any
   * other. If it throws, construction stops before the remaining twenty-four providers run.
   */
  private final Provider<GetGroupDetailsUseCase> groupDetailsUseCase;

  private final Provider<GetGroupCardListUseCase> groupCardListUseCase;

  private final Provider<GetCarouselsChannelList> carouselsChannelList;

  private final Provider<GetGroupChannelListUseCase> groupChannelListUseCase;

  private final Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCase;

  /**
   * Sixth argument. Fields are declared in the same order as the constructor parameters and the
   * get() arguments, so the three lists can be checked against each other line by line.
   */
  private final Provider<LikeCard> likeCard;

  private final Provider<UnLikeCard> unLikeCard;

  private final Provider<FollowChannel> followChannel;

  private final Provider<UnFollowChannel> unFollowChannel;

  private final Provider<DeleteCard> deleteCard;

  private final Provider<PromoteCardUseCase> promoteCardUseCase;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCase;

  /**
   * Thirteenth argument, the midpoint of the twenty-five entries.
   */
  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCase;

  private final Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCase;

  private final Provider<BookmarkCard> bookmarkCard;

  private final Provider<UnBookmarkCard> unBookmarkCard;

  private final Provider<DeleteGroupUseCase> deleteGroupUseCase;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletions;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCase;

  private final Provider<OfflineContentUseCase> offlineContentUseCase;

  private final Provider<GetUserSuggestionList> userSuggestionList;

  private final Provider<GroupFeedPostComment> groupFeedPostComment;

  /**
   * Twenty-third argument.
   */
  private final Provider<GetAllGroupMemberListUseCase> allGroupMemberListUseCase;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCase;

  /**
   * Twenty-fifth and last argument, so get() calls its provider after all the others.
   */
  private final Provider<GetCard> getCard;

  /**
   * Stores each provider exactly as given, with no null check and no call to get(). A null
   * provider surfaces as a NullPointerException only when get() later dereferences it.
   */
  public GroupDetailsV2Presenter_Factory(
      Provider<GetGroupDetailsUseCase> groupDetailsUseCase,
      Provider<GetGroupCardListUseCase> groupCardListUseCase,
      Provider<GetCarouselsChannelList> carouselsChannelList,
      Provider<GetGroupChannelListUseCase> groupChannelListUseCase,
      Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCase,
      Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard,
      Provider<FollowChannel> followChannel,
      Provider<UnFollowChannel> unFollowChannel,
      Provider<DeleteCard> deleteCard,
      Provider<PromoteCardUseCase> promoteCardUseCase,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCase,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCase,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCase,
      Provider<BookmarkCard> bookmarkCard,
      Provider<UnBookmarkCard> unBookmarkCard,
      Provider<DeleteGroupUseCase> deleteGroupUseCase,
      Provider<MarkUserContentInCompletions> markUserContentInCompletions,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCase,
      Provider<OfflineContentUseCase> offlineContentUseCase,
      Provider<GetUserSuggestionList> userSuggestionList,
      Provider<GroupFeedPostComment> groupFeedPostComment,
      Provider<GetAllGroupMemberListUseCase> allGroupMemberListUseCase,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCase,
      Provider<GetCard> getCard) {
    // Each parameter goes to the field of the same name, so the order of these assignments has no
    // effect on behaviour.
    this.groupDetailsUseCase = groupDetailsUseCase;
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
   * Each call constructs a new presenter and calls every provider's get() once. Whether a use case
   * instance is shared between presenters depends on how its provider is bound, not on this class.
   */
  @Override
  public GroupDetailsV2Presenter get() {
    // Arguments are positional and Java evaluates them left to right, so their order must match
    // GroupDetailsV2Presenter's constructor. For example, groupDetailsUseCase.get() fills the
    // first parameter and getCard.get() fills the twenty-fifth.
    return new GroupDetailsV2Presenter(
        groupDetailsUseCase.get(),
        groupCardListUseCase.get(),
        carouselsChannelList.get(),
        groupChannelListUseCase.get(),
        channelFeaturedCardListUseCase.get(),
        likeCard.get(),
        unLikeCard.get(),
        followChannel.get(),
        unFollowChannel.get(),
        deleteCard.get(),
        promoteCardUseCase.get(),
        unPromoteCardUseCase.get(),
        joinLeaveGroupUseCase.get(),
        acceptDeclineGroupInviteUseCase.get(),
        bookmarkCard.get(),
        unBookmarkCard.get(),
        deleteGroupUseCase.get(),
        markUserContentInCompletions.get(),
        contentAnalyticsUseCase.get(),
        offlineContentUseCase.get(),
        userSuggestionList.get(),
        groupFeedPostComment.get(),
        allGroupMemberListUseCase.get(),
        journeyPathwayAnalyticsUseCase.get(),
        getCard.get());
  }

  /**
   * Static entry point that forwards the same twenty-five providers unchanged to the constructor.
   * It returns the Factory interface type, so callers see only get().
   */
  public static Factory<GroupDetailsV2Presenter> create(
      Provider<GetGroupDetailsUseCase> groupDetailsUseCase,
      Provider<GetGroupCardListUseCase> groupCardListUseCase,
      Provider<GetCarouselsChannelList> carouselsChannelList,
      Provider<GetGroupChannelListUseCase> groupChannelListUseCase,
      Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCase,
      Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard,
      Provider<FollowChannel> followChannel,
      Provider<UnFollowChannel> unFollowChannel,
      Provider<DeleteCard> deleteCard,
      Provider<PromoteCardUseCase> promoteCardUseCase,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCase,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCase,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCase,
      Provider<BookmarkCard> bookmarkCard,
      Provider<UnBookmarkCard> unBookmarkCard,
      Provider<DeleteGroupUseCase> deleteGroupUseCase,
      Provider<MarkUserContentInCompletions> markUserContentInCompletions,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCase,
      Provider<OfflineContentUseCase> offlineContentUseCase,
      Provider<GetUserSuggestionList> userSuggestionList,
      Provider<GroupFeedPostComment> groupFeedPostComment,
      Provider<GetAllGroupMemberListUseCase> allGroupMemberListUseCase,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCase,
      Provider<GetCard> getCard) {
    // Argument order mirrors the constructor's parameter list. Every provider here has a distinct
    // type argument and Java generics are invariant, so a provider passed in the wrong slot fails
    // to compile.
    return new GroupDetailsV2Presenter_Factory(
        groupDetailsUseCase,
        groupCardListUseCase,
        carouselsChannelList,
        groupChannelListUseCase,
        channelFeaturedCardListUseCase,
        likeCard,
        unLikeCard,
        followChannel,
        unFollowChannel,
        deleteCard,
        promoteCardUseCase,
        unPromoteCardUseCase,
        joinLeaveGroupUseCase,
        acceptDeclineGroupInviteUseCase,
        bookmarkCard,
        unBookmarkCard,
        deleteGroupUseCase,
        markUserContentInCompletions,
        contentAnalyticsUseCase,
        offlineContentUseCase,
        userSuggestionList,
        groupFeedPostComment,
        allGroupMemberListUseCase,
        journeyPathwayAnalyticsUseCase,
        getCard);
  }
}
