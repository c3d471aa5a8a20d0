/*
 * Builds the dependency graph for the home, discover, search, profile, notification, group and
 * channel fragments and injects it into them. A Builder collects module instances and the parent
 * ApplicationComponent. Construction then wires Providers and MembersInjectors in two passes,
 * initialize and then initialize2, and each provider is built from the ones assigned before it.
 * Repositories and the two executor objects are fetched from the parent component on every
 * request, while use cases and presenters come from module or class factories. Providers wrapped
 * in DoubleCheck hand out one cached object per component. The fragment inject methods fill fields
 * from this graph, and the activity inject methods pass straight through to the parent.
 */
package com.galvatro.feature.home.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase;
import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase_Factory;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.DismissCard_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostContentRating_Factory;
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
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList_Factory;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList_Factory;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList_Factory;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure_Factory;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.feed.interactor.GetFeedList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupsListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupsListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.MyProfileGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList_Factory;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase_Factory;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase_Factory;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase_Factory;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList_Factory;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList_Factory;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList_Factory;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList_Factory;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetInProgressCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetInProgressCardUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.WalletBalanceUseCase;
import com.galvatro.domain.feature.user.interactor.WalletBalanceUseCase_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.assignment.presenter.RequiredTabPresenter;
import com.galvatro.feature.assignment.presenter.RequiredTabPresenter_Factory;
import com.galvatro.feature.assignment.view.RequiredTabFragment;
import com.galvatro.feature.assignment.view.RequiredTabFragment_MembersInjector;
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
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelCardListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetFollowingChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideRemoveAllCacheUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.channelList.presenter.ChannelListPresenter;
import com.galvatro.feature.channelList.presenter.ChannelListPresenter_Factory;
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment;
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment_MembersInjector;
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment;
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment_MembersInjector;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter_Factory;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment_MembersInjector;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetCourseListUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetEnrolledCourseListUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule;
import com.galvatro.feature.discover.presenter.DiscoverV2Presenter;
import com.galvatro.feature.discover.presenter.DiscoverV2Presenter_Factory;
import com.galvatro.feature.discover.view.fragment.DiscoverV2Fragment;
import com.galvatro.feature.discover.view.fragment.DiscoverV2Fragment_MembersInjector;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory;
import com.galvatro.feature.featuredCardList.presenter.FeaturedCardPresenter;
import com.galvatro.feature.featuredCardList.presenter.FeaturedCardPresenter_Factory;
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment;
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment_MembersInjector;
import com.galvatro.feature.feed.di.modules.FeedModule;
import com.galvatro.feature.feed.di.modules.FeedModule_ProvideGetFeedListUseCaseFactory;
import com.galvatro.feature.feed.presenter.FeedPresenter;
import com.galvatro.feature.feed.presenter.FeedPresenter_Factory;
import com.galvatro.feature.feed.view.fragment.FeedListFragment;
import com.galvatro.feature.feed.view.fragment.FeedListFragment_MembersInjector;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule_ProvideGetForumPostDetailUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_AcceptDeclineGroupInviteFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_DeleteGroupUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_JoinLeaveGroupFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAllGroupMemberListFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetSmartSearchGroupListUseCaseFactory;
import com.galvatro.feature.groupList.presenter.GroupListTabPresenter;
import com.galvatro.feature.groupList.presenter.GroupListTabPresenter_Factory;
import com.galvatro.feature.groupList.presenter.GroupListV3Presenter;
import com.galvatro.feature.groupList.presenter.GroupListV3Presenter_Factory;
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment;
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment_MembersInjector;
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment;
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment_MembersInjector;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory;
import com.galvatro.feature.homeCustomTab.presenter.HomeCustomTabPresenter;
import com.galvatro.feature.homeCustomTab.presenter.HomeCustomTabPresenter_Factory;
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment;
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment_MembersInjector;
import com.galvatro.feature.homeV2.di.modules.HomeV2Module;
import com.galvatro.feature.homeV2.di.modules.HomeV2Module_ProvideGetAllChannelsUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.homeV2.di.modules.HomeV2Module_ProvideGetMyChannelsSubCategoryListUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.homeV2.di.modules.HomeV2Module_ProvideGetStructuredItemUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter;
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter_Factory;
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment_MembersInjector;
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment_MembersInjector;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment_MembersInjector;
import com.galvatro.feature.learning.presenter.ELearningPresenter;
import com.galvatro.feature.learning.presenter.ELearningPresenter_Factory;
import com.galvatro.feature.learning.view.ELearningFragment;
import com.galvatro.feature.learning.view.ELearningFragment_MembersInjector;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter_Factory;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment_MembersInjector;
import com.galvatro.feature.learningqueue.view.fragment.LearningQueueFragment;
import com.galvatro.feature.login.di.modules.LoginModule;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideGetNotificationListUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideReadNotificationListUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory;
import com.galvatro.feature.notification.presenter.NotificationListPresenter;
import com.galvatro.feature.notification.presenter.NotificationListPresenter_Factory;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter_Factory;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment_MembersInjector;
import com.galvatro.feature.organization.presenter.OrganizationPresenter;
import com.galvatro.feature.organization.presenter.OrganizationPresenter_Factory;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.perfectPitch.presenter.PitchHomeCardListPresenter;
import com.galvatro.feature.perfectPitch.presenter.PitchHomeCardListPresenter_Factory;
import com.galvatro.feature.perfectPitch.view.fragment.PitchHomeCardListFragment;
import com.galvatro.feature.perfectPitch.view.fragment.PitchHomeCardListFragment_MembersInjector;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment_MembersInjector;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.feature.search.presenter.SearchPresenter_Factory;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.feature.search.view.fragment.SearchAllFragment_MembersInjector;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter_Factory;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment_MembersInjector;
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule;
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory;
import com.galvatro.feature.todayLearning.presenter.TodayLearningPresenter;
import com.galvatro.feature.todayLearning.presenter.TodayLearningPresenter_Factory;
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment;
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetChannelFollowersUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCompletedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetPrivateCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetRecommendedUserListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetSharedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserInsightListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideMyProfileGroupListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule_ProvideGetUserAssignmentListUseCaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter_Factory;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment_MembersInjector;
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
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Each instance keeps its own set of DoubleCheck caches, so building a second component starts a
 * second set, each filled on its own first get(), even when both components share a parent
 * ApplicationComponent and module objects. Fields are assigned only while the constructor runs and
 * are only read afterwards. The objects behind the providers are created lazily, on the first
 * get() that an inject method or another provider triggers.
 */
