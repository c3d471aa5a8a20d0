/*
 * Builds the object graph for the group-details screens and several related fragments.
 * Repositories and the two thread objects come from a parent ApplicationComponent, and use cases
 * and presenters are assembled on top of them. The private constructor runs initialize and then
 * initialize2, which fill every provider field in dependency order. Each public inject method then
 * hands a fragment to its MembersInjector, which sets that fragment's fields from those providers.
 * Providers wrapped in DoubleCheck keep their first result for the life of one component instance,
 * so fragments injected by the same instance share those objects; unwrapped providers get no
 * caching from this class.
 */
package com.galvatro.feature.groupDetails.di.components;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.ScormConsumptionUseCase;
import com.galvatro.domain.feature.card.interactor.ScormConsumptionUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedSubCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedSubCommentUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.MyProfileGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase_Factory;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase_Factory;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase_Factory;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.GetCardsAssignedbyMeList;
import com.galvatro.domain.feature.user.interactor.GetCardsAssignedbyMeList_Factory;
import com.galvatro.domain.feature.user.interactor.GetCardsSharedbyMeList;
import com.galvatro.domain.feature.user.interactor.GetCardsSharedbyMeList_Factory;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetDeletedCardList;
import com.galvatro.domain.feature.user.interactor.GetDeletedCardList_Factory;
import com.galvatro.domain.feature.user.interactor.GetDismissedAssignmentList;
import com.galvatro.domain.feature.user.interactor.GetDismissedAssignmentList_Factory;
import com.galvatro.domain.feature.user.interactor.GetInProgressCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetInProgressCardUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPurchasedCardList;
import com.galvatro.domain.feature.user.interactor.GetPurchasedCardList_Factory;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList_Factory;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideDismissCardCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCarouselsCardListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetTrendingContentListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostPollCardOptionUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.card.presenter.GroupMemberListBottomSheetPresenter;
import com.galvatro.feature.card.presenter.GroupMemberListBottomSheetPresenter_Factory;
import com.galvatro.feature.card.view.fragment.GroupMemberListBottomSheetFragment;
import com.galvatro.feature.card.view.fragment.GroupMemberListBottomSheetFragment_GroupMemberBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelCardListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelStreamListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.channelList.presenter.ChannelListPresenter;
import com.galvatro.feature.channelList.presenter.ChannelListPresenter_Factory;
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment;
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment_MembersInjector;
import com.galvatro.feature.groupDetails.modules.GroupDetailsV3Module;
import com.galvatro.feature.groupDetails.modules.GroupDetailsV3Module_ProvideGetAllChannelsUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.groupDetails.modules.GroupDetailsV3Module_ProvideGetCarouselsChannelListUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.groupDetails.modules.GroupDetailsV3Module_ProvideGetChannelsUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.groupDetails.modules.GroupDetailsV3Module_ProvideGetMyChannelsSubCategoryListUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.groupDetails.modules.GroupDetailsV3Module_ProvideGetStructuredItemUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.groupDetails.presenter.TeamFeedPresenter;
import com.galvatro.feature.groupDetails.presenter.TeamFeedPresenter_Factory;
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter;
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter_Factory;
import com.galvatro.feature.groupDetailsCardV3.presenter.GroupAboutTabV3Presenter;
import com.galvatro.feature.groupDetailsCardV3.presenter.GroupAboutTabV3Presenter_Factory;
import com.galvatro.feature.groupDetailsCardV3.presenter.GroupCustomTabV3Presenter;
import com.galvatro.feature.groupDetailsCardV3.presenter.GroupCustomTabV3Presenter_Factory;
import com.galvatro.feature.groupDetailsCardV3.presenter.GroupDetailsHomeContentV3TabPresenter;
import com.galvatro.feature.groupDetailsCardV3.presenter.GroupDetailsHomeContentV3TabPresenter_Factory;
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupAboutTabV3Fragment;
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupAboutTabV3Fragment_MembersInjector;
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupCustomTabV3Fragment;
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupCustomTabV3Fragment_MembersInjector;
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupDetailedV3Fragment;
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupDetailedV3Fragment_MembersInjector;
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupDetailedV3HomeTabFragment;
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupDetailedV3HomeTabFragment_MembersInjector;
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment;
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment_MembersInjector;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_AcceptDeclineGroupInviteFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_DeleteGroupUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_DeleteTeamFeedCommentUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_JoinLeaveGroupFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAllGroupMemberListFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGroupCardListFactory;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvideGetPathwayListUseCaseFactory;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvidePathwayListUseCaseFactory;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter_Factory;
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment;
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetChannelFollowersUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCompletedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetLeaderBoardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetPrivateCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetSharedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserInsightListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideMyProfileGroupListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUserBadgeUseCaseFactory;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter_Factory;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment_MembersInjector;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_Factory;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.feature.darkTheme.DarkThemeSettingActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseContentItemActivity;
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity;
import com.galvatro.feature.edBot.view.activity.EdBotActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity;
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Each built instance owns its own set of cached providers, so two components built from the same
 * Builder share no DoubleCheck-held objects. Instances come only from Builder.build(), because the
 * constructor is private.
 */
public final class DaggerGroupDetailsComponent implements GroupDetailsComponent {
  /**
   * Parent component read by the inject(...) activity methods at the end, which pass their work
   * straight to it; the anonymous repository factories keep their own reference taken from the
   * builder.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Wrapped in DoubleCheck, so getActivity() returns the first object ActivityModule produced on
   * every later call for this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Cached once per component and handed to the team feed, V3 detail, V3 home tab, pathway list
   * and insights fragments, so all five receive the same EventBus object.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Asks the parent on every get() rather than caching. It backs the group feed, feed comment,
   * group details, group card and channel lists, member list, join/leave, invite and profile-group
   * use cases.
   */
  private Provider<GroupListRepository> groupListRepositoryProvider;

  /**
   * Passed, together with postExecutionThreadProvider, to the use case factories and module
   * provide methods below; neither is cached here, so each get() goes back to the parent.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * No DoubleCheck, so this component adds no caching; TeamFeedPresenter and the V3 home-content
   * presenter both draw from it.
   */
  private Provider<GetGroupFeedList> getGroupFeedListProvider;

  /**
   * Shared by TeamFeedPresenter, GroupDetailsV2Presenter and GroupCustomTabV3Presenter through the
   * same provider object.
   */
  private Provider<GroupFeedPostComment> groupFeedPostCommentProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  /**
   * Used by TeamFeedPresenter and the V3 home-content presenter. The V2, custom-tab, pathway-list
   * and insight presenters take the separate cached provideGetCardUseCaseProvider instead, so
   * changing one does not change the other.
   */
  private Provider<GetCard> getCardProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  /**
   * The group presenters (team feed, V2, custom tab, home content) use this unwrapped LikeCard
   * provider; the pathway-list and insight presenters use the cached CardModule one in
   * provideLikCardUseCaseProvider.
   */
  private Provider<LikeCard> likeCardProvider;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  /**
   * Built on the comments repository, whereas the top-level comment delete below is built on the
   * group list repository.
   */
  private Provider<DeleteTeamFeedSubCommentUseCase> deleteTeamFeedSubCommentUseCaseProvider;

