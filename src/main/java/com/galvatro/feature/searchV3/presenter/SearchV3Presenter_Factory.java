/*
 * Builds SearchV3Presenter instances for Dagger from thirty-five javax.inject.Provider references,
 * one for each dependency the presenter's constructor takes. The providers come in through the
 * public constructor or the static create method and are kept in final fields; nothing is resolved
 * at that point. Each get() call walks every provider once, in declaration order, and hands the
 * results by position to a newly allocated presenter. The only state kept between calls is the set
 * of provider references, so the factory itself holds no presenter and no resolved use case.
 */
package com.galvatro.feature.searchV3.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupSearchUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.AddSearchHistoryUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ClearRecentSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetRecentSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetUserProfilesUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.RecordSearchAnalyticsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SaveRecentSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Because dagger.internal.Factory extends javax.inject.Provider, this object can be supplied
 * wherever a Provider<SearchV3Presenter> is expected, and one factory may be asked for many
 * presenters over its lifetime.
 */
public final class SearchV3Presenter_Factory implements Factory<SearchV3Presenter> {
  /**
   * The first five providers, from InternalSearchUseCase through SourceContentSmartSearchUseCase,
   * fill constructor positions one to five. The field order mirrors the argument order used in
   * get(), which keeps the positional mapping readable.
   */
  private final Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private final Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider;

  private final Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider;

  private final Provider<ChannelSearchUseCase> channelSearchUseCaseProvider;

  private final Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;

  /**
   * Positions six through twelve come from the providers declared from here down to
   * unPromoteCardUseCaseProvider. DeleteCard is imported from the user interactor package yet sits
   * at position nine, between the bookmark and unlike providers. Its place is fixed by the
   * presenter's constructor, not by its package.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * Positions thirteen to sixteen are the four follow and unfollow providers, with the two user
   * providers before the two channel providers.
   */
  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * GetCard fills position seventeen. The providers from the next field through
   * getAllGroupMemberListUseCaseProvider fill positions eighteen to twenty-five, in declaration
   * order.
   */
  private final Provider<GetCard> getCardProvider;

  private final Provider<GetGroupSearchUseCase> getGroupSearchUseCaseProvider;

  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private final Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

  private final Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;

  private final Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

  private final Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  /**
   * InitialSearchResultUseCase takes position twenty-six. The four providers that follow fill
   * twenty-seven to thirty, ending with ClearRecentSearchUseCase.
   */
  private final Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider;

  private final Provider<SaveRecentSearchV3UseCase> saveRecentSearchV3UseCaseProvider;

  private final Provider<RecordSearchAnalyticsUseCase> recordSearchAnalyticsUseCaseProvider;

  private final Provider<GetRecentSearchUseCase> getRecentSearchUseCaseProvider;

  private final Provider<ClearRecentSearchUseCase> clearRecentSearchUseCaseProvider;

  /**
   * GetGroupDetailsUseCase sits at position thirty-one, after the recent-search providers rather
   * than with the group providers at eighteen to twenty-five, and get() must keep that placement.
   */
  private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private final Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider;

  private final Provider<AddSearchHistoryUseCase> addSearchHistoryUseCaseProvider;

  /**
   * The last two providers fill positions thirty-four and thirty-five. They follow
   * GetCardListFromCardIdsUseCase at thirty-two and AddSearchHistoryUseCase at thirty-three.
   */
  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private final Provider<GetUserProfilesUseCase> getUserProfilesUseCaseProvider;

  /**
   * Stores the thirty-five references without calling or checking any of them, so constructing the
   * factory is cheap. A null provider only shows up as a NullPointerException once get()
   * dereferences it.
   */
  public SearchV3Presenter_Factory(
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider,
      Provider<ChannelSearchUseCase> channelSearchUseCaseProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetGroupSearchUseCase> getGroupSearchUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider,
      Provider<SaveRecentSearchV3UseCase> saveRecentSearchV3UseCaseProvider,
      Provider<RecordSearchAnalyticsUseCase> recordSearchAnalyticsUseCaseProvider,
      Provider<GetRecentSearchUseCase> getRecentSearchUseCaseProvider,
      Provider<ClearRecentSearchUseCase> clearRecentSearchUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider,
      Provider<AddSearchHistoryUseCase> addSearchHistoryUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetUserProfilesUseCase> getUserProfilesUseCaseProvider) {
    // Assignments follow the parameter list one to one. Every field is final, so Java requires
    // each to be assigned exactly once in this constructor, and a missed or duplicated assignment
    // will not compile.
    this.internalSearchUseCaseProvider = internalSearchUseCaseProvider;
    this.openSmartSearchUseCaseProvider = openSmartSearchUseCaseProvider;
    this.userSearchV3UseCaseProvider = userSearchV3UseCaseProvider;
    this.channelSearchUseCaseProvider = channelSearchUseCaseProvider;
    this.sourceContentSmartSearchUseCaseProvider = sourceContentSmartSearchUseCaseProvider;
    this.likeCardProvider = likeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.getCardProvider = getCardProvider;
    this.getGroupSearchUseCaseProvider = getGroupSearchUseCaseProvider;
    this.joinLeaveGroupUseCaseProvider = joinLeaveGroupUseCaseProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.getChannelFollowersUseCaseProvider = getChannelFollowersUseCaseProvider;
    this.acceptDeclineGroupInviteUseCaseProvider = acceptDeclineGroupInviteUseCaseProvider;
    this.deleteGroupUseCaseProvider = deleteGroupUseCaseProvider;
    this.getAllGroupMemberListUseCaseProvider = getAllGroupMemberListUseCaseProvider;
    this.initialSearchResultUseCaseProvider = initialSearchResultUseCaseProvider;
    this.saveRecentSearchV3UseCaseProvider = saveRecentSearchV3UseCaseProvider;
    this.recordSearchAnalyticsUseCaseProvider = recordSearchAnalyticsUseCaseProvider;
    this.getRecentSearchUseCaseProvider = getRecentSearchUseCaseProvider;
    this.clearRecentSearchUseCaseProvider = clearRecentSearchUseCaseProvider;
    this.getGroupDetailsUseCaseProvider = getGroupDetailsUseCaseProvider;
    this.getCardListFromCardIdsUseCaseProvider = getCardListFromCardIdsUseCaseProvider;
    this.addSearchHistoryUseCaseProvider = addSearchHistoryUseCaseProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
    // This is the last of the thirty-five assignments. Any new dependency needs its own field,
    // parameter and assignment added alongside it.
    this.getUserProfilesUseCaseProvider = getUserProfilesUseCaseProvider;
  }

