/*
 * Builds UserProfileV2DashboardPresenter instances for Dagger from 27 use case providers covering
 * profile, manager, team activity, groups, channels, search, statistics, analytics and card
 * actions. The constructor and create() only store the providers. get() resolves each provider
 * once, in the presenter constructor's parameter order, and passes every result straight into a
 * new presenter. This factory keeps no presenter, so each get() yields a separate one. Any sharing
 * of use cases comes from the bindings behind the providers.
 */
package com.galvatro.feature.userProfileV2.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.MyProfileGroupListUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.user.interactor.ClcsFilterDataUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetInProgressCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserProfileById;
import com.galvatro.domain.feature.user.interactor.SkillAssessmentUseCase;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.interactor.UserLearningHoursStatisticsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory so a component can expose the presenter through a Provider; no scope is
 * applied here, so two get() calls return two distinct presenters.
 */
public final class UserProfileV2DashboardPresenter_Factory implements Factory<UserProfileV2DashboardPresenter> {
  /**
   * Fields hold one provider per presenter constructor parameter, in the order get() passes them,
   * and none is called before get().
   */
  private final Provider<GetManagerUseCase> getManagerUseCaseProvider;

  private final Provider<GetInProgressCardUseCase> getInProgressCardUseCaseProvider;

  private final Provider<GetTeamActivityList> getTeamActivityListProvider;

  private final Provider<GetSearchTopics> getSearchTopicsProvider;

  private final Provider<MyProfileGroupListUseCase> myProfileGroupListUseCaseProvider;

  /**
   * Follow and unfollow are separate providers with their own use case types, so the presenter
   * receives independent objects for the action and its reverse.
   */
  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * Card reactions come as paired providers (like and unlike here, then bookmark, promote and
   * their reverses below), each resolved once per presenter.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider;

  /**
   * The profile read and profile update use cases arrive through distinct providers, so the
   * presenter can load and edit a profile without sharing one use case object between them.
   */
  private final Provider<GetUserProfileById> getUserProfileByIdProvider;

  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<SkillAssessmentUseCase> skillAssessmentUseCaseProvider;

  private final Provider<GetChannelList> getChannelListProvider;

  private final Provider<UserLearningHoursStatisticsUseCase> userLearningHoursStatisticsUseCaseProvider;

  private final Provider<ClcsFilterDataUseCase> clcsFilterDataUseCaseProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Assigns all 27 providers and calls none, so building the factory does no work and cannot fail
   * on a dependency. Every provider type differs, so pairing a parameter with the wrong field
   * would not compile.
   */
  public UserProfileV2DashboardPresenter_Factory(
      Provider<GetManagerUseCase> getManagerUseCaseProvider,
      Provider<GetInProgressCardUseCase> getInProgressCardUseCaseProvider,
      Provider<GetTeamActivityList> getTeamActivityListProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<MyProfileGroupListUseCase> myProfileGroupListUseCaseProvider,
      Provider<FollowUser> followUserProvider, Provider<UnFollowUser> unFollowUserProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider, Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider,
      Provider<GetUserProfileById> getUserProfileByIdProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider, Provider<GetCard> getCardProvider,
      Provider<SkillAssessmentUseCase> skillAssessmentUseCaseProvider,
      Provider<GetChannelList> getChannelListProvider,
      Provider<UserLearningHoursStatisticsUseCase> userLearningHoursStatisticsUseCaseProvider,
      Provider<ClcsFilterDataUseCase> clcsFilterDataUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    this.getManagerUseCaseProvider = getManagerUseCaseProvider;
    this.getInProgressCardUseCaseProvider = getInProgressCardUseCaseProvider;
    this.getTeamActivityListProvider = getTeamActivityListProvider;
    this.getSearchTopicsProvider = getSearchTopicsProvider;
    this.myProfileGroupListUseCaseProvider = myProfileGroupListUseCaseProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.joinLeaveGroupUseCaseProvider = joinLeaveGroupUseCaseProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.userSearchV3UseCaseProvider = userSearchV3UseCaseProvider;
    this.getUserProfileByIdProvider = getUserProfileByIdProvider;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    this.getCardProvider = getCardProvider;
    this.skillAssessmentUseCaseProvider = skillAssessmentUseCaseProvider;
    this.getChannelListProvider = getChannelListProvider;
    this.userLearningHoursStatisticsUseCaseProvider = userLearningHoursStatisticsUseCaseProvider;
    this.clcsFilterDataUseCaseProvider = clcsFilterDataUseCaseProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
  }

  /**
   * Static entry point a component uses; it forwards its 27 arguments unchanged, in the same
   * order, to the constructor.
   */
  public static Factory<UserProfileV2DashboardPresenter> create(
      Provider<GetManagerUseCase> getManagerUseCaseProvider,
      Provider<GetInProgressCardUseCase> getInProgressCardUseCaseProvider,
      Provider<GetTeamActivityList> getTeamActivityListProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<MyProfileGroupListUseCase> myProfileGroupListUseCaseProvider,
      Provider<FollowUser> followUserProvider, Provider<UnFollowUser> unFollowUserProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider, Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider,
      Provider<GetUserProfileById> getUserProfileByIdProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider, Provider<GetCard> getCardProvider,
      Provider<SkillAssessmentUseCase> skillAssessmentUseCaseProvider,
      Provider<GetChannelList> getChannelListProvider,
      Provider<UserLearningHoursStatisticsUseCase> userLearningHoursStatisticsUseCaseProvider,
      Provider<ClcsFilterDataUseCase> clcsFilterDataUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    return new UserProfileV2DashboardPresenter_Factory(getManagerUseCaseProvider, getInProgressCardUseCaseProvider, getTeamActivityListProvider, getSearchTopicsProvider, myProfileGroupListUseCaseProvider, followUserProvider, unFollowUserProvider, followChannelProvider, unFollowChannelProvider, likeCardProvider, unLikeCardProvider, joinLeaveGroupUseCaseProvider, offlineContentUseCaseProvider, bookmarkCardProvider, unBookmarkCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, deleteCardProvider, userSearchV3UseCaseProvider, getUserProfileByIdProvider, updateProfileInfoProvider, getCardProvider, skillAssessmentUseCaseProvider, getChannelListProvider, userLearningHoursStatisticsUseCaseProvider, clcsFilterDataUseCaseProvider, journeyPathwayAnalyticsUseCaseProvider);
  }

  /**
   * Resolves the providers left to right and builds the presenter only after all 27 succeed; if
   * one throws, no presenter is created and the exception propagates.
   */
  @Override
  public UserProfileV2DashboardPresenter get() {
    // Whether a use case is new for each presenter or shared depends on the binding behind its
    // provider. For example, two get() calls always give two presenters, but they hold the same
    // GetCard object if that binding is scoped.
    return new UserProfileV2DashboardPresenter(getManagerUseCaseProvider.get(), getInProgressCardUseCaseProvider.get(), getTeamActivityListProvider.get(), getSearchTopicsProvider.get(), myProfileGroupListUseCaseProvider.get(), followUserProvider.get(), unFollowUserProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), joinLeaveGroupUseCaseProvider.get(), offlineContentUseCaseProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), deleteCardProvider.get(), userSearchV3UseCaseProvider.get(), getUserProfileByIdProvider.get(), updateProfileInfoProvider.get(), getCardProvider.get(), skillAssessmentUseCaseProvider.get(), getChannelListProvider.get(), userLearningHoursStatisticsUseCaseProvider.get(), clcsFilterDataUseCaseProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get());
  }
}