  /**
   * Comes from GroupListModule and is cached, unlike the sub-comment delete above, which is an
   * unwrapped factory.
   */
  private Provider<DeleteTeamFeedCommentUseCase> deleteTeamFeedCommentUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Feeds the team feed, V2 and custom-tab presenters.
   */
  private Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  /**
   * Cached, so every GroupDetailsTeamFeedFragment injected by one component gets the same
   * TeamFeedPresenter.
   */
  private Provider<TeamFeedPresenter> teamFeedPresenterProvider;

  /**
   * Sets the EventBus and TeamFeedPresenter fields of a team feed fragment when
   * injectTeamFeedFragment is called.
   */
  private MembersInjector<GroupDetailsTeamFeedFragment> groupDetailsTeamFeedFragmentMembersInjector;

  /**
   * Only GroupDetailsV2Presenter depends on this provider.
   */
  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  /**
   * Used by the V2, custom-tab and home-content presenters. The pathway-list presenter instead
   * takes the cached GroupListModule provider, provideGroupCardListUseCaseProvider.
   */
  private Provider<GetGroupCardListUseCase> getGroupCardListUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Cached ChannelModule provider used by the V2, custom-tab and insight presenters.
   * ChannelListPresenter takes the separate, uncached GroupDetailsV3Module provider in
   * provideGetCarouselsChannelListUseCaseProvider2.
   */
  private Provider<GetCarouselsChannelList> provideGetCarouselsChannelListUseCaseProvider;

  /**
   * Shared by the V2, custom-tab and channel-list presenters.
   */
  private Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider;

  /**
   * Unwrapped provider for the V2 and custom-tab presenters. InsightPresenter uses the cached
   * ChannelModule one, provideGetChannelsFeaturedCardUseCaseProvider.
   */
  private Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  /**
   * The V2, custom-tab and channel-list presenters use this follow provider and
   * unFollowChannelProvider below; InsightPresenter uses the cached ChannelModule pair instead.
   */
  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * Built on UserRepository and used by the V2, custom-tab and home-content presenters; the
   * pathway-list and insight presenters take the cached UserModule variant.
   */
  private Provider<DeleteCard> deleteCardProvider;

  /**
   * Cached and handed to the V2, custom-tab, pathway-list, home-content and insight presenters, so
   * all five share one PromoteCardUseCase per component; the same holds for the unpromote provider
   * below.
   */
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;

  /**
   * Cached GroupListModule providers for join/leave and accepting or declining invites, shared by
   * the V2 and custom-tab presenters.
   */
  private Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  private Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;

  /**
   * Unwrapped bookmark pair for the V2, custom-tab and home-content presenters; the pathway-list
   * and insight presenters use the cached CardModule pair.
   */
  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<GroupRepository> groupRepositoryProvider;

  /**
   * Built on GroupRepository rather than the GroupListRepository behind the other group use cases.
   */
  private Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

  /**
   * The only MarkUserContentInCompletions provider in this class. It is shared by the V2,
   * custom-tab, mark-as-complete, pathway-list and insight presenters.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  /**
   * Reads through the detailed card repository and serves the V2 and custom-tab presenters.
   */
  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  /**
   * Serves the V2 and custom-tab presenters with offline content.
   */
  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * Cached, so the V2, custom-tab, bottom-sheet and about-tab presenters all share one member-list
   * use case per component.
   */
  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  /**
   * Unwrapped; shared by the V2, custom-tab, pathway-list and insight presenters.
   */
  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Cached CardModule GetCard used by the V2, custom-tab, pathway-list and insight presenters.
   */
  private Provider<GetCard> provideGetCardUseCaseProvider;

  /**
   * Cached, so GroupDetailedV3Fragment and GroupDetailedV3HomeTabFragment injected by the same
   * component hold the same presenter and any state it keeps.
   */
  private Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider;

  /**
   * Only MarkAsCompletePresenter takes this provider; the pathway-list and insight presenters use
   * the cached CardModule variant.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  /**
   * Unwrapped and used by both the V3 detail fragment and the insights fragment.
   */
  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  /**
   * Unwrapped; injected into the V3 home tab and insights fragments.
   */
  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  /**
   * Cached ActivityModule provider shared by the pathway-list, V3 home tab, custom tab and
   * insights fragments.
   */
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * Only the member-list bottom-sheet presenter depends on it.
   */
  private Provider<GetUser> getUserProvider;

  private Provider<ProjectDetailV2Repository> projectDetailV2RepositoryProvider;

  private Provider<GetProjectDetailV2UserListUseCase> getProjectDetailV2UserListUseCaseProvider;

  /**
   * Unwrapped; combines the cached member-list use case with user and project-user lookups.
   */
  private Provider<GroupMemberListBottomSheetPresenter> groupMemberListBottomSheetPresenterProvider;

  /**
   * Fills the presenter field of the nested GroupMemberBottomSheetWrapper type, not of the
   * bottom-sheet fragment itself.
   */
  private MembersInjector<GroupMemberListBottomSheetFragment.GroupMemberBottomSheetWrapper>
      groupMemberBottomSheetWrapperMembersInjector;

  private MembersInjector<GroupDetailedV3Fragment> groupDetailedV3FragmentMembersInjector;

  /**
   * These five GroupDetailsV3Module providers are not cached and are read only by
   * ChannelListPresenter.
   */
  private Provider<GetChannelList> provideGetChannelsUseCaseProvider;

  private Provider<GetAllChannelUseCase> provideGetAllChannelsUseCaseProvider;

  private Provider<GetMyChannelsSubCategoryListUseCase> provideGetMyChannelsSubCategoryListUseCaseProvider;

  private Provider<GetCarouselsChannelList> provideGetCarouselsChannelListUseCaseProvider2;

  private Provider<GetStructuredItemByIdsUseCase> provideGetStructuredItemUseCaseProvider;

  /**
   * Shared by the channel search and user search use cases.
   */
  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<ChannelSearchUseCase> channelSearchUseCaseProvider;

  /**
   * A UserModule provider, yet it is built on the channel repository.
   */
  private Provider<GetChannelFollowersUseCase> provideGetChannelFollowersUseCaseProvider;

  private Provider<GetSuggestedChannelList> getSuggestedChannelListProvider;

  /**
   * Unwrapped and built from eleven providers, so this component adds no caching for the channel
   * list.
   */
  private Provider<ChannelListPresenter> channelListPresenterProvider;

  private MembersInjector<ChannelListFragment> channelListFragmentMembersInjector;

  /**
   * Backs the pathway list, addable-pathway list, publish and pathway detail use cases.
   */
  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<GetPathwayList> provideGetPathwayListUseCaseProvider;