  /**
   * Allocates a new SearchV3Presenter on every call and caches nothing, so reuse of a single
   * presenter must come from whatever scoping wraps this factory. Each call also asks every
   * provider again, so any sharing of use cases between presenters depends on those providers.
   */
  @Override
  public SearchV3Presenter get() {
    // Arguments are evaluated left to right, so providers are called from
    // internalSearchUseCaseProvider (first) to getUserProfilesUseCaseProvider (thirty-fifth). If
    // any provider throws, the later ones are not called and no presenter is built. Binding is
    // purely positional, so this order must match the SearchV3Presenter constructor exactly.
    // Adding or removing a dependency means changing the fields, the constructor, create and this
    // call in step.
    return new SearchV3Presenter(internalSearchUseCaseProvider.get(), openSmartSearchUseCaseProvider.get(), userSearchV3UseCaseProvider.get(), channelSearchUseCaseProvider.get(), sourceContentSmartSearchUseCaseProvider.get(), likeCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), deleteCardProvider.get(), unLikeCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), followUserProvider.get(), unFollowUserProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), getCardProvider.get(), getGroupSearchUseCaseProvider.get(), joinLeaveGroupUseCaseProvider.get(), getPathwayDetailProvider.get(), offlineContentUseCaseProvider.get(), getChannelFollowersUseCaseProvider.get(), acceptDeclineGroupInviteUseCaseProvider.get(), deleteGroupUseCaseProvider.get(), getAllGroupMemberListUseCaseProvider.get(), initialSearchResultUseCaseProvider.get(), saveRecentSearchV3UseCaseProvider.get(), recordSearchAnalyticsUseCaseProvider.get(), getRecentSearchUseCaseProvider.get(), clearRecentSearchUseCaseProvider.get(), getGroupDetailsUseCaseProvider.get(), getCardListFromCardIdsUseCaseProvider.get(), addSearchHistoryUseCaseProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get(), getUserProfilesUseCaseProvider.get());
  }

  /**
   * A static alternative to the constructor that returns the factory typed as
   * Factory<SearchV3Presenter>. It takes the same thirty-five providers in the same order.
   */
  public static Factory<SearchV3Presenter> create(
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider,
      Provider<ChannelSearchUseCase> channelSearchUseCaseProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetGroupSearchUseCase> getGroupSearchUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider,
      Provider<SaveRecentSearchV3UseCase> saveRecentSearchV3UseCaseProvider,
      Provider<RecordSearchAnalyticsUseCase> recordSearchAnalyticsUseCaseProvider,
      Provider<GetRecentSearchUseCase> getRecentSearchUseCaseProvider,
      Provider<ClearRecentSearchUseCase> clearRecentSearchUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider,
      Provider<AddSearchHistoryUseCase> addSearchHistoryUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetUserProfilesUseCase> getUserProfilesUseCaseProvider) {
    // Passes every parameter straight through by position to the constructor, so the two parameter
    // lists must stay aligned. No two of the thirty-five provider types are the same and Java
    // generics are invariant, so a swapped pair here fails to compile rather than silently
    // misrouting a dependency.
    return new SearchV3Presenter_Factory(internalSearchUseCaseProvider, openSmartSearchUseCaseProvider, userSearchV3UseCaseProvider, channelSearchUseCaseProvider, sourceContentSmartSearchUseCaseProvider, likeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, deleteCardProvider, unLikeCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, followUserProvider, unFollowUserProvider, followChannelProvider, unFollowChannelProvider, getCardProvider, getGroupSearchUseCaseProvider, joinLeaveGroupUseCaseProvider, getPathwayDetailProvider, offlineContentUseCaseProvider, getChannelFollowersUseCaseProvider, acceptDeclineGroupInviteUseCaseProvider, deleteGroupUseCaseProvider, getAllGroupMemberListUseCaseProvider, initialSearchResultUseCaseProvider, saveRecentSearchV3UseCaseProvider, recordSearchAnalyticsUseCaseProvider, getRecentSearchUseCaseProvider, clearRecentSearchUseCaseProvider, getGroupDetailsUseCaseProvider, getCardListFromCardIdsUseCaseProvider, addSearchHistoryUseCaseProvider, journeyPathwayAnalyticsUseCaseProvider, getUserProfilesUseCaseProvider);
  }
}