public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Read only by the activity inject methods near the end. Each repository Factory below holds its
   * own copy of the same reference rather than reading this field.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Wrapped in DoubleCheck, so the first getActivity call asks ActivityModule for the Activity,
   * and each later call returns that same object for the life of this component.
   */
  private Provider<Activity> activity;

  /**
   * Not cached: each get() asks the parent component again, so whether callers see one
   * ChannelRepository or many is up to ApplicationComponent. It feeds the channel use cases here,
   * the three HomeV2Module use cases and UserModule's channel-followers use case.
   */
  private Provider<ChannelRepository> channelRepository;

  /**
   * Like the other parent-backed factories, this asks ApplicationComponent on every get(). The use
   * case factories below all take this provider together with postExecutionThreadProvider, though
   * the two do not sit in the same argument position in every factory.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Fetched from the parent on every get(). If the parent returns null, checkNotNull throws a
   * NullPointerException at the moment some use case is being built, not when this component is
   * constructed.
   */
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Cached per component and consumed only by OrganizationPresenter, so the presenter always gets
   * back the same RemoveAllCache object.
   */
  private Provider<RemoveAllCache> provideRemoveAllCacheUseCaseProvider;

  /**
   * Cached: every OrganizationSwitcherV2Fragment injected by this component receives the same
   * presenter object. The unscoped presenters further down are instead rebuilt on each injection.
   */
  private Provider<OrganizationPresenter> organizationPresenter;

  /**
   * Cached EventBus from UserModule. Most fragment injectors below take it, so fragments injected
   * by one component all receive whatever single object the module returned on the first get().
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Takes the cached OrganizationPresenter and the cached EventBus, so repeated injections within
   * one component reuse both objects.
   */
  private MembersInjector<OrganizationSwitcherV2Fragment> organizationSwitcherV2FragmentMembersInjector;

  /**
   * NavigationDrawerHomeV2Fragment needs only the EventBus, so its injector depends on nothing
   * else in this graph.
   */
  private MembersInjector<NavigationDrawerHomeV2Fragment> navigationDrawerHomeV2FragmentMembersInjector;

  /**
   * Backs GetFeedList in both its cached and uncached forms, the four FeaturedCardModule use
   * cases, and the uncached GetFeedCustomTabCardList and GetFeaturedCardList.
   */
  private Provider<FeedRepository> feedRepositoryProvider;

  /**
   * FeedModule's cached GetFeedList, used only by FeedPresenter. getFeedListProvider builds a new
   * GetFeedList from the same repository on every get(); PitchHomeCardListPresenter and
   * HomeTabV2Presenter take that one, so they do not share this cached object.
   */
  private Provider<GetFeedList> provideGetFeedListUseCaseProvider;

  /**
   * Backs the follow, unfollow, delete-card, insight, shared, completed, private, in-progress,
   * recommended-user and wallet use cases.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Cached FollowUser, used by FeedPresenter and SearchPresenter. DiscoverV2Presenter instead
   * receives followUserProvider, which constructs a new FollowUser each time.
   */
  private Provider<FollowUser> provideFollowUserUseCaseProvider;

  private Provider<UnFollowUser> provideUnFollowUserUseCaseProvider;

  /**
   * Cached FollowChannel shared by FeedPresenter, InsightPresenter and SearchPresenter.
   * DiscoverV2Presenter and ChannelListPresenter use the unscoped followChannelProvider instead.
   */
  private Provider<FollowChannel> provideFollowChannelUseCaseProvider;

  private Provider<UnFollowChannel> provideUnFollowChannelUseCaseProvider;

  /**
   * Read by the like, bookmark, poll, completion, rating, dismiss, promote and SCORM use cases.
   * GetCard and DeleteCard do not read it.
   */
  private Provider<CardRepository> cardRepository;

  /**
   * The cached CardModule LikeCard, given to FeedPresenter, FeaturedCardPresenter,
   * InsightPresenter and SearchPresenter. likeCardProvider is its uncached, constructor-built twin
   * on the same repository, used by PitchHomeCardListPresenter, TodayLearningPresenter,
   * DiscoverV2Presenter, HomeTabV2Presenter and RequiredTabPresenter.
   */
  private Provider<LikeCard> provideLikeCardUseCaseProvider;

  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;

  /**
   * Backs both GetCard providers: the cached provideGetCardUseCaseProvider and the uncached
   * getCardProvider, which only MediaBottomSheetFragment receives.
   */
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  /**
   * Cached GetCard, given to the Feed, PitchHomeCardList, TeamActivity, FeaturedCard,
   * TodayLearning, NotificationList, Insight, UserAssignment and Search presenters, so all of them
   * get one object per component from it.
   */
  private Provider<GetCard> provideGetCardUseCaseProvider;

  private Provider<PostPollCardOption> providePostPollCardOptionUseCaseProvider;

  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;

  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;

  /**
   * Comes from UserModule and reads the user repository. deleteCardProvider is its uncached twin
   * on that same repository, and PitchHomeCardListPresenter and HomeTabV2Presenter use that twin.
   */
  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;

  /**
   * CardModule's cached MarkUserContentCompletions for the Feed, FeaturedCard, Insight and Search
   * presenters. markUserContentCompletionsProvider is a separate, uncached path for
   * MarkAsCompletePresenter, PitchHomeCardListPresenter and TodayLearningPresenter. Both fields
   * have the same Provider type, so swapping one for the other in an argument list still compiles
   * and only changes which objects are shared.
   */
  private Provider<MarkUserContentCompletions> provideMarkUserContentCompletionsUseCaseProvider;

  /**
   * Only a class-factory path exists for MarkUserContentInCompletions. Each get() therefore
   * constructs a new object, for every presenter that takes it, MarkAsCompletePresenter and
   * HomeTabV2Presenter included.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  /**
   * Uncached GetPathwayDetail passed to the Feed, FeaturedCard, TodayLearning, Insight and Search
   * presenters. Each get() builds a new one against pathwayRepositoryProvider.
   */
  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * Uncached, so each FeedListFragment injection builds its own FeedPresenter. Most of the use
   * case providers it is built from are the cached module ones, so separate FeedPresenters still
   * draw the same objects from those.
   */
  private Provider<FeedPresenter> feedPresenterProvider;

  /**
   * The uncached twin of provideMarkUserContentCompletionsUseCaseProvider; see that field for
   * which presenters take which.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  /**
   * Uncached. FeedListFragment, PitchHomeCardListFragment, FeaturedCardListFragment,
   * TodayLearningFragment, InsightsFragment and SearchAllFragment each get a new
   * MarkAsCompletePresenter on injection.
   */
  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  /**
   * Cached analytics service from ActivityModule, so every fragment injected here that takes it
   * receives the same object.
   */
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsService;

  private MembersInjector<FeedListFragment> feedListFragmentMembersInjector;

  /**
   * From here through getFeedListProvider the fields are uncached, constructor-built use cases
   * whose types the modules above also provide. PitchHomeCardListPresenter,
   * TodayLearningPresenter, DiscoverV2Presenter and others are wired to these rather than to the
   * module versions.
   */
  private Provider<GetChannelCardList> getChannelCardListProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<GetUserInsightList> getUserInsightListProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<GetFollowingChannelList> getFollowingChannelListProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<GetFeedList> getFeedListProvider;

  /**
   * Uncached presenter, rebuilt for each PitchHomeCardListFragment injection.
   */
  private Provider<PitchHomeCardListPresenter> pitchHomeCardListPresenterProvider;

  private MembersInjector<PitchHomeCardListFragment> pitchHomeCardListFragmentMembersInjector;

  /**
   * Parent-backed and read only by the cached TeamActivityModule use case.
   */
  private Provider<TeamActivityRepository> teamActivityRepository;

  private Provider<GetTeamActivityList> provideGetTeamActivityListUseCaseProvider;

  /**
   * Cached, so re-injecting a TeamActivityFragment from the same component hands back the same
   * presenter.
   */
  private Provider<TeamActivityPresenter> teamActivityPresenterProvider;

  private MembersInjector<TeamActivityFragment> teamActivityFragmentMembersInjector;

  /**
   * FeaturedCardModule's cached GetFeaturedCardList. HomeTabV2Presenter instead takes
   * getFeaturedCardListProvider, a constructor-built copy that is rebuilt on each get().
   */
  private Provider<GetFeaturedCardList> provideGetFeaturedCardListUseCaseProvider;

  /**
   * CardModule's cached DismissCard for the FeaturedCard and Search presenters.
   * dismissCardProvider is the uncached one that HomeTabV2Presenter uses.
   */
  private Provider<DismissCard> provideDismissCardUseCaseProvider;

  private Provider<GetUserInterestTopicList> provideGetUserInterestListUseCaseProvider;

  private Provider<DeleteUserInterestUseCase> provideDeleteUserInterestUseCaseProvider;

  /**
   * Cached, so all FeaturedCardListFragments injected by this component share one presenter.
   */
  private Provider<FeaturedCardPresenter> featuredCardPresenterProvider;

  private MembersInjector<FeaturedCardListFragment> featuredCardListFragmentMembersInjector;

  private Provider<TodayLearningRepository> todayLearningRepositoryProvider;

  /**
   * Cached GetTodayLearningList. TodayLearningPresenter and HomeTabV2Presenter both take it, so
   * both get the same object from it.
   */
  private Provider<GetTodayLearningList> provideGetTodayLearningListUseCaseProvider;

  /**
   * Uncached: a new TodayLearningPresenter for each TodayLearningFragment injection.
   */
  private Provider<TodayLearningPresenter> todayLearningPresenter;

  private MembersInjector<TodayLearningFragment> todayLearningFragmentMembersInjector;

  /**
   * Cached, and only DiscoverV2Presenter takes it.
   */
  private Provider<GetRecommendedUserList> provideGetRecommendedUserListUseCaseProvider;

  private Provider<GetSuggestedChannelList> getSuggestedChannelListProvider;

  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * Parent-backed repository used only by the suggested-stream use case for Discover.
   */
  private Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider;

  private Provider<GetSuggestedStreamList> getSuggestedStreamListProvider;

  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  private Provider<GetPathwayList> getPathwayListProvider;

  /**
   * Read by four use cases: the uncached GetTrendingContentCardList and GetCarouselsCardList for
   * Discover, and the cached CardModule versions of both for Insight.
   */
  private Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider;

  private Provider<GetTrendingContentCardList> getTrendingContentCardListProvider;

  private Provider<GetCarouselsCardList> getCarouselsCardListProvider;

  /**
   * Shared by the promotional, premium and simplified-structure use cases wired in initialize and
   * by the two CourseModule use cases in initialize2.
   */
  private Provider<CourseRepository> courseRepositoryProvider;

  private Provider<GetPromotionalCourseList> getPromotionalCourseListProvider;

  private Provider<GetPremimumContentList> getPremimumContentListProvider;

  /**
   * Uncached, given to DiscoverV2Presenter and ChannelListPresenter. InsightPresenter uses the
   * cached ChannelModule version instead.
   */
  private Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private Provider<JourneyRepository> journeyRepositoryProvider;

  private Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider;

  private Provider<OfflineAccessRepository> offlineAccessRepository;

  /**
   * Uncached OfflineContentUseCase. The DiscoverV2, Search and HomeTabV2 presenters each get a new
   * one on get().
   */
  private Provider<OfflineContentUseCase> offlineContentUseCase;

  private Provider<JciSumTotalRepository> jciSumTotalRepository;

  private Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCase;

  private Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCase;

  /**
   * Built from cardRepository and passed to DiscoverV2Presenter and InsightPresenter. Each get()
   * constructs its own instance.
   */
  private Provider<ScormConsumptionUseCase> scormConsumptionUseCase;

  private Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider;

  /**
   * Uncached, so each DiscoverV2Fragment injection gets its own presenter.
   */
  private Provider<DiscoverV2Presenter> discoverV2PresenterProvider;

  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  private Provider<WebRiskUseCase> webRiskUseCaseProvider;

  /**
   * Used only inside WebRiskMiddleware_Factory, to fill the middleware's own fields after the
   * factory constructs it.
   */
  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

  /**
   * Cached middleware. DiscoverV2Fragment and InsightsFragment injected by this component receive
   * one WebRiskMiddleware, whose fields were filled once, when it was first built.
   */
  private Provider<WebRiskMiddleware> provideWebRiskMiddlewareProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  /**
   * Uncached. DiscoverV2Fragment, InsightsFragment and HomeFeedTabV2Fragment each get a new
   * AssignmentPresenter on injection.
   */
  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  private MembersInjector<DiscoverV2Fragment> discoverV2FragmentMembersInjector;

  private Provider<NotificationRepository> notificationRepository;

  /**
   * Cached, shared through the cached NotificationListPresenter.
   */
  private Provider<GetNotificationList> provideGetNotificationListUseCaseProvider;

  private Provider<UpdateNotificationItemInDB> updateNotificationItemInDBUseCaseProvider;

  private Provider<ForumPostRepository> forumPostRepository;

  /**
   * Cached forum-post detail use case, read only by NotificationListPresenter.
   */
  private Provider<GetForumPostDetail> getForumPostDetailUseCase;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  /**
   * Backs the group-details, leaderboard, invite, member-list, join/leave, group-search,
   * all-groups, group-channel and profile-group use cases. DeleteGroupUseCase alone reads the
   * separate groupRepositoryProvider.
   */
  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCase;

  /**
   * Cached presenter that draws on five repositories; see its wiring in initialize2.
   */
  private Provider<NotificationListPresenter> notificationListPresenter;

  private Provider<ReadNotification> readNotificationUseCaseProvider;

  private Provider<ReadNotificationPresenter> readNotificationPresenter;

  private MembersInjector<NotificationListFragment> notificationListFragmentMembersInjector;

  private Provider<GetCourseList> provideGetCourseListUseCaseProvider;

  private Provider<GetEnrolledCourseList> provideGetEnrolledCourseListUseCaseProvider;

  /**
   * Cached, so every CourseFragment injected by this component shares one LearningQueuePresenter.
   */
  private Provider<LearningQueuePresenter> learningQueuePresenter;

  private MembersInjector<CourseFragment> courseFragmentMembersInjector;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  private Provider<GetContentAnalyticListUseCase> provideGetContentAnalyticListUseCaseProvider;

  private Provider<GetContentAnalyticCountUseCase> provideGetContentAnalyticCountUseCaseProvider;

  /**
   * Uncached, rebuilt for each ContentAnalyticsAllTabFragment injection.
   */
  private Provider<ContentAnalyticPresenter> contentAnalyticPresenterProvider;

  private MembersInjector<ContentAnalyticsAllTabFragment> contentAnalyticsAllTabFragmentMembersInjector;

  /**
   * Shared by both BookmarkSmartBitesList providers, both GetUserAssignmentList providers and
   * UpdateUserAssignmentStatus.
   */
  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  /**
   * Cached BookmarkSmartBitesList for InsightPresenter. SearchPresenter takes
   * bookmarkSmartBitesListProvider, an uncached, constructor-built one.
   */
  private Provider<BookmarkSmartBitesList> provideBookmarkSmartBitesListUseCaseProvider;

  /**
   * UserModule's cached GetUserInsightList for InsightPresenter. getUserInsightListProvider is the
   * uncached one for PitchHomeCardListPresenter.
   */
  private Provider<GetUserInsightList> provideGetUserInsightListUseCaseProvider;

  /**
   * Cached GetChannelCardList for InsightPresenter. getChannelCardListProvider is the uncached one
   * for PitchHomeCardListPresenter.
   */
  private Provider<GetChannelCardList> provideGetChannelCardListUseCaseProvider;

  private Provider<GetTrendingContentCardList> provideGetTrendingContentListUseCaseProvider;

  private Provider<GetCarouselsCardList> provideGetCarouselsCardListUseCaseProvider;

  private Provider<GetSharedCardUseCase> provideGetSharedCardListUseCaseProvider;

  private Provider<GetCompletedCardUseCase> provideGetCompletedCardListUseCaseProvider;

  private Provider<GetPrivateCardUseCase> provideGetPrivateCardListUseCaseProvider;

  /**
   * Cached carousel-channel use case for InsightPresenter, distinct from the uncached
   * getCarouselsChannelListProvider.
   */
  private Provider<GetCarouselsChannelList> provideGetCarouselsChannelListUseCaseProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  /**
   * Uncached, read from the smart-search repository, and only InsightPresenter takes it.
   */
  private Provider<UserSearchV3UseCase> userSearchV3UseCase;

  private Provider<MyProfileGroupListUseCase> provideMyProfileGroupListUseCaseProvider;

  /**
   * Uncached PublishPathway. InsightPresenter and HomeTabV2Presenter each get their own object
   * from it.
   */
  private Provider<PublishPathway> publishPathwayProvider;

  /**
   * Cached promote use case shared by the Insight, Search and HomeTabV2 presenters. The unpromote
   * provider below is shared by the same three.
   */
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;

  private Provider<GetChannelFeaturedCardListUseCase> provideGetChannelsFeaturedCardUseCaseProvider;

  /**
   * Uncached, constructor-built GetUserAssignmentList for the Insight, HomeTabV2 and RequiredTab
   * presenters. getUserAssignmentListUseCaseForAssignments is a second uncached path to the same
   * type, built through UserAssignmentModule instead.
   */
  private Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  /**
   * Reads the content-analytics repository and is passed to InsightPresenter and
   * HomeTabV2Presenter, uncached.
   */
  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCase;

  private Provider<GetInProgressCardUseCase> getInProgressCardUseCaseProvider;

  /**
   * Uncached, so each InsightsFragment injection builds a new InsightPresenter.
   */
  private Provider<InsightPresenter> insightPresenterProvider;

  private MembersInjector<InsightsFragment> insightsFragmentMembersInjector;

  /**
   * Built by UserAssignmentModule's provide method but not wrapped in DoubleCheck, so each get()
   * calls that method again. Only UserAssignmentPresenter takes it.
   */
  private Provider<GetUserAssignmentList> getUserAssignmentListUseCaseForAssignments;

  private Provider<UpdateUserAssignmentStatus> provideUpdateUserAssignmentStatusUseCaseProvider;

  /**
   * Uncached presenter, one per UserAssignmentListFragment injection.
   */
  private Provider<UserAssignmentPresenter> userAssignmentPresenter;

  private MembersInjector<UserAssignmentListFragment> userAssignmentListFragmentMembersInjector;

  private Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider;

  /**
   * Cached use case for HomeCustomTabPresenter. getHomeCustomTabItemListProvider is an uncached
   * one on the same repository, used by HomeTabV2Presenter and ELearningPresenter.
   */
  private Provider<GetHomeCustomTabItemList> provideGetHomeCustomTabItemListUseCaseProvider;

  private Provider<HomeCustomTabPresenter> homeCustomTabPresenter;

  private MembersInjector<HomeCustomTabFragment> homeCustomTabFragmentMembersInjector;

  private Provider<GetFeedCustomTabCardList> provideGetFeedCustomTabCardListUseCaseProvider;

  /**
   * Cached following-channels use case for SearchPresenter. getFollowingChannelListProvider is the
   * uncached one for PitchHomeCardListPresenter and DiscoverV2Presenter.
   */
  private Provider<GetFollowingChannelList> provideGetFollowingChannelsUseCaseProvider;

  private Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider;

  private Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

  /**
   * Uncached, rebuilt for each SearchAllFragment injection.
   */
  private Provider<SearchPresenter> searchPresenter;

  private MembersInjector<SearchAllFragment> searchAllFragmentMembersInjector;

  /**
   * Uncached GetCard, used only by MediaBottomSheetFragment, so that fragment does not share the
   * cached GetCard that the presenters use.
   */
  private Provider<GetCard> getCardProvider;

  private MembersInjector<MediaBottomSheetFragment> mediaBottomSheetFragmentMembersInjector;

  /**
   * Uncached, and only HomeTabV2Presenter takes it.
   */
  private Provider<WalletBalanceUseCase> walletBalanceUseCaseProvider;

  private Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider;

  private Provider<GetFeaturedCardList> getFeaturedCardListProvider;

  private Provider<DismissCard> dismissCardProvider;

  private Provider<AnnouncementRepository> announcementRepository;

  private Provider<GetAnnouncementUseCase> getAnnouncementUseCase;

  private Provider<GetHomeCustomTabItemList> getHomeCustomTabItemListProvider;

  /**
   * Cached, so repeated HomeFeedTabV2Fragment injections within one component receive the same
   * HomeTabV2Presenter.
   */
  private Provider<HomeTabV2Presenter> homeTabV2Presenter;

  private MembersInjector<HomeFeedTabV2Fragment> homeFeedTabV2FragmentMembersInjector;

  /**
   * This cached use case and the next four are passed to both group presenters, so a
   * GroupListV3Presenter and a GroupListTabPresenter draw the same objects from them.
   */
  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCase;

  private Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCase;

  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCase;

  private Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  private Provider<GetSmartSearchGroupListUseCase> provideGetSmartSearchGroupListUseCaseProvider;

  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

  /**
   * Uncached, unlike the other group use cases handed to the two group presenters.
   */
  private Provider<GetAllGroupsListUseCase> getAllGroupsListUseCaseProvider;

  /**
   * Uncached. It is built from the same seven providers as groupListTabPresenterProvider, but it
   * is a different presenter type.
   */
  private Provider<GroupListV3Presenter> groupListV3PresenterProvider;

  private MembersInjector<GroupListV3Fragment> groupListV3FragmentMembersInjector;

  private Provider<GroupListTabPresenter> groupListTabPresenterProvider;

  private MembersInjector<GroupListV3TypeFragment> groupListV3TypeFragmentMembersInjector;

  private Provider<GetChannelList> getChannelListProvider;

  /**
   * These three HomeV2Module providers are not wrapped in DoubleCheck, so each get() calls the
   * module's provide method again.
   */
  private Provider<GetAllChannelUseCase> provideGetAllChannelsUseCaseProvider;

  private Provider<GetMyChannelsSubCategoryListUseCase> provideGetMyChannelsSubCategoryListUseCaseProvider;

  private Provider<GetStructuredItemByIdsUseCase> provideGetStructuredItemUseCaseProvider;

  private Provider<ChannelSearchUseCase> channelSearchUseCaseProvider;

  private Provider<GetChannelFollowersUseCase> provideGetChannelFollowersUseCaseProvider;

  private Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider;

  /**
   * A single uncached provider feeds both the ChannelListFragment and the ChannelListTabFragment
   * injectors, so each injection still builds its own ChannelListPresenter.
   */
  private Provider<ChannelListPresenter> channelListPresenter;

  private MembersInjector<ChannelListFragment> channelListFragmentMembersInjector;

  private MembersInjector<ChannelListTabFragment> channelListTabFragmentMembersInjector;

  private Provider<ELearningPresenter> elearningPresenter;

  private MembersInjector<ELearningFragment> eLearningFragmentMembersInjector;

  /**
   * Uncached, rebuilt for each RequiredTabFragment injection.
   */
  private Provider<RequiredTabPresenter> requiredTabPresenterProvider;

  private MembersInjector<RequiredTabFragment> requiredTabFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the two required
   * inputs and filled in the default modules.
   */
  private DaggerHomeComponent(Builder builder) {
    // initialize must run before initialize2. The second half reads providers that the first half
    // stores: channelRepository, the two executor providers, provideGetCardUseCaseProvider,
    // getPathwayDetailProvider, eventBusProvider, galvaTroAnalyticsService and the Discover use
    // cases. If the two calls were swapped, those fields would still be null when initialize2
    // passes them on.
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Entry point for construction: each call returns a Builder whose module fields are all null
   * until set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create(...) call receives the current field values, so every line must come after the
   * lines that assign the providers it passes. Moving a line above its inputs would hand a
   * still-null field to that factory.
   */
  private void initialize(final Builder builder) {
    // Kept for the activity inject methods. The factories below hold the same reference in fields
    // of their own.
    this.applicationComponent = builder.applicationComponent;
    // The DoubleCheck wrapper means ActivityModule is asked for the Activity only once per
    // component.
    this.activity = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Parent-backed factory pattern used for each repository and for the two executors. The
    // anonymous class holds the builder's ApplicationComponent reference, and every get()
    // delegates to the parent without caching.
    this.channelRepository = new Factory<ChannelRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ChannelRepository get() {
        // A null from the parent becomes a NullPointerException with this message. It surfaces
        // inside the get() chain of whichever use case or presenter needed the repository.
        return Preconditions.checkNotNull(applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The channel repository and both executors were assigned just above, which this line
    // requires. RemoveAllCache is created at most once, on the first presenter request.
    this.provideRemoveAllCacheUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideRemoveAllCacheUseCaseFactory.create(builder.channelModule, channelRepository, threadExecutorProvider, postExecutionThreadProvider));
    // OrganizationPresenter's only dependency, so building it touches only the channel repository
    // and the executors.
    this.organizationPresenter = DoubleCheck.provider(OrganizationPresenter_Factory.create(provideRemoveAllCacheUseCaseProvider));
    // Assigned before the first fragment injector that passes it, as the ordering rule requires.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    this.organizationSwitcherV2FragmentMembersInjector = OrganizationSwitcherV2Fragment_MembersInjector.create(organizationPresenter, eventBusProvider);
    this.navigationDrawerHomeV2FragmentMembersInjector = NavigationDrawerHomeV2Fragment_MembersInjector.create(eventBusProvider);
    // The first get() on this factory happens only when a feed use case is first built, not here.
    this.feedRepositoryProvider = new Factory<FeedRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public FeedRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getFeedRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // FeedModule's provide method runs at most once per component because of the DoubleCheck
    // wrapper.
    this.provideGetFeedListUseCaseProvider = DoubleCheck.provider(FeedModule_ProvideGetFeedListUseCaseFactory.create(builder.feedModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The follow and unfollow pairs for users and channels are all cached module providers, so
    // Feed and Search presenters share them.
    this.provideFollowUserUseCaseProvider = DoubleCheck.provider(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnFollowUserUseCaseProvider = DoubleCheck.provider(UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideFollowChannelUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideFollowChannelUseCaseFactory.create(builder.channelModule, channelRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnFollowChannelUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(builder.channelModule, channelRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.cardRepository = new Factory<CardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Both like providers read cardRepository, so only the caching differs between this field and
    // likeCardProvider.
    this.provideLikeCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DetailedCardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // GetCard reads the detailed-card repository, not the card repository.
    this.provideGetCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePostPollCardOptionUseCaseProvider = DoubleCheck.provider(CardModule_ProvidePostPollCardOptionUseCaseFactory.create(builder.cardModule, cardRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.provideBookmarkCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnBookmarkCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepository, threadExecutorProvider, postExecutionThreadProvider));
    // Delete goes through UserModule and the user repository, even though it acts on cards.
    this.provideDeleteCardUseCaseProvider = DoubleCheck.provider(UserModule_ProvideDeleteCardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideMarkUserContentCompletionsUseCaseProvider = DoubleCheck.provider(CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(builder.cardModule, cardRepository, threadExecutorProvider, postExecutionThreadProvider));
    // The no-op MembersInjector means the factory only calls the constructor and sets no further
    // fields. With no DoubleCheck, each get() yields a new object.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.providePostContentRatingUseCaseProvider = DoubleCheck.provider(CardModule_ProvidePostContentRatingUseCaseFactory.create(builder.cardModule, cardRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.pathwayRepositoryProvider = new Factory<PathwayRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PathwayRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Built here because FeedPresenter on the next line needs it. Later presenters reuse this same
    // provider field.
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Arguments are positional and must follow the factory's parameter order. The two
    // MarkUserContent providers and several same-kind pairs have matching types, so a misplaced
    // argument would still compile.
    this.feedPresenterProvider = FeedPresenter_Factory.create(MembersInjectors.<FeedPresenter>noOp(), provideGetFeedListUseCaseProvider, provideFollowUserUseCaseProvider, provideUnFollowUserUseCaseProvider, provideFollowChannelUseCaseProvider, provideUnFollowChannelUseCaseProvider, provideLikeCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideGetCardUseCaseProvider, providePostPollCardOptionUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, provideDeleteCardUseCaseProvider, provideMarkUserContentCompletionsUseCaseProvider, markUserContentInCompletionsProvider, providePostContentRatingUseCaseProvider, getPathwayDetailProvider);
    // A second, uncached completion path. It is assigned here, after FeedPresenter, because
    // FeedPresenter uses the cached one instead.
    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepository, threadExecutorProvider, postExecutionThreadProvider);
    // Uses the uncached completion and in-completion providers, so each MarkAsCompletePresenter
    // gets new use case objects.
    this.markAsCompletePresenterProvider = MarkAsCompletePresenter_Factory.create(markUserContentCompletionsProvider, markUserContentInCompletionsProvider);
    // The analytics service, like the Activity, comes from the ActivityModule instance that
    // build() requires.
    this.galvaTroAnalyticsService = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // Per injection the fragment gets a new FeedPresenter and MarkAsCompletePresenter, but the
    // cached analytics service and EventBus.
    this.feedListFragmentMembersInjector = FeedListFragment_MembersInjector.create(feedPresenterProvider, galvaTroAnalyticsService, eventBusProvider, markAsCompletePresenterProvider);
    // Start of the uncached use cases that PitchHomeCardListPresenter and others are wired to.
    // Each is constructed with a no-op members injector.
    this.getChannelCardListProvider = GetChannelCardList_Factory.create(MembersInjectors.<GetChannelCardList>noOp(), channelRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.likeCardProvider = LikeCard_Factory.create(MembersInjectors.<LikeCard>noOp(), cardRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.getUserInsightListProvider = GetUserInsightList_Factory.create(MembersInjectors.<GetUserInsightList>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unLikeCardProvider = UnLikeCard_Factory.create(MembersInjectors.<UnLikeCard>noOp(), cardRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.postContentRatingProvider = PostContentRating_Factory.create(MembersInjectors.<PostContentRating>noOp(), cardRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.getFollowingChannelListProvider = GetFollowingChannelList_Factory.create(MembersInjectors.<GetFollowingChannelList>noOp(), channelRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.bookmarkCardProvider = BookmarkCard_Factory.create(MembersInjectors.<BookmarkCard>noOp(), cardRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.unBookmarkCardProvider = UnBookmarkCard_Factory.create(MembersInjectors.<UnBookmarkCard>noOp(), cardRepository, threadExecutorProvider, postExecutionThreadProvider);
    // Uncached GetFeedList on the same repository as the cached FeedModule one at the top.
    this.getFeedListProvider = GetFeedList_Factory.create(MembersInjectors.<GetFeedList>noOp(), feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Mostly uncached inputs. The exception is provideGetCardUseCaseProvider, so this presenter
    // shares only GetCard with the module-wired presenters.
    this.pitchHomeCardListPresenterProvider = PitchHomeCardListPresenter_Factory.create(getChannelCardListProvider, likeCardProvider, getUserInsightListProvider, unLikeCardProvider, provideGetCardUseCaseProvider, deleteCardProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, getFollowingChannelListProvider, bookmarkCardProvider, unBookmarkCardProvider, getFeedListProvider);
    // The fragment receives a new presenter per injection plus the shared MarkAsComplete provider,
    // EventBus and analytics.
    this.pitchHomeCardListFragmentMembersInjector = PitchHomeCardListFragment_MembersInjector.create(pitchHomeCardListPresenterProvider, markAsCompletePresenterProvider, eventBusProvider, galvaTroAnalyticsService);
    this.teamActivityRepository = new Factory<TeamActivityRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public TeamActivityRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getTeamActivityRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // TeamActivityModule's method name is used as it stands. Its result is cached per component.
    this.provideGetTeamActivityListUseCaseProvider = DoubleCheck.provider(TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory.create(builder.teamActivityModule, teamActivityRepository, threadExecutorProvider, postExecutionThreadProvider));
    // Both inputs are cached, and so is the presenter itself.
    this.teamActivityPresenterProvider = DoubleCheck.provider(TeamActivityPresenter_Factory.create(provideGetTeamActivityListUseCaseProvider, provideGetCardUseCaseProvider));
    this.teamActivityFragmentMembersInjector = TeamActivityFragment_MembersInjector.create(teamActivityPresenterProvider, eventBusProvider);
    // FeaturedCardModule supplies this and the next use cases from the feed repository, each
    // cached.
    this.provideGetFeaturedCardListUseCaseProvider = DoubleCheck.provider(FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDismissCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideDismissCardCardUseCaseFactory.create(builder.cardModule, cardRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetUserInterestListUseCaseProvider = DoubleCheck.provider(FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDeleteUserInterestUseCaseProvider = DoubleCheck.provider(FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Shares the feed page's cached use cases and adds dismiss, interest-list and interest-delete
    // ones.
    this.featuredCardPresenterProvider = DoubleCheck.provider(FeaturedCardPresenter_Factory.create(MembersInjectors.<FeaturedCardPresenter>noOp(), provideGetFeaturedCardListUseCaseProvider, provideLikeCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideGetCardUseCaseProvider, providePostPollCardOptionUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, provideDismissCardUseCaseProvider, provideDeleteCardUseCaseProvider, provideMarkUserContentCompletionsUseCaseProvider, markUserContentInCompletionsProvider, providePostContentRatingUseCaseProvider, provideGetUserInterestListUseCaseProvider, provideDeleteUserInterestUseCaseProvider, getPathwayDetailProvider));
    // Every FeaturedCardListFragment gets the cached presenter but a new MarkAsCompletePresenter.
    this.featuredCardListFragmentMembersInjector = FeaturedCardListFragment_MembersInjector.create(eventBusProvider, featuredCardPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsService);
    this.todayLearningRepositoryProvider = new Factory<TodayLearningRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public TodayLearningRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getTodayLearningRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Cached, and reused later by HomeTabV2Presenter in initialize2.
    this.provideGetTodayLearningListUseCaseProvider = DoubleCheck.provider(TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory.create(builder.todayLearningModule, todayLearningRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Mixes the uncached like, unlike and bookmark providers with the cached GetCard, poll and
    // rating providers.
    this.todayLearningPresenter = TodayLearningPresenter_Factory.create(provideGetTodayLearningListUseCaseProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, provideGetCardUseCaseProvider, unBookmarkCardProvider, providePostPollCardOptionUseCaseProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, providePostContentRatingUseCaseProvider, getPathwayDetailProvider);
    this.todayLearningFragmentMembersInjector = TodayLearningFragment_MembersInjector.create(markAsCompletePresenterProvider, todayLearningPresenter, galvaTroAnalyticsService, eventBusProvider);
    // Cached recommended-user use case, read only by DiscoverV2Presenter.
    this.provideGetRecommendedUserListUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetRecommendedUserListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The uncached channel-suggestion, follow and unfollow providers are shared with
    // ChannelListPresenter in initialize2.
    this.getSuggestedChannelListProvider = GetSuggestedChannelList_Factory.create(MembersInjectors.<GetSuggestedChannelList>noOp(), channelRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.followChannelProvider = FollowChannel_Factory.create(MembersInjectors.<FollowChannel>noOp(), channelRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowChannelProvider = UnFollowChannel_Factory.create(MembersInjectors.<UnFollowChannel>noOp(), channelRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.suggestedStreamRepositoryProvider = new Factory<SuggestedStreamRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SuggestedStreamRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getSuggestedStreamRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Suggested streams read a repository of their own and are used only by DiscoverV2Presenter.
    this.getSuggestedStreamListProvider = GetSuggestedStreamList_Factory.create(MembersInjectors.<GetSuggestedStreamList>noOp(), suggestedStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.followUserProvider = FollowUser_Factory.create(MembersInjectors.<FollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowUserProvider = UnFollowUser_Factory.create(MembersInjectors.<UnFollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Uncached pathway list for Discover, on the same repository as GetPathwayDetail and
    // PublishPathway.
    this.getPathwayListProvider = GetPathwayList_Factory.create(MembersInjectors.<GetPathwayList>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getTrendingContentCardRepositoryProvider = new Factory<GetTrendingContentCardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GetTrendingContentCardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getTrendingContentCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Trending and carousel cards read the same repository through separate uncached use cases.
    this.getTrendingContentCardListProvider = GetTrendingContentCardList_Factory.create(MembersInjectors.<GetTrendingContentCardList>noOp(), getTrendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getCarouselsCardListProvider = GetCarouselsCardList_Factory.create(MembersInjectors.<GetCarouselsCardList>noOp(), getTrendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.courseRepositoryProvider = new Factory<CourseRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CourseRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getCourseRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Promotional and premium lists share courseRepositoryProvider with the simplified course
    // structure use case below.
    this.getPromotionalCourseListProvider = GetPromotionalCourseList_Factory.create(MembersInjectors.<GetPromotionalCourseList>noOp(), courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getPremimumContentListProvider = GetPremimumContentList_Factory.create(MembersInjectors.<GetPremimumContentList>noOp(), courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Uncached, reused by ChannelListPresenter in initialize2.
    this.getCarouselsChannelListProvider = GetCarouselsChannelList_Factory.create(MembersInjectors.<GetCarouselsChannelList>noOp(), channelRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.journeyRepositoryProvider = new Factory<JourneyRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public JourneyRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getJourneyRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Journey list, used only by DiscoverV2Presenter.
    this.getJourneyListUseCaseProvider = GetJourneyListUseCase_Factory.create(MembersInjectors.<GetJourneyListUseCase>noOp(), journeyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.offlineAccessRepository = new Factory<OfflineAccessRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public OfflineAccessRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getOfflineAccessRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Offline content is reused by SearchPresenter and HomeTabV2Presenter, each drawing new
    // objects.
    this.offlineContentUseCase = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.jciSumTotalRepository = new Factory<JciSumTotalRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public JciSumTotalRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getJciSumTotalRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Both JCI factories take the two executors before the repository, unlike most use cases here.
    // The calls are positional, so the order must match each factory's signature.
    this.getJciSumTotalActivityDetailUseCase = GetJciSumTotalActivityDetailUseCase_Factory.create(MembersInjectors.<GetJciSumTotalActivityDetailUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, jciSumTotalRepository);
    this.getJciSumTotalActivityContentUseCase = GetJciSumTotalActivityContentUseCase_Factory.create(MembersInjectors.<GetJciSumTotalActivityContentUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, jciSumTotalRepository);
    // SCORM consumption reads the card repository and is also passed to InsightPresenter.
    this.scormConsumptionUseCase = ScormConsumptionUseCase_Factory.create(MembersInjectors.<ScormConsumptionUseCase>noOp(), cardRepository, threadExecutorProvider, postExecutionThreadProvider);
    // Simplified course structure uses the course repository and goes only to DiscoverV2Presenter.
    this.getSimplifiedCourseStructureProvider = GetSimplifiedCourseStructure_Factory.create(MembersInjectors.<GetSimplifiedCourseStructure>noOp(), courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Of the twenty-two arguments, only the first, the recommended-user use case, is cached. The
    // rest construct new objects on each get().
    this.discoverV2PresenterProvider = DiscoverV2Presenter_Factory.create(provideGetRecommendedUserListUseCaseProvider, getSuggestedChannelListProvider, followChannelProvider, unFollowChannelProvider, getSuggestedStreamListProvider, followUserProvider, unFollowUserProvider, getPathwayListProvider, getTrendingContentCardListProvider, getCarouselsCardListProvider, getPromotionalCourseListProvider, getFollowingChannelListProvider, getPremimumContentListProvider, likeCardProvider, unLikeCardProvider, getCarouselsChannelListProvider, getJourneyListUseCaseProvider, offlineContentUseCase, getJciSumTotalActivityDetailUseCase, getJciSumTotalActivityContentUseCase, scormConsumptionUseCase, getSimplifiedCourseStructureProvider);
    this.webRiskRepositoryProvider = new Factory<WebRiskRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public WebRiskRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getWebRiskRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.webRiskUseCaseProvider = WebRiskUseCase_Factory.create(MembersInjectors.<WebRiskUseCase>noOp(), webRiskRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.webRiskMiddlewareMembersInjector = WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);
    // Passing the members injector into the factory lets the cached middleware be constructed and
    // have its WebRiskUseCase set in one get().
    this.provideWebRiskMiddlewareProvider = DoubleCheck.provider(WebRiskMiddleware_Factory.create(webRiskMiddlewareMembersInjector));
    this.assignmentRepositoryProvider = new Factory<AssignmentRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AssignmentRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getAssignmentRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Dismissal reads the assignment repository, and AssignmentPresenter on the next line is its
    // only user.
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
    // The fragment gets the cached EventBus, analytics and middleware, plus new Discover and
    // Assignment presenters.
    this.discoverV2FragmentMembersInjector = DiscoverV2Fragment_MembersInjector.create(eventBusProvider, galvaTroAnalyticsService, provideWebRiskMiddlewareProvider, discoverV2PresenterProvider, assignmentPresenterProvider);
    this.notificationRepository = new Factory<NotificationRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public NotificationRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getNotificationRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Both notification use cases are cached and built from the notification repository.
    this.provideGetNotificationListUseCaseProvider = DoubleCheck.provider(NotificationModule_ProvideGetNotificationListUseCaseFactory.create(builder.notificationModule, notificationRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.updateNotificationItemInDBUseCaseProvider = DoubleCheck.provider(NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory.create(builder.notificationModule, notificationRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.forumPostRepository = new Factory<ForumPostRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ForumPostRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getForumPostRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Cached, and the last assignment in initialize. NotificationListPresenter reads it in
    // initialize2.
    this.getForumPostDetailUseCase = DoubleCheck.provider(ForumPostModule_ProvideGetForumPostDetailUseCaseFactory.create(builder.forumPostModule, forumPostRepository, threadExecutorProvider, postExecutionThreadProvider));
  }

  /**
   * Continues the wiring and relies on fields set by initialize, such as the cached notification
   * use cases, the forum-post use case and GetCard.
   */
  private void initialize2(final Builder builder) {
    // Uncached channel-info use case, used only by NotificationListPresenter.
    this.getChannelInfoUseCaseProvider = GetChannelInfoUseCase_Factory.create(MembersInjectors.<GetChannelInfoUseCase>noOp(), channelRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.groupListRepositoryProvider = new Factory<GroupListRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GroupListRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Uncached group details, also used only by NotificationListPresenter.
    this.getGroupDetailsUseCase = GetGroupDetailsUseCase_Factory.create(MembersInjectors.<GetGroupDetailsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Draws on the notification, detailed-card, forum-post, channel and group-list repositories.
    // It is cached, so one component holds one NotificationListPresenter.
    this.notificationListPresenter = DoubleCheck.provider(NotificationListPresenter_Factory.create(provideGetNotificationListUseCaseProvider, updateNotificationItemInDBUseCaseProvider, provideGetCardUseCaseProvider, getForumPostDetailUseCase, getChannelInfoUseCaseProvider, getGroupDetailsUseCase));
    this.readNotificationUseCaseProvider = DoubleCheck.provider(NotificationModule_ProvideReadNotificationListUseCaseFactory.create(builder.notificationModule, notificationRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.readNotificationPresenter = DoubleCheck.provider(ReadNotificationPresenter_Factory.create(readNotificationUseCaseProvider));
    // The fragment receives both cached notification presenters and the EventBus.
    this.notificationListFragmentMembersInjector = NotificationListFragment_MembersInjector.create(eventBusProvider, notificationListPresenter, readNotificationPresenter);
    this.provideGetCourseListUseCaseProvider = DoubleCheck.provider(CourseModule_ProvideGetCourseListUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetEnrolledCourseListUseCaseProvider = DoubleCheck.provider(CourseModule_ProvideGetEnrolledCourseListUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Both course inputs are cached, and so is the presenter.
    this.learningQueuePresenter = DoubleCheck.provider(LearningQueuePresenter_Factory.create(provideGetCourseListUseCaseProvider, provideGetEnrolledCourseListUseCaseProvider));
    this.courseFragmentMembersInjector = CourseFragment_MembersInjector.create(learningQueuePresenter, eventBusProvider);
    this.contentAnalyticRepositoryProvider = new Factory<ContentAnalyticRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ContentAnalyticRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getContentAnalyticRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideGetContentAnalyticListUseCaseProvider = DoubleCheck.provider(ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory.create(builder.contentAnalyticsModule, contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetContentAnalyticCountUseCaseProvider = DoubleCheck.provider(ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory.create(builder.contentAnalyticsModule, contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Uncached presenter built from two cached content-analytics use cases.
    this.contentAnalyticPresenterProvider = ContentAnalyticPresenter_Factory.create(provideGetContentAnalyticListUseCaseProvider, provideGetContentAnalyticCountUseCaseProvider);
    this.contentAnalyticsAllTabFragmentMembersInjector = ContentAnalyticsAllTabFragment_MembersInjector.create(contentAnalyticPresenterProvider);
    this.learningQueueRepositoryProvider = new Factory<LearningQueueRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LearningQueueRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getLearningQueueRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Cached smart-bites use case; SearchPresenter uses its uncached twin instead.
    this.provideBookmarkSmartBitesListUseCaseProvider = DoubleCheck.provider(LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory.create(builder.learningQueueModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // This line and the next seven create cached module use cases consumed only by
    // InsightPresenter.
    this.provideGetUserInsightListUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetUserInsightListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetChannelCardListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideGetChannelCardListUseCaseFactory.create(builder.channelModule, channelRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetTrendingContentListUseCaseProvider = DoubleCheck.provider(CardModule_ProvideGetTrendingContentListUseCaseFactory.create(builder.cardModule, getTrendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCarouselsCardListUseCaseProvider = DoubleCheck.provider(CardModule_ProvideGetCarouselsCardListUseCaseFactory.create(builder.cardModule, getTrendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetSharedCardListUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetSharedCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCompletedCardListUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetCompletedCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetPrivateCardListUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetPrivateCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCarouselsChannelListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(builder.channelModule, channelRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.smartSearchRepositoryProvider = new Factory<SmartSearchRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SmartSearchRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.userSearchV3UseCase = UserSearchV3UseCase_Factory.create(MembersInjectors.<UserSearchV3UseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // UserModule's factory takes the executors before the group-list repository. That order
    // differs from the other UserModule factories here.
    this.provideMyProfileGroupListUseCaseProvider = DoubleCheck.provider(UserModule_ProvideMyProfileGroupListUseCaseFactory.create(builder.userModule, threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider));
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.providePromoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnPromoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetChannelsFeaturedCardUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory.create(builder.channelModule, channelRepository, threadExecutorProvider, postExecutionThreadProvider));
    // Also used by HomeTabV2Presenter and RequiredTabPresenter. It is unrelated to
    // UserAssignmentModule's version on a later line.
    this.getUserAssignmentListProvider = GetUserAssignmentList_Factory.create(MembersInjectors.<GetUserAssignmentList>noOp(), learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.journeyPathwayAnalyticsUseCase = JourneyPathwayAnalyticsUseCase_Factory.create(MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, contentAnalyticRepositoryProvider);
    this.getInProgressCardUseCaseProvider = GetInProgressCardUseCase_Factory.create(MembersInjectors.<GetInProgressCardUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The longest argument list in this class, mixing cached module providers with uncached ones
    // such as the JCI, SCORM, publish-pathway and journey-analytics use cases.
    this.insightPresenterProvider = InsightPresenter_Factory.create(provideBookmarkSmartBitesListUseCaseProvider, provideGetUserInsightListUseCaseProvider, provideLikeCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideGetCardUseCaseProvider, provideGetChannelCardListUseCaseProvider, provideDeleteCardUseCaseProvider, provideGetTrendingContentListUseCaseProvider, providePostPollCardOptionUseCaseProvider, provideGetCarouselsCardListUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, provideMarkUserContentCompletionsUseCaseProvider, markUserContentInCompletionsProvider, providePostContentRatingUseCaseProvider, provideGetSharedCardListUseCaseProvider, provideGetCompletedCardListUseCaseProvider, provideGetPrivateCardListUseCaseProvider, provideGetCarouselsChannelListUseCaseProvider, userSearchV3UseCase, provideMyProfileGroupListUseCaseProvider, publishPathwayProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, provideGetChannelsFeaturedCardUseCaseProvider, getPathwayDetailProvider, getUserAssignmentListProvider, journeyPathwayAnalyticsUseCase, getInProgressCardUseCaseProvider, getJciSumTotalActivityDetailUseCase, getJciSumTotalActivityContentUseCase, provideFollowChannelUseCaseProvider, provideUnFollowChannelUseCaseProvider, scormConsumptionUseCase);
    // Per injection the fragment receives new Insight, MarkAsComplete and Assignment presenters
    // but the cached EventBus, analytics and WebRiskMiddleware.
    this.insightsFragmentMembersInjector = InsightsFragment_MembersInjector.create(eventBusProvider, insightPresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, galvaTroAnalyticsService, provideWebRiskMiddlewareProvider);
    // The module factory is used without DoubleCheck, so each get() calls UserAssignmentModule
    // again.
    this.getUserAssignmentListUseCaseForAssignments = UserAssignmentModule_ProvideGetUserAssignmentListUseCaseFactory.create(builder.userAssignmentModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideUpdateUserAssignmentStatusUseCaseProvider = DoubleCheck.provider(UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory.create(builder.userAssignmentModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Combines the uncached assignment list with the cached status update and the cached GetCard.
    this.userAssignmentPresenter = UserAssignmentPresenter_Factory.create(getUserAssignmentListUseCaseForAssignments, provideUpdateUserAssignmentStatusUseCaseProvider, provideGetCardUseCaseProvider);
    this.userAssignmentListFragmentMembersInjector = UserAssignmentListFragment_MembersInjector.create(eventBusProvider, userAssignmentPresenter);
    this.homeCustomTabRepositoryProvider = new Factory<HomeCustomTabRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public HomeCustomTabRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getHomeCustomTabRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Cached custom-tab use case, used only by HomeCustomTabPresenter.
    this.provideGetHomeCustomTabItemListUseCaseProvider = DoubleCheck.provider(HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory.create(builder.homeCustomTabModule, homeCustomTabRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.homeCustomTabPresenter = HomeCustomTabPresenter_Factory.create(provideGetHomeCustomTabItemListUseCaseProvider);
    this.homeCustomTabFragmentMembersInjector = HomeCustomTabFragment_MembersInjector.create(homeCustomTabPresenter);
    this.provideGetFeedCustomTabCardListUseCaseProvider = DoubleCheck.provider(FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetFollowingChannelsUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideGetFollowingChannelsUseCaseFactory.create(builder.channelModule, channelRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.internalSearchUseCaseProvider = InternalSearchUseCase_Factory.create(MembersInjectors.<InternalSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getCardListFromCardIdsUseCaseProvider = GetCardListFromCardIdsUseCase_Factory.create(MembersInjectors.<GetCardListFromCardIdsUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.bookmarkSmartBitesListProvider = BookmarkSmartBitesList_Factory.create(MembersInjectors.<BookmarkSmartBitesList>noOp(), learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Twenty-four positional arguments. The cached and uncached variants of the same use case type
    // are interchangeable to the compiler here, so their positions decide what is shared.
    this.searchPresenter = SearchPresenter_Factory.create(provideGetFeedCustomTabCardListUseCaseProvider, provideGetFollowingChannelsUseCaseProvider, provideFollowUserUseCaseProvider, provideUnFollowUserUseCaseProvider, provideLikeCardUseCaseProvider, provideUnLikeCardUseCaseProvider, providePostPollCardOptionUseCaseProvider, provideBookmarkCardUseCaseProvider, provideFollowChannelUseCaseProvider, provideGetCardUseCaseProvider, provideUnFollowChannelUseCaseProvider, provideUnBookmarkCardUseCaseProvider, provideDismissCardUseCaseProvider, provideDeleteCardUseCaseProvider, provideMarkUserContentCompletionsUseCaseProvider, markUserContentInCompletionsProvider, providePostContentRatingUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, getPathwayDetailProvider, offlineContentUseCase, internalSearchUseCaseProvider, getCardListFromCardIdsUseCaseProvider, bookmarkSmartBitesListProvider);
    this.searchAllFragmentMembersInjector = SearchAllFragment_MembersInjector.create(eventBusProvider, searchPresenter, markAsCompletePresenterProvider, galvaTroAnalyticsService);
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // MediaBottomSheetFragment receives the uncached GetCard together with the cached EventBus.
    this.mediaBottomSheetFragmentMembersInjector = MediaBottomSheetFragment_MembersInjector.create(getCardProvider, eventBusProvider);
    this.walletBalanceUseCaseProvider = WalletBalanceUseCase_Factory.create(MembersInjectors.<WalletBalanceUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getFeedCustomTabCardListProvider = GetFeedCustomTabCardList_Factory.create(MembersInjectors.<GetFeedCustomTabCardList>noOp(), feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getFeaturedCardListProvider = GetFeaturedCardList_Factory.create(MembersInjectors.<GetFeaturedCardList>noOp(), feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.dismissCardProvider = DismissCard_Factory.create(MembersInjectors.<DismissCard>noOp(), cardRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.announcementRepository = new Factory<AnnouncementRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AnnouncementRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getAnnouncementRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getAnnouncementUseCase = GetAnnouncementUseCase_Factory.create(MembersInjectors.<GetAnnouncementUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, announcementRepository);
    this.getHomeCustomTabItemListProvider = GetHomeCustomTabItemList_Factory.create(MembersInjectors.<GetHomeCustomTabItemList>noOp(), homeCustomTabRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Cached presenter. It reuses the cached today-learning and promote use cases and otherwise
    // takes uncached providers such as wallet balance, announcements and offline content.
    this.homeTabV2Presenter = DoubleCheck.provider(HomeTabV2Presenter_Factory.create(walletBalanceUseCaseProvider, provideGetTodayLearningListUseCaseProvider, getFeedListProvider, getFeedCustomTabCardListProvider, deleteCardProvider, likeCardProvider, unLikeCardProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, markUserContentInCompletionsProvider, bookmarkCardProvider, unBookmarkCardProvider, publishPathwayProvider, getFeaturedCardListProvider, getUserAssignmentListProvider, offlineContentUseCase, dismissCardProvider, getAnnouncementUseCase, getHomeCustomTabItemListProvider, journeyPathwayAnalyticsUseCase));
    // The presenter is the same object across injections in one component. AssignmentPresenter is
    // not.
    this.homeFeedTabV2FragmentMembersInjector = HomeFeedTabV2Fragment_MembersInjector.create(eventBusProvider, homeTabV2Presenter, assignmentPresenterProvider, galvaTroAnalyticsService);
    // The group-list module's use cases are cached, so both group presenters share them.
    this.getLeaderBoardGroupListUseCase = DoubleCheck.provider(GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.acceptDeclineGroupInviteUseCase = DoubleCheck.provider(GroupListModule_AcceptDeclineGroupInviteFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getAllGroupMemberListUseCase = DoubleCheck.provider(GroupListModule_ProvideGetAllGroupMemberListFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.joinLeaveGroupUseCaseProvider = DoubleCheck.provider(GroupListModule_JoinLeaveGroupFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetSmartSearchGroupListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetSmartSearchGroupListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.groupRepositoryProvider = new Factory<GroupRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GroupRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getGroupRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Delete is the one group use case that reads groupRepositoryProvider rather than the
    // group-list repository.
    this.deleteGroupUseCaseProvider = DoubleCheck.provider(GroupListModule_DeleteGroupUseCaseFactory.create(builder.groupListModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getAllGroupsListUseCaseProvider = GetAllGroupsListUseCase_Factory.create(MembersInjectors.<GetAllGroupsListUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider);
    // GroupListV3Presenter and GroupListTabPresenter receive identical provider lists in the same
    // order.
    this.groupListV3PresenterProvider = GroupListV3Presenter_Factory.create(getLeaderBoardGroupListUseCase, acceptDeclineGroupInviteUseCase, getAllGroupMemberListUseCase, joinLeaveGroupUseCaseProvider, provideGetSmartSearchGroupListUseCaseProvider, deleteGroupUseCaseProvider, getAllGroupsListUseCaseProvider);
    this.groupListV3FragmentMembersInjector = GroupListV3Fragment_MembersInjector.create(eventBusProvider, groupListV3PresenterProvider);
    this.groupListTabPresenterProvider = GroupListTabPresenter_Factory.create(getLeaderBoardGroupListUseCase, acceptDeclineGroupInviteUseCase, getAllGroupMemberListUseCase, joinLeaveGroupUseCaseProvider, provideGetSmartSearchGroupListUseCaseProvider, deleteGroupUseCaseProvider, getAllGroupsListUseCaseProvider);
    this.groupListV3TypeFragmentMembersInjector = GroupListV3TypeFragment_MembersInjector.create(groupListTabPresenterProvider, eventBusProvider);
    this.getChannelListProvider = GetChannelList_Factory.create(MembersInjectors.<GetChannelList>noOp(), channelRepository, threadExecutorProvider, postExecutionThreadProvider);
    // The HomeV2Module factories receive the module instance that build() supplies when none is
    // set.
    this.provideGetAllChannelsUseCaseProvider = HomeV2Module_ProvideGetAllChannelsUseCase$presentation_galvaTroAppReleaseFactory.create(builder.homeV2Module, channelRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.provideGetMyChannelsSubCategoryListUseCaseProvider = HomeV2Module_ProvideGetMyChannelsSubCategoryListUseCase$presentation_galvaTroAppReleaseFactory.create(builder.homeV2Module, channelRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.provideGetStructuredItemUseCaseProvider = HomeV2Module_ProvideGetStructuredItemUseCase$presentation_galvaTroAppReleaseFactory.create(builder.homeV2Module, channelRepository, threadExecutorProvider, postExecutionThreadProvider);
    this.channelSearchUseCaseProvider = ChannelSearchUseCase_Factory.create(MembersInjectors.<ChannelSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The cached channel-followers use case comes from UserModule yet reads the channel
    // repository.
    this.provideGetChannelFollowersUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetChannelFollowersUseCaseFactory.create(builder.userModule, channelRepository, threadExecutorProvider, postExecutionThreadProvider));
    this.getGroupChannelListUseCaseProvider = GetGroupChannelListUseCase_Factory.create(MembersInjectors.<GetGroupChannelListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Mixes uncached channel use cases from initialize with the cached followers use case.
    this.channelListPresenter = ChannelListPresenter_Factory.create(getChannelListProvider, provideGetAllChannelsUseCaseProvider, provideGetMyChannelsSubCategoryListUseCaseProvider, getCarouselsChannelListProvider, provideGetStructuredItemUseCaseProvider, channelSearchUseCaseProvider, followChannelProvider, unFollowChannelProvider, provideGetChannelFollowersUseCaseProvider, getGroupChannelListUseCaseProvider, getSuggestedChannelListProvider);
    this.channelListFragmentMembersInjector = ChannelListFragment_MembersInjector.create(channelListPresenter);
    this.channelListTabFragmentMembersInjector = ChannelListTabFragment_MembersInjector.create(channelListPresenter, eventBusProvider);
    // ELearningPresenter uses the uncached custom-tab use case, not the cached one that
    // HomeCustomTabPresenter takes.
    this.elearningPresenter = ELearningPresenter_Factory.create(getHomeCustomTabItemListProvider);
    this.eLearningFragmentMembersInjector = ELearningFragment_MembersInjector.create(elearningPresenter);
    // Built from the uncached assignment, like and bookmark providers, so each
    // RequiredTabPresenter gets new use cases.
    this.requiredTabPresenterProvider = RequiredTabPresenter_Factory.create(getUserAssignmentListProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider);
    this.requiredTabFragmentMembersInjector = RequiredTabFragment_MembersInjector.create(galvaTroAnalyticsService, requiredTabPresenterProvider);
  }

  /**
   * Fills the fragment with a new GroupListTabPresenter and the cached EventBus on every call.
   */
  @Override
  public void injectGroupListV3TypeFragment(GroupListV3TypeFragment fragment) {
    groupListV3TypeFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Calling this again for a recreated fragment within the same component yields the same cached
   * HomeTabV2Presenter.
   */
  @Override
  public void injectHomeFeedTabV2Fragment(HomeFeedTabV2Fragment fragment) {
    homeFeedTabV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The FeaturedCardPresenter is cached, while MarkAsCompletePresenter is new on each call.
   */
  @Override
  public void injectFeaturedCardListFragment(FeaturedCardListFragment fragment) {
    featuredCardListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Injects only a new HomeCustomTabPresenter, built from the cached custom-tab use case.
   */
  @Override
  public void injectHomeCustomTabFragment(HomeCustomTabFragment fragment) {
    homeCustomTabFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Touches the widest set of Discover use cases on first injection, because building
   * DiscoverV2Presenter calls the get() of each provider it needs.
   */
  @Override
  public void injectDiscoverV2Fragment(DiscoverV2Fragment fragment) {
    discoverV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call builds a new GroupListV3Presenter from the cached group use cases.
   */
  @Override
  public void injectGroupListV3Fragment(GroupListV3Fragment fragment) {
    groupListV3FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Returns the cached Activity, the same object on every call.
   */
  @Override
  public Activity getActivity() {
    return activity.get();
  }

  /**
   * Each call builds a new SearchPresenter and MarkAsCompletePresenter.
   */
  @Override
  public void injectSearchAllFragment(SearchAllFragment fragment) {
    searchAllFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call builds a new InsightPresenter, which is where most of initialize2's cached profile
   * use cases are first created.
   */
  @Override
  public void injectInsightsFragment(InsightsFragment fragment) {
    insightsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Gives the fragment the cached analytics service and a new RequiredTabPresenter.
   */
  @Override
  public void injectRequiredTabFragment(RequiredTabFragment fragment) {
    requiredTabFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call builds a new PitchHomeCardListPresenter.
   */
  @Override
  public void injectPitchHomeCardListFragment(PitchHomeCardListFragment fragment) {
    pitchHomeCardListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Gets a new ChannelListPresenter and, unlike ChannelListTabFragment, no EventBus.
   */
  @Override
  public void injectChannelListFragment(ChannelListFragment fragment) {
    channelListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The LearningQueuePresenter is cached, so CourseFragments injected here share it.
   */
  @Override
  public void injectCourseFragment(CourseFragment fragment) {
    courseFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call builds a new ELearningPresenter.
   */
  @Override
  public void injectELearningFragment(ELearningFragment fragment) {
    eLearningFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call builds a new ContentAnalyticPresenter.
   */
  @Override
  public void injectContentAnalyticsAllTabFragment(ContentAnalyticsAllTabFragment fragment) {
    contentAnalyticsAllTabFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both injected values are cached per component.
   */
  @Override
  public void injectOrganizationSwitcherV2Fragment(OrganizationSwitcherV2Fragment fragment) {
    organizationSwitcherV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Gets its own ChannelListPresenter plus the cached EventBus.
   */
  @Override
  public void injectChannelListTabFragment(ChannelListTabFragment fragment) {
    channelListTabFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Only the EventBus is injected.
   */
  @Override
  public void injectNavigationDrawerHomeV2Fragment(NavigationDrawerHomeV2Fragment fragment) {
    navigationDrawerHomeV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Injects a new GetCard and the cached EventBus.
   */
  @Override
  public void injectMediaBottomSheetFragment(MediaBottomSheetFragment fragment) {
    mediaBottomSheetFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * A new TodayLearningPresenter, built on the cached GetTodayLearningList that HomeTabV2Presenter
   * also uses.
   */
  @Override
  public void injectTodayLearningFragment(TodayLearningFragment fragment) {
    todayLearningFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The TeamActivityPresenter is cached per component.
   */
  @Override
  public void injectTeamActivityFragment(TeamActivityFragment fragment) {
    teamActivityFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both notification presenters injected here are cached.
   */
  @Override
  public void injectNotificationListFragment(NotificationListFragment fragment) {
    notificationListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call builds a new UserAssignmentPresenter.
   */
  @Override
  public void injectUserAssignmentListFragment(UserAssignmentListFragment fragment) {
    userAssignmentListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call builds a new FeedPresenter and MarkAsCompletePresenter.
   */
  @Override
  public void injectFeedListFragment(FeedListFragment fragment) {
    feedListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Implements the HomeComponent method, and calling it changes nothing on the fragment.
   */
  @Override
  public void injectLearningQueueFragment(LearningQueueFragment fragment) {
    // LearningQueueFragment has no injected members.
    MembersInjectors.<LearningQueueFragment>noOp().injectMembers(fragment);
  }

  /**
   * The cast selects the parent component's inject(BaseActivity) overload. Nothing from this
   * component's own graph is used.
   */
  @Override
  public void inject(EdBotActivity edBotActivity) {
    applicationComponent.inject((BaseActivity) edBotActivity);
  }

  /**
   * Same pass-through as the other activity inject methods, selecting the BaseActivity overload
   * through the cast.
   */
  @Override
  public void inject(LoginToOrgActivity loginToOrgActivity) {
    applicationComponent.inject((BaseActivity) loginToOrgActivity);
  }

  /**
   * The cast picks the BaseActivity overload of the parent's inject method.
   */
  @Override
  public void inject(LoginViaEnterpriseSSOActivity loginViaEnterpriseSSOActivity) {
    applicationComponent.inject((BaseActivity) loginViaEnterpriseSSOActivity);
  }

  /**
   * No cast here, so overload resolution picks the parent's inject overload that matches
   * DetailCardV2BaseActivity's static type, unlike the other activity inject methods.
   */
  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
    applicationComponent.inject(detailCardV2BaseActivity);
  }

  /**
   * Delegates with a BaseActivity cast, like the login and course activities.
   */
  @Override
  public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
    applicationComponent.inject((BaseActivity) darkThemeSettingActivity);
  }

  /**
   * Delegates to the parent through the BaseActivity overload.
   */
  @Override
  public void inject(CoursewareActivity coursewareActivity) {
    applicationComponent.inject((BaseActivity) coursewareActivity);
  }

  /**
   * Delegates to the parent through the BaseActivity overload.
   */
  @Override
  public void inject(CourseContentItemActivity courseContentItemActivity) {
    applicationComponent.inject((BaseActivity) courseContentItemActivity);
  }

  /**
   * Collects construction inputs. Each module field stays null until its setter runs, and build()
   * decides which nulls are errors and which get a default instance.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ChannelModule channelModule;

    private UserModule userModule;

    private FeedModule feedModule;

    private CardModule cardModule;

    private TeamActivityModule teamActivityModule;

    private FeaturedCardModule featuredCardModule;

    private TodayLearningModule todayLearningModule;

    private NotificationModule notificationModule;

    private ForumPostModule forumPostModule;

    private CourseModule courseModule;

    private ContentAnalyticsModule contentAnalyticsModule;

    private LearningQueueModule learningQueueModule;

    private UserAssignmentModule userAssignmentModule;

    private HomeCustomTabModule homeCustomTabModule;

    private GroupListModule groupListModule;

    private HomeV2Module homeV2Module;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so a Builder is obtained only through DaggerHomeComponent.builder().
     */
    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
      // Null is still rejected with a NullPointerException, even though the value is discarded
      // afterwards.
      Preconditions.checkNotNull(detailedCourseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder discoverModule(DiscoverModule discoverModule) {
      Preconditions.checkNotNull(discoverModule);
      return this;
    }

    /**
     * Optional. Without it, build() creates a new FeaturedCardModule, which supplies four cached
     * use cases from the feed repository.
     */
    public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
      this.featuredCardModule = Preconditions.checkNotNull(featuredCardModule);
      return this;
    }

    /**
     * Optional. It supplies only the cached GetFeedList, and a later call replaces an earlier
     * module.
     */
    public Builder feedModule(FeedModule feedModule) {
      this.feedModule = Preconditions.checkNotNull(feedModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      Preconditions.checkNotNull(fileResourceModule);
      return this;
    }

    /**
     * Optional. The module supplies only the cached forum-post detail use case for notifications.
     */
    public Builder forumPostModule(ForumPostModule forumPostModule) {
      this.forumPostModule = Preconditions.checkNotNull(forumPostModule);
      return this;
    }

    /**
     * Optional. The module supplies the six cached group use cases shared by both group
     * presenters.
     */
    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = Preconditions.checkNotNull(groupListModule);
      return this;
    }

    /**
     * Optional. It feeds only the cached custom-tab item list.
     */
    public Builder homeCustomTabModule(HomeCustomTabModule homeCustomTabModule) {
      this.homeCustomTabModule = Preconditions.checkNotNull(homeCustomTabModule);
      return this;
    }

    /**
     * Optional. Its three channel use cases are not cached, so the module's methods run on every
     * get().
     */
    public Builder homeV2Module(HomeV2Module homeV2Module) {
      this.homeV2Module = Preconditions.checkNotNull(homeV2Module);
      return this;
    }

    /**
     * Optional. The module supplies only the cached smart-bites use case.
     */
    public Builder learningQueueModule(LearningQueueModule learningQueueModule) {
      this.learningQueueModule = Preconditions.checkNotNull(learningQueueModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder loginModule(LoginModule loginModule) {
      // Null is still rejected here with a NullPointerException, though the module is not stored.
      Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Optional. The module supplies three cached notification use cases.
     */
    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder pathwayModule(PathwayModule pathwayModule) {
      Preconditions.checkNotNull(pathwayModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder publishVideoStreamingModule(
        PublishVideoStreamingModule publishVideoStreamingModule) {
      Preconditions.checkNotNull(publishVideoStreamingModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder restApiServiceModule(RestApiServiceModule restApiServiceModule) {
      Preconditions.checkNotNull(restApiServiceModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder searchModule(SearchModule searchModule) {
      Preconditions.checkNotNull(searchModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder sessionModule(SessionModule sessionModule) {
      Preconditions.checkNotNull(sessionModule);
      return this;
    }

    /**
     * Optional. The module supplies only the team-activity list use case.
     */
    public Builder teamActivityModule(TeamActivityModule teamActivityModule) {
      this.teamActivityModule = Preconditions.checkNotNull(teamActivityModule);
      return this;
    }

    /**
     * Optional. The cached today-learning use case it supplies is shared by two presenters.
     */
    public Builder todayLearningModule(TodayLearningModule todayLearningModule) {
      this.todayLearningModule = Preconditions.checkNotNull(todayLearningModule);
      return this;
    }

    /**
     * Optional. Its assignment-list method is called uncached, while its status-update method is
     * cached.
     */
    public Builder userAssignmentModule(UserAssignmentModule userAssignmentModule) {
      this.userAssignmentModule = Preconditions.checkNotNull(userAssignmentModule);
      return this;
    }

    /**
     * Optional. The module supplies the EventBus as well as many user use cases, so a module
     * passed here controls which EventBus every injected fragment receives.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Required: build() throws if this was never set, and it is the source of the cached Activity
     * and analytics service.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Required. Every repository and both executors are read from this component, and the activity
     * inject methods delegate to it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks run in this order. With applicationComponent set but no activityModule, build throws
     * an IllegalStateException naming ActivityModule before anything else happens. With
     * activityModule set but no applicationComponent, the sixteen optional modules are created
     * first, the exception then names ApplicationComponent, and the created defaults stay in the
     * Builder for a later build.
     */
    public HomeComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (feedModule == null) {
        this.feedModule = new FeedModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (teamActivityModule == null) {
        this.teamActivityModule = new TeamActivityModule();
      }
      if (featuredCardModule == null) {
        this.featuredCardModule = new FeaturedCardModule();
      }
      if (todayLearningModule == null) {
        this.todayLearningModule = new TodayLearningModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (forumPostModule == null) {
        this.forumPostModule = new ForumPostModule();
      }
      if (courseModule == null) {
        this.courseModule = new CourseModule();
      }
      if (contentAnalyticsModule == null) {
        this.contentAnalyticsModule = new ContentAnalyticsModule();
      }
      if (learningQueueModule == null) {
        this.learningQueueModule = new LearningQueueModule();
      }
      if (userAssignmentModule == null) {
        this.userAssignmentModule = new UserAssignmentModule();
      }
      if (homeCustomTabModule == null) {
        this.homeCustomTabModule = new HomeCustomTabModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (homeV2Module == null) {
        this.homeV2Module = new HomeV2Module();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() call makes a new component with fresh DoubleCheck caches, while the module
      // objects held by this Builder are reused by every component it builds.
      return new DaggerHomeComponent(this);
    }

    /**
     * Optional. The module supplies the cached card use cases used by the module-wired presenters.
     */
    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    /**
     * Optional. It supplies RemoveAllCache and six cached channel use cases, all built from the
     * parent's channel repository.
     */
    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder commentModule(CommentModule commentModule) {
      // Like the other deprecated setters, this still throws a NullPointerException on null.
      Preconditions.checkNotNull(commentModule);
      return this;
    }

    /**
     * Optional. The module supplies the cached content-analytics list and count use cases.
     */
    public Builder contentAnalyticsModule(ContentAnalyticsModule contentAnalyticsModule) {
      this.contentAnalyticsModule = Preconditions.checkNotNull(contentAnalyticsModule);
      return this;
    }

    /**
     * Optional. The module supplies the cached course list and enrolled-course list for
     * LearningQueuePresenter.
     */
    public Builder courseModule(CourseModule courseModule) {
      this.courseModule = Preconditions.checkNotNull(courseModule);
      return this;
    }
  }
}