  /**
   * Cached CardModule like provider used by the pathway-list and insight presenters only; the
   * group presenters use likeCardProvider.
   */
  private Provider<LikeCard> provideLikCardUseCaseProvider;

  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;

  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;

  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;

  private Provider<DismissCard> provideDismissCardCardUseCaseProvider;

  /**
   * Cached copy for the pathway-list and insight presenters; the home-content presenter uses the
   * unwrapped getUserInsightListProvider.
   */
  private Provider<GetUserInsightList> provideGetUserInsightListUseCaseProvider;

  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;

  /**
   * Cached CardModule variant for the pathway-list and insight presenters; MarkAsCompletePresenter
   * uses markUserContentCompletionsProvider.
   */
  private Provider<MarkUserContentCompletions> provideMarkUserContentCompeletionsUseCaseProvider;

  /**
   * Cached and shared by the pathway-list and insight presenters.
   */
  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<GetChannelStreamCardList> provideGetChannelStreamListUseCaseProvider;

  /**
   * Cached GroupListModule card list, read only by PathwayListPresenter.
   */
  private Provider<GetGroupCardListUseCase> provideGroupCardListUseCaseProvider;

  private Provider<UserBadgeUseCase> provideUserBadgeUseCaseProvider;

  /**
   * Supplies a GetAddablePathwayListUseCase, not a GetPathwayList; only the pathway-list presenter
   * uses it.
   */
  private Provider<GetAddablePathwayListUseCase> providePathwayListUseCaseProvider;

  private Provider<PostPollCardOption> providePostPollCardOptionUseCaseProvider;

  /**
   * Unwrapped and shared by the pathway-list, home-content and insight presenters.
   */
  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<JourneyRepository> journeyRepositoryProvider;

  private Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider;

  /**
   * Used by the pathway-list and insight presenters.
   */
  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * Cached, so repeated pathway list fragments from one component share the presenter.
   */
  private Provider<PathwayListPresenter> pathwayListPresenterProvider;

  private MembersInjector<PathwayListFragment> pathwayListFragmentMembersInjector;

  /**
   * Cached; depends only on the shared member-list use case.
   */
  private Provider<GroupAboutTabV3Presenter> groupAboutTabV3PresenterProvider;

  private MembersInjector<GroupAboutTabV3Fragment> groupAboutTabV3FragmentMembersInjector;

  private Provider<GetUserInsightList> getUserInsightListProvider;

  /**
   * This provider and the four after it (shared, purchased, dismissed, deleted) are read only by
   * the home-content presenter.
   */
  private Provider<GetCardsAssignedbyMeList> getCardsAssignedbyMeListProvider;

  private Provider<GetCardsSharedbyMeList> getCardsSharedbyMeListProvider;

  private Provider<GetPurchasedCardList> getPurchasedCardListProvider;

  private Provider<GetDismissedAssignmentList> getDismissedAssignmentListProvider;

  private Provider<GetDeletedCardList> getDeletedCardListProvider;

  private Provider<GetLeaderBoardUseCase> provideGetLeaderBoardUseCaseProvider;

  /**
   * Cached home-content presenter, set into the V3 home tab fragment beside the shared V2
   * presenter.
   */
  private Provider<GroupDetailsHomeContentV3TabPresenter> groupDetailsHomeContentV3TabPresenterProvider;

  private MembersInjector<GroupDetailedV3HomeTabFragment> groupDetailedV3HomeTabFragmentMembersInjector;

  /**
   * Cached, so custom tab fragments from one component share this presenter.
   */
  private Provider<GroupCustomTabV3Presenter> groupCustomTabV3PresenterProvider;

  private MembersInjector<GroupCustomTabV3Fragment> groupCustomTabV3FragmentMembersInjector;

  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  /**
   * Cached LearningQueueModule use case, read only by InsightPresenter.
   */
  private Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

  private Provider<GetChannelCardList> provideGetChannelCardListUseCaseProvider;

  /**
   * Backs both the trending list and the carousels card list use cases below.
   */
  private Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider;

  private Provider<GetTrendingContentCardList> provideGetTrendingContentListUseCaseProvider;

  private Provider<GetCarouselsCardList> provideGetCarouselsCardListUseCaseProvider;

  private Provider<GetSharedCardUseCase> provideGetSharedCardListUseCaseProvider;

  private Provider<GetCompletedCardUseCase> provideGetCompletedCardListUseCaseProvider;

  private Provider<GetPrivateCardUseCase> provideGetPrivateCardListUseCaseProvider;

  private Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider;

  /**
   * Its factory takes the executors first and the group list repository last.
   */
  private Provider<MyProfileGroupListUseCase> provideMyProfileGroupListUseCaseProvider;

  private Provider<GetChannelFeaturedCardListUseCase> provideGetChannelsFeaturedCardUseCaseProvider;

  /**
   * Built on the learning queue repository, not the user repository.
   */
  private Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  private Provider<GetInProgressCardUseCase> getInProgressCardUseCaseProvider;

  /**
   * Backs the two JciSumTotal use cases, which take the executors before the repository.
   */
  private Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

  private Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider;

  private Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider;

  private Provider<FollowChannel> provideFollowChannelUseCaseProvider;

  private Provider<UnFollowChannel> provideUnFollowChannelUseCaseProvider;

  /**
   * Read only by InsightPresenter.
   */
  private Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider;

  /**
   * Unwrapped and built from thirty-four providers; each injected insights fragment gets whatever
   * a fresh get() returns.
   */
  private Provider<InsightPresenter> insightPresenterProvider;

  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  private Provider<WebRiskUseCase> webRiskUseCaseProvider;

  /**
   * Needed before webRiskMiddlewareProvider, whose factory takes this injector.
   */
  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

  private Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  /**
   * Sets six fields on an insights fragment, including the cached web risk middleware.
   */
  private MembersInjector<InsightsFragment> insightsFragmentMembersInjector;

  /**
   * The order matters: initialize2 reads fields that initialize assigns, such as
   * groupDetailsV2PresenterProvider and getUserInsightListProvider. Swapping the two calls would
   * hand null providers to the factories built in initialize2.
   */
  private DaggerGroupDetailsComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Entry point for building a component; see Builder.build() for which parts are required.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the first part of the provider fields. Each provider is created before any factory
   * that takes it, because a factory receives the field's current value and a later assignment
   * would not reach it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Copied for the inject(...) activity methods, which need the parent after construction.
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck keeps the first Activity ActivityModule returns, so later get() calls never call
    // the module again.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    this.eventBusProvider =
        DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // Each anonymous Factory keeps the parent and calls its getter on every get(). checkNotNull
    // turns a null result into a NullPointerException with the given message instead of letting
    // the null reach a use case. The same pattern repeats for every repository below.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public GroupListRepository get() {
            return checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern for the ThreadExecutor that use cases run their work on.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ThreadExecutor get() {
            return checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern for the PostExecutionThread that use cases hand results back on.
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public PostExecutionThread get() {
            return checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // MembersInjectors.noOp() means nothing is injected into the use case after construction.
    // Without DoubleCheck this component keeps no instance between get() calls.
    this.getGroupFeedListProvider =
        GetGroupFeedList_Factory.create(
            MembersInjectors.<GetGroupFeedList>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.groupFeedPostCommentProvider =
        GroupFeedPostComment_Factory.create(
            MembersInjectors.<GroupFeedPostComment>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Backs GetCard, the content analytics use case and the cached CardModule GetCard.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public DetailedCardRepository get() {
            return checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built on the detailed card repository; see getCardProvider for which presenters use it.
    this.getCardProvider =
        GetCard_Factory.create(
            MembersInjectors.<GetCard>noOp(),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Backs the like, bookmark, promote, completion, poll, rating and SCORM use cases.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public CardRepository get() {
            return checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.likeCardProvider =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The comments repository serves only the sub-comment delete use case in this component.
    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public CommentsRepository get() {
            return checkNotNull(
                applicationComponent.getCommentsRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.deleteTeamFeedSubCommentUseCaseProvider =
        DeleteTeamFeedSubCommentUseCase_Factory.create(
            MembersInjectors.<DeleteTeamFeedSubCommentUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            commentsRepositoryProvider);

    // The module receives the same group list repository and executor providers as the factories,
    // but its result is cached.
    this.deleteTeamFeedCommentUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_DeleteTeamFeedCommentUseCaseFactory.create(
                builder.groupListModule,
                groupListRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public UserRepository get() {
            return checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserSuggestionListProvider =
        GetUserSuggestionList_Factory.create(
            MembersInjectors.<GetUserSuggestionList>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // TeamFeedPresenter receives providers rather than instances, and DoubleCheck builds the
    // presenter on the first get(); after that, later changes to these providers never reach it.
    this.teamFeedPresenterProvider =
        DoubleCheck.provider(
            TeamFeedPresenter_Factory.create(
                getGroupFeedListProvider,
                groupFeedPostCommentProvider,
                getCardProvider,
                likeCardProvider,
                deleteTeamFeedSubCommentUseCaseProvider,
                deleteTeamFeedCommentUseCaseProvider,
                getUserSuggestionListProvider));

    // Injection happens only when injectTeamFeedFragment runs; building this injector touches no
    // provider.
    this.groupDetailsTeamFeedFragmentMembersInjector =
        GroupDetailsTeamFeedFragment_MembersInjector.create(
            eventBusProvider, teamFeedPresenterProvider);

    this.getGroupDetailsUseCaseProvider =
        GetGroupDetailsUseCase_Factory.create(
            MembersInjectors.<GetGroupDetailsUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getGroupCardListUseCaseProvider =
        GetGroupCardListUseCase_Factory.create(
            MembersInjectors.<GetGroupCardListUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ChannelRepository get() {
            return checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // ChannelModule's carousel use case, cached; contrast
    // provideGetCarouselsChannelListUseCaseProvider2 from GroupDetailsV3Module.
    this.provideGetCarouselsChannelListUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.getGroupChannelListUseCaseProvider =
        GetGroupChannelListUseCase_Factory.create(
            MembersInjectors.<GetGroupChannelListUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getChannelFeaturedCardListUseCaseProvider =
        GetChannelFeaturedCardListUseCase_Factory.create(
            MembersInjectors.<GetChannelFeaturedCardListUseCase>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unLikeCardProvider =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.followChannelProvider =
        FollowChannel_Factory.create(
            MembersInjectors.<FollowChannel>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unFollowChannelProvider =
        UnFollowChannel_Factory.create(
            MembersInjectors.<UnFollowChannel>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.deleteCardProvider =
        DeleteCard_Factory.create(
            MembersInjectors.<DeleteCard>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Promote and unpromote come from CardModule and are cached, so the five presenters that take
    // them share one instance each.
    this.providePromoteCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvidePromoteCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideUnPromoteCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnPromoteCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Join/leave and accept/decline come from GroupListModule and are cached.
    this.joinLeaveGroupUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_JoinLeaveGroupFactory.create(
                builder.groupListModule,
                groupListRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.acceptDeclineGroupInviteUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_AcceptDeclineGroupInviteFactory.create(
                builder.groupListModule,
                groupListRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.bookmarkCardProvider =
        BookmarkCard_Factory.create(
            MembersInjectors.<BookmarkCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unBookmarkCardProvider =
        UnBookmarkCard_Factory.create(
            MembersInjectors.<UnBookmarkCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.groupRepositoryProvider =
        new Factory<GroupRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public GroupRepository get() {
            return checkNotNull(
                applicationComponent.getGroupRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Uses groupRepositoryProvider, unlike the other GroupListModule providers here.
    this.deleteGroupUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_DeleteGroupUseCaseFactory.create(
                builder.groupListModule,
                groupRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.contentAnalyticsUseCaseProvider =
        ContentAnalyticsUseCase_Factory.create(
            MembersInjectors.<ContentAnalyticsUseCase>noOp(),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.offlineAccessRepositoryProvider =
        new Factory<OfflineAccessRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public OfflineAccessRepository get() {
            return checkNotNull(
                applicationComponent.getOfflineAccessRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.offlineContentUseCaseProvider =
        OfflineContentUseCase_Factory.create(
            MembersInjectors.<OfflineContentUseCase>noOp(),
            offlineAccessRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Cached, so the member list is one object for the V2, custom-tab, bottom-sheet and about-tab
    // presenters.
    this.getAllGroupMemberListUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_ProvideGetAllGroupMemberListFactory.create(
                builder.groupListModule,
                groupListRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.contentAnalyticRepositoryProvider =
        new Factory<ContentAnalyticRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ContentAnalyticRepository get() {
            return checkNotNull(
                applicationComponent.getContentAnalyticRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Its factory takes the executors before the repository.
    this.journeyPathwayAnalyticsUseCaseProvider =
        JourneyPathwayAnalyticsUseCase_Factory.create(
            MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            contentAnalyticRepositoryProvider);

    // Same repository and executors as getCardProvider, but from CardModule and cached.
    this.provideGetCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideGetCardUseCaseFactory.create(
                builder.cardModule,
                detailedCardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Twenty-five providers in the order the presenter factory expects. Two share a type (GetCard
    // has two providers here), so passing the wrong one still compiles; keep this order in step
    // with the factory. Cached, so the V3 detail and home tab fragments share it.
    this.groupDetailsV2PresenterProvider =
        DoubleCheck.provider(
            GroupDetailsV2Presenter_Factory.create(
                getGroupDetailsUseCaseProvider,
                getGroupCardListUseCaseProvider,
                provideGetCarouselsChannelListUseCaseProvider,
                getGroupChannelListUseCaseProvider,
                getChannelFeaturedCardListUseCaseProvider,
                likeCardProvider,
                unLikeCardProvider,
                followChannelProvider,
                unFollowChannelProvider,
                deleteCardProvider,
                providePromoteCardUseCaseProvider,
                provideUnPromoteCardUseCaseProvider,
                joinLeaveGroupUseCaseProvider,
                acceptDeclineGroupInviteUseCaseProvider,
                bookmarkCardProvider,
                unBookmarkCardProvider,
                deleteGroupUseCaseProvider,
                markUserContentInCompletionsProvider,
                contentAnalyticsUseCaseProvider,
                offlineContentUseCaseProvider,
                getUserSuggestionListProvider,
                groupFeedPostCommentProvider,
                getAllGroupMemberListUseCaseProvider,
                journeyPathwayAnalyticsUseCaseProvider,
                provideGetCardUseCaseProvider));

    // Feeds only MarkAsCompletePresenter.
    this.markUserContentCompletionsProvider =
        MarkUserContentCompletions_Factory.create(
            MembersInjectors.<MarkUserContentCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // No DoubleCheck, so this component keeps no MarkAsCompletePresenter between injections.
    this.markAsCompletePresenterProvider =
        MarkAsCompletePresenter_Factory.create(
            markUserContentCompletionsProvider, markUserContentInCompletionsProvider);

    this.assignmentRepositoryProvider =
        new Factory<AssignmentRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public AssignmentRepository get() {
            return checkNotNull(
                applicationComponent.getAssignmentRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Only the dismiss use case goes into AssignmentPresenter.
    this.assignmentPresenterProvider =
        AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);

    // Cached; the module builds the analytics service once per component.
    this.galvaTroAnalyticsServiceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));

    this.getUserProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.projectDetailV2RepositoryProvider =
        new Factory<ProjectDetailV2Repository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ProjectDetailV2Repository get() {
            return checkNotNull(
                applicationComponent.getProjectDetailV2Repository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Its factory takes the executors before the repository.
    this.getProjectDetailV2UserListUseCaseProvider =
        GetProjectDetailV2UserListUseCase_Factory.create(
            MembersInjectors.<GetProjectDetailV2UserListUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            projectDetailV2RepositoryProvider);

    // Unwrapped; mixes the cached member list with the user and project-user lookups.
    this.groupMemberListBottomSheetPresenterProvider =
        GroupMemberListBottomSheetPresenter_Factory.create(
            getAllGroupMemberListUseCaseProvider,
            getUserProvider,
            getProjectDetailV2UserListUseCaseProvider);

    // Sets the bottom-sheet presenter on a wrapper when injectMemberBottomSheetWrapper runs.
    this.groupMemberBottomSheetWrapperMembersInjector =
        GroupMemberListBottomSheetFragment_GroupMemberBottomSheetWrapper_MembersInjector.create(
            groupMemberListBottomSheetPresenterProvider);

    // The V3 fragment gets the cached GroupDetailsV2Presenter, plus a new
    // MarkAsCompletePresenter.
    this.groupDetailedV3FragmentMembersInjector =
        GroupDetailedV3Fragment_MembersInjector.create(
            groupDetailsV2PresenterProvider, markAsCompletePresenterProvider, eventBusProvider);

    // GroupDetailsV3Module providers are passed through without DoubleCheck, so each get() calls
    // the module again.
    this.provideGetChannelsUseCaseProvider =
        GroupDetailsV3Module_ProvideGetChannelsUseCase$presentation_galvaTroAppReleaseFactory.create(
            builder.groupDetailsV3Module,
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.provideGetAllChannelsUseCaseProvider =
        GroupDetailsV3Module_ProvideGetAllChannelsUseCase$presentation_galvaTroAppReleaseFactory
            .create(
                builder.groupDetailsV3Module,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);

    this.provideGetMyChannelsSubCategoryListUseCaseProvider =
        GroupDetailsV3Module_ProvideGetMyChannelsSubCategoryListUseCase$presentation_galvaTroAppReleaseFactory
            .create(
                builder.groupDetailsV3Module,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);

    // Same type as provideGetCarouselsChannelListUseCaseProvider but from GroupDetailsV3Module;
    // only ChannelListPresenter uses this one.
    this.provideGetCarouselsChannelListUseCaseProvider2 =
        GroupDetailsV3Module_ProvideGetCarouselsChannelListUseCase$presentation_galvaTroAppReleaseFactory
            .create(
                builder.groupDetailsV3Module,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);

    this.provideGetStructuredItemUseCaseProvider =
        GroupDetailsV3Module_ProvideGetStructuredItemUseCase$presentation_galvaTroAppReleaseFactory
            .create(
                builder.groupDetailsV3Module,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);

    this.smartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public SmartSearchRepository get() {
            return checkNotNull(
                applicationComponent.getSmartSearchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Search use case built on the smart search repository.
    this.channelSearchUseCaseProvider =
        ChannelSearchUseCase_Factory.create(
            MembersInjectors.<ChannelSearchUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // UserModule provider, cached, built on the channel repository.
    this.provideGetChannelFollowersUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetChannelFollowersUseCaseFactory.create(
                builder.userModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.getSuggestedChannelListProvider =
        GetSuggestedChannelList_Factory.create(
            MembersInjectors.<GetSuggestedChannelList>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Eleven providers in factory order; follow/unfollow here are the unwrapped ones, not the
    // ChannelModule ones InsightPresenter uses.
    this.channelListPresenterProvider =
        ChannelListPresenter_Factory.create(
            provideGetChannelsUseCaseProvider,
            provideGetAllChannelsUseCaseProvider,
            provideGetMyChannelsSubCategoryListUseCaseProvider,
            provideGetCarouselsChannelListUseCaseProvider2,
            provideGetStructuredItemUseCaseProvider,
            channelSearchUseCaseProvider,
            followChannelProvider,
            unFollowChannelProvider,
            provideGetChannelFollowersUseCaseProvider,
            getGroupChannelListUseCaseProvider,
            getSuggestedChannelListProvider);

    // Sets only the channel-list presenter on the fragment.
    this.channelListFragmentMembersInjector =
        ChannelListFragment_MembersInjector.create(channelListPresenterProvider);

    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public PathwayRepository get() {
            return checkNotNull(
                applicationComponent.getPathwayRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached pathway list use case from PathwayModule.
    this.provideGetPathwayListUseCaseProvider =
        DoubleCheck.provider(
            PathwayModule_ProvideGetPathwayListUseCaseFactory.create(
                builder.pathwayModule,
                pathwayRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // CardModule like, unlike, bookmark, unbookmark and dismiss are all cached and used by the
    // pathway-list and insight presenters (dismiss only by pathway list).
    this.provideLikCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideLikCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideUnLikeCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnLikeCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideBookmarkCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideBookmarkCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideUnBookmarkCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnBookmarkCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideDismissCardCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideDismissCardCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Cached UserModule user-insight provider; see getUserInsightListProvider for the unwrapped
    // one.
    this.provideGetUserInsightListUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetUserInsightListUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideDeleteCardUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideDeleteCardUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideMarkUserContentCompeletionsUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.postContentRatingProvider =
        DoubleCheck.provider(
            CardModule_ProvidePostContentRatingUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideGetChannelStreamListUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetChannelStreamListUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Same factory inputs as getGroupCardListUseCaseProvider, but through GroupListModule and
    // cached.
    this.provideGroupCardListUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_ProvideGroupCardListFactory.create(
                builder.groupListModule,
                groupListRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideUserBadgeUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserBadgeUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.providePathwayListUseCaseProvider =
        DoubleCheck.provider(
            PathwayModule_ProvidePathwayListUseCaseFactory.create(
                builder.pathwayModule,
                pathwayRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.providePostPollCardOptionUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvidePostPollCardOptionUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Unwrapped; shared by the pathway-list, home-content and insight presenters.
    this.publishPathwayProvider =
        PublishPathway_Factory.create(
            MembersInjectors.<PublishPathway>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Backs only the journey list use case.
    this.journeyRepositoryProvider =
        new Factory<JourneyRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public JourneyRepository get() {
            return checkNotNull(
                applicationComponent.getJourneyRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getJourneyListUseCaseProvider =
        GetJourneyListUseCase_Factory.create(
            MembersInjectors.<GetJourneyListUseCase>noOp(),
            journeyRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getPathwayDetailProvider =
        GetPathwayDetail_Factory.create(
            MembersInjectors.<GetPathwayDetail>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Twenty-three providers in factory order, mostly the cached CardModule and UserModule
    // variants; cached, so one presenter per component.
    this.pathwayListPresenterProvider =
        DoubleCheck.provider(
            PathwayListPresenter_Factory.create(
                provideGetPathwayListUseCaseProvider,
                provideLikCardUseCaseProvider,
                provideUnLikeCardUseCaseProvider,
                provideBookmarkCardUseCaseProvider,
                provideUnBookmarkCardUseCaseProvider,
                provideDismissCardCardUseCaseProvider,
                provideGetUserInsightListUseCaseProvider,
                provideDeleteCardUseCaseProvider,
                provideMarkUserContentCompeletionsUseCaseProvider,
                markUserContentInCompletionsProvider,
                postContentRatingProvider,
                provideGetChannelStreamListUseCaseProvider,
                provideGroupCardListUseCaseProvider,
                provideGetCardUseCaseProvider,
                provideUserBadgeUseCaseProvider,
                providePathwayListUseCaseProvider,
                providePostPollCardOptionUseCaseProvider,
                publishPathwayProvider,
                getJourneyListUseCaseProvider,
                providePromoteCardUseCaseProvider,
                provideUnPromoteCardUseCaseProvider,
                getPathwayDetailProvider,
                journeyPathwayAnalyticsUseCaseProvider));

    // Sets the presenter, EventBus and analytics service on each pathway list fragment.
    this.pathwayListFragmentMembersInjector =
        PathwayListFragment_MembersInjector.create(
            pathwayListPresenterProvider,
            eventBusProvider,
            galvaTroAnalyticsServiceProvider);

    // Cached; takes only the shared member-list use case.
    this.groupAboutTabV3PresenterProvider =
        DoubleCheck.provider(
            GroupAboutTabV3Presenter_Factory.create(getAllGroupMemberListUseCaseProvider));

    this.groupAboutTabV3FragmentMembersInjector =
        GroupAboutTabV3Fragment_MembersInjector.create(groupAboutTabV3PresenterProvider);

    // Unwrapped user-insight provider that only the home-content presenter uses.
    this.getUserInsightListProvider =
        GetUserInsightList_Factory.create(
            MembersInjectors.<GetUserInsightList>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The assigned, shared, purchased, dismissed and deleted card lists below all use the user
    // repository and feed only the home-content presenter.
    this.getCardsAssignedbyMeListProvider =
        GetCardsAssignedbyMeList_Factory.create(
            MembersInjectors.<GetCardsAssignedbyMeList>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getCardsSharedbyMeListProvider =
        GetCardsSharedbyMeList_Factory.create(
            MembersInjectors.<GetCardsSharedbyMeList>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getPurchasedCardListProvider =
        GetPurchasedCardList_Factory.create(
            MembersInjectors.<GetPurchasedCardList>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getDismissedAssignmentListProvider =
        GetDismissedAssignmentList_Factory.create(
            MembersInjectors.<GetDismissedAssignmentList>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getDeletedCardListProvider =
        GetDeletedCardList_Factory.create(
            MembersInjectors.<GetDeletedCardList>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
  }

  /**
   * Second part of the wiring; it must run after initialize because nearly every line here reads
   * providers assigned there.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    // Cached UserModule leaderboard use case, used only by the home-content presenter.
    this.provideGetLeaderBoardUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetLeaderBoardUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Eighteen providers in factory order, mostly the unwrapped group variants; cached per
    // component.
    this.groupDetailsHomeContentV3TabPresenterProvider =
        DoubleCheck.provider(
            GroupDetailsHomeContentV3TabPresenter_Factory.create(
                getUserInsightListProvider,
                bookmarkCardProvider,
                unBookmarkCardProvider,
                likeCardProvider,
                unLikeCardProvider,
                providePromoteCardUseCaseProvider,
                provideUnPromoteCardUseCaseProvider,
                getCardProvider,
                publishPathwayProvider,
                deleteCardProvider,
                getCardsAssignedbyMeListProvider,
                getCardsSharedbyMeListProvider,
                getPurchasedCardListProvider,
                getDismissedAssignmentListProvider,
                getDeletedCardListProvider,
                getGroupCardListUseCaseProvider,
                getGroupFeedListProvider,
                provideGetLeaderBoardUseCaseProvider));

    // Takes the same cached V2 presenter as the V3 detail fragment, so both fragments see the same
    // presenter state.
    this.groupDetailedV3HomeTabFragmentMembersInjector =
        GroupDetailedV3HomeTabFragment_MembersInjector.create(
            groupDetailsV2PresenterProvider,
            groupDetailsHomeContentV3TabPresenterProvider,
            assignmentPresenterProvider,
            eventBusProvider,
            galvaTroAnalyticsServiceProvider);

    // The same twenty-four providers as GroupDetailsV2Presenter in the same order, minus the group
    // details use case; keep both lists in step when adding one.
    this.groupCustomTabV3PresenterProvider =
        DoubleCheck.provider(
            GroupCustomTabV3Presenter_Factory.create(
                getGroupCardListUseCaseProvider,
                provideGetCarouselsChannelListUseCaseProvider,
                getGroupChannelListUseCaseProvider,
                getChannelFeaturedCardListUseCaseProvider,
                likeCardProvider,
                unLikeCardProvider,
                followChannelProvider,
                unFollowChannelProvider,
                deleteCardProvider,
                providePromoteCardUseCaseProvider,
                provideUnPromoteCardUseCaseProvider,
                joinLeaveGroupUseCaseProvider,
                acceptDeclineGroupInviteUseCaseProvider,
                bookmarkCardProvider,
                unBookmarkCardProvider,
                deleteGroupUseCaseProvider,
                markUserContentInCompletionsProvider,
                contentAnalyticsUseCaseProvider,
                offlineContentUseCaseProvider,
                getUserSuggestionListProvider,
                groupFeedPostCommentProvider,
                getAllGroupMemberListUseCaseProvider,
                journeyPathwayAnalyticsUseCaseProvider,
                provideGetCardUseCaseProvider));

    // Sets the custom-tab presenter and the analytics service.
    this.groupCustomTabV3FragmentMembersInjector =
        GroupCustomTabV3Fragment_MembersInjector.create(
            groupCustomTabV3PresenterProvider, galvaTroAnalyticsServiceProvider);

    // Backs the bookmark smart bites and user assignment list use cases.
    this.learningQueueRepositoryProvider =
        new Factory<LearningQueueRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public LearningQueueRepository get() {
            return checkNotNull(
                applicationComponent.getLearningQueueRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.bookmarkSmartBitesListProvider =
        DoubleCheck.provider(
            LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory.create(
                builder.learningQueueModule,
                learningQueueRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideGetChannelCardListUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetChannelCardListUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // One repository backs both the trending content list and the carousels card list.
    this.getTrendingContentCardRepositoryProvider =
        new Factory<GetTrendingContentCardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public GetTrendingContentCardRepository get() {
            return checkNotNull(
                applicationComponent.getTrendingContentCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideGetTrendingContentListUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideGetTrendingContentListUseCaseFactory.create(
                builder.cardModule,
                getTrendingContentCardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideGetCarouselsCardListUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideGetCarouselsCardListUseCaseFactory.create(
                builder.cardModule,
                getTrendingContentCardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Cached UserModule shared, completed and private card lists, used only by InsightPresenter.
    this.provideGetSharedCardListUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetSharedCardListUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideGetCompletedCardListUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetCompletedCardListUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideGetPrivateCardListUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetPrivateCardListUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Unwrapped user search on the smart search repository shared with channel search.
    this.userSearchV3UseCaseProvider =
        UserSearchV3UseCase_Factory.create(
            MembersInjectors.<UserSearchV3UseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Cached; the module takes the executors before the group list repository.
    this.provideMyProfileGroupListUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideMyProfileGroupListUseCaseFactory.create(
                builder.userModule,
                threadExecutorProvider,
                postExecutionThreadProvider,
                groupListRepositoryProvider));

    // Cached ChannelModule featured-card use case for InsightPresenter.
    this.provideGetChannelsFeaturedCardUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Uses the learning queue repository.
    this.getUserAssignmentListProvider =
        GetUserAssignmentList_Factory.create(
            MembersInjectors.<GetUserAssignmentList>noOp(),
            learningQueueRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getInProgressCardUseCaseProvider =
        GetInProgressCardUseCase_Factory.create(
            MembersInjectors.<GetInProgressCardUseCase>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.jciSumTotalRepositoryProvider =
        new Factory<JciSumTotalRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public JciSumTotalRepository get() {
            return checkNotNull(
                applicationComponent.getJciSumTotalRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Both JciSumTotal use cases share jciSumTotalRepositoryProvider and take executors first.
    this.getJciSumTotalActivityDetailUseCaseProvider =
        GetJciSumTotalActivityDetailUseCase_Factory.create(
            MembersInjectors.<GetJciSumTotalActivityDetailUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            jciSumTotalRepositoryProvider);

    this.getJciSumTotalActivityContentUseCaseProvider =
        GetJciSumTotalActivityContentUseCase_Factory.create(
            MembersInjectors.<GetJciSumTotalActivityContentUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            jciSumTotalRepositoryProvider);

    // Cached ChannelModule follow/unfollow pair used only by InsightPresenter.
    this.provideFollowChannelUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideFollowChannelUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideUnFollowChannelUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Unwrapped SCORM use case on the card repository.
    this.scormConsumptionUseCaseProvider =
        ScormConsumptionUseCase_Factory.create(
            MembersInjectors.<ScormConsumptionUseCase>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Thirty-four providers in factory order. Several types appear in more than one provider in
    // this class (GetCard, LikeCard, FollowChannel and others), so a swap between them would still
    // compile; the ones used here are the cached module variants.
    this.insightPresenterProvider =
        InsightPresenter_Factory.create(
            bookmarkSmartBitesListProvider,
            provideGetUserInsightListUseCaseProvider,
            provideLikCardUseCaseProvider,
            provideUnLikeCardUseCaseProvider,
            provideGetCardUseCaseProvider,
            provideGetChannelCardListUseCaseProvider,
            provideDeleteCardUseCaseProvider,
            provideGetTrendingContentListUseCaseProvider,
            providePostPollCardOptionUseCaseProvider,
            provideGetCarouselsCardListUseCaseProvider,
            provideBookmarkCardUseCaseProvider,
            provideUnBookmarkCardUseCaseProvider,
            provideMarkUserContentCompeletionsUseCaseProvider,
            markUserContentInCompletionsProvider,
            postContentRatingProvider,
            provideGetSharedCardListUseCaseProvider,
            provideGetCompletedCardListUseCaseProvider,
            provideGetPrivateCardListUseCaseProvider,
            provideGetCarouselsChannelListUseCaseProvider,
            userSearchV3UseCaseProvider,
            provideMyProfileGroupListUseCaseProvider,
            publishPathwayProvider,
            providePromoteCardUseCaseProvider,
            provideUnPromoteCardUseCaseProvider,
            provideGetChannelsFeaturedCardUseCaseProvider,
            getPathwayDetailProvider,
            getUserAssignmentListProvider,
            journeyPathwayAnalyticsUseCaseProvider,
            getInProgressCardUseCaseProvider,
            getJciSumTotalActivityDetailUseCaseProvider,
            getJciSumTotalActivityContentUseCaseProvider,
            provideFollowChannelUseCaseProvider,
            provideUnFollowChannelUseCaseProvider,
            scormConsumptionUseCaseProvider);

    // Backs only the web risk use case.
    this.webRiskRepositoryProvider =
        new Factory<WebRiskRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public WebRiskRepository get() {
            return checkNotNull(
                applicationComponent.getWebRiskRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.webRiskUseCaseProvider =
        WebRiskUseCase_Factory.create(
            MembersInjectors.<WebRiskUseCase>noOp(),
            webRiskRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The injector must exist before the middleware factory below, which receives it.
    this.webRiskMiddlewareMembersInjector = WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);

    // WebRiskMiddleware_Factory gets the injector built on the line above, and DoubleCheck keeps
    // the first middleware so every insights fragment shares it.
    this.webRiskMiddlewareProvider = DoubleCheck.provider(WebRiskMiddleware_Factory.create(webRiskMiddlewareMembersInjector));

    // Six providers set on each insights fragment; the EventBus, analytics service and middleware
    // are cached, while the three presenters are not wrapped here.
    this.insightsFragmentMembersInjector =
        InsightsFragment_MembersInjector.create(
            eventBusProvider,
            insightPresenterProvider,
            markAsCompletePresenterProvider,
            assignmentPresenterProvider,
            galvaTroAnalyticsServiceProvider,
            webRiskMiddlewareProvider);
  }

  /**
   * Fields are set only when this runs, so the fragment must call it before reading them; the
   * cached TeamFeedPresenter is shared across such calls.
   */
  @Override
  public void injectTeamFeedFragment(GroupDetailsTeamFeedFragment groupDetailsTeamFeedFragment) {
    groupDetailsTeamFeedFragmentMembersInjector.injectMembers(groupDetailsTeamFeedFragment);
  }

  /**
   * Fills the custom-tab presenter and analytics service fields of the given fragment.
   */
  @Override
  public void injectCustomTabV3Fragment(GroupCustomTabV3Fragment groupCustomTabV3Fragment) {
    groupCustomTabV3FragmentMembersInjector.injectMembers(groupCustomTabV3Fragment);
  }

  /**
   * Gives the fragment the cached V2 presenter shared with the V3 detail fragment.
   */
  @Override
  public void injectDetailedV3HomeTabFragment(
      GroupDetailedV3HomeTabFragment groupDetailedV3HomeTabFragment) {
    groupDetailedV3HomeTabFragmentMembersInjector.injectMembers(groupDetailedV3HomeTabFragment);
  }

  /**
   * Returns the cached Activity from ActivityModule, the same object on every call.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Sets the six fields prepared by insightsFragmentMembersInjector.
   */
  @Override
  public void injectInsightsFragment(InsightsFragment insightsFragment) {
    insightsFragmentMembersInjector.injectMembers(insightsFragment);
  }

  /**
   * Sets the channel-list presenter.
   */
  @Override
  public void injectChannelListFragment(ChannelListFragment channelListFragment) {
    channelListFragmentMembersInjector.injectMembers(channelListFragment);
  }

  /**
   * Injects the nested wrapper type, whose only field here is the bottom-sheet presenter.
   */
  @Override
  public void injectMemberBottomSheetWrapper(
      GroupMemberListBottomSheetFragment.GroupMemberBottomSheetWrapper groupMemberBottomSheetWrapper) {
    groupMemberBottomSheetWrapperMembersInjector.injectMembers(groupMemberBottomSheetWrapper);
  }

  /**
   * The fragment gets the cached V2 presenter also used by the home tab fragment.
   */
  @Override
  public void injectDetailedV3Fragment(GroupDetailedV3Fragment groupDetailedV3Fragment) {
    groupDetailedV3FragmentMembersInjector.injectMembers(groupDetailedV3Fragment);
  }

  /**
   * Sets the cached pathway-list presenter, EventBus and analytics service.
   */
  @Override
  public void injectPathwayListFragment(PathwayListFragment pathwayListFragment) {
    pathwayListFragmentMembersInjector.injectMembers(pathwayListFragment);
  }

  /**
   * Sets the cached about-tab presenter.
   */
  @Override
  public void injectAboutTabFragment(GroupAboutTabV3Fragment groupAboutTabV3Fragment) {
    groupAboutTabV3FragmentMembersInjector.injectMembers(groupAboutTabV3Fragment);
  }

  /**
   * Cast to BaseActivity selects the parent's BaseActivity overload, so only the members that
   * overload sets are filled; the same applies to the other casts below.
   */
  @Override
  public void inject(EdBotActivity edBotActivity) {
    applicationComponent.inject((BaseActivity) edBotActivity);
  }

  @Override
  public void inject(LoginToOrgActivity loginToOrgActivity) {
    applicationComponent.inject((BaseActivity) loginToOrgActivity);
  }

  @Override
  public void inject(LoginViaEnterpriseSSOActivity loginViaEnterpriseSSOActivity) {
    applicationComponent.inject((BaseActivity) loginViaEnterpriseSSOActivity);
  }

  /**
   * No cast here, so Java picks the parent's most specific inject overload for
   * DetailCardV2BaseActivity.
   */
  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
    applicationComponent.inject(detailCardV2BaseActivity);
  }

  @Override
  public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
    applicationComponent.inject((BaseActivity) darkThemeSettingActivity);
  }

  @Override
  public void inject(CoursewareActivity coursewareActivity) {
    applicationComponent.inject((BaseActivity) coursewareActivity);
  }

  @Override
  public void inject(CourseContentItemActivity courseContentItemActivity) {
    applicationComponent.inject((BaseActivity) courseContentItemActivity);
  }

  /**
   * Collects modules and the parent component; each setter rejects null and returns this for
   * chaining.
   */
  public static final class Builder {
    private GroupListModule groupListModule;

    private UserModule userModule;

    private ActivityModule activityModule;

    private PathwayModule pathwayModule;

    private LearningQueueModule learningQueueModule;

    private ChannelModule channelModule;

    private CardModule cardModule;

    private GroupDetailsV3Module groupDetailsV3Module;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so Builders come only from builder().
     */
    private Builder() {}

    /**
     * Missing optional modules are default-constructed and stored in the Builder, so a second
     * build() reuses the same module objects but gets a new component with new caches.
     */
    public GroupDetailsComponent build() {
      // ActivityModule has no default and is checked first, so if both required parts are missing
      // the error names ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Optional modules get a no-argument instance when none was set.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (groupDetailsV3Module == null) {
        this.groupDetailsV3Module = new GroupDetailsV3Module();
      }
      if (pathwayModule == null) {
        this.pathwayModule = new PathwayModule();
      }
      if (learningQueueModule == null) {
        this.learningQueueModule = new LearningQueueModule();
      }
      // The parent is required because every repository, ThreadExecutor and PostExecutionThread
      // provider reads from it.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor runs both initialize steps with this Builder's modules.
      return new DaggerGroupDetailsComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null; calling a setter again replaces the
     * earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = checkNotNull(activityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = checkNotNull(userModule);
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = checkNotNull(groupListModule);
      return this;
    }

    public Builder pathwayModule(PathwayModule pathwayModule) {
      this.pathwayModule = checkNotNull(pathwayModule);
      return this;
    }

    public Builder learningQueueModule(LearningQueueModule learningQueueModule) {
      this.learningQueueModule = checkNotNull(learningQueueModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = checkNotNull(channelModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = checkNotNull(cardModule);
      return this;
    }

    public Builder groupDetailsV3Module(GroupDetailsV3Module groupDetailsV3Module) {
      this.groupDetailsV3Module = checkNotNull(groupDetailsV3Module);
      return this;
    }

    /**
     * Required; build() throws IllegalStateException if this was never set.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = checkNotNull(applicationComponent);
      return this;
    }
  }
}
