/*
 * Builds and holds the dependency graph for the user profile screens and a search fragment. The
 * Builder collects modules and a parent ApplicationComponent, and build() checks that the required
 * ones are present before calling the private constructor. The constructor runs initialize once,
 * and initialize fills every Provider and MembersInjector field in dependency order. Repositories
 * and the two threading objects come from the ApplicationComponent through small adapter Factory
 * classes; use cases are built from those, presenters from use cases, and members injectors from
 * presenters. The inject methods pass a fragment or dialog to its stored MembersInjector, and the
 * activity inject overloads pass straight through to the ApplicationComponent.
 */
package com.galvatro.feature.userProfileV2.di.components;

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
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase;
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase_Factory;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;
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
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.MyProfileGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetAssignorsListUseCase;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetAssignorsListUseCase_Factory;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetBookmarkedSmartbitesByYearUseCase;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetBookmarkedSmartbitesByYearUseCase_Factory;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase_Factory;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase_Factory;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetSharedCardsByYearUseCase;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetSharedCardsByYearUseCase_Factory;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList_Factory;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.CancelUserSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.CancelUserSubscriptionUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.ClcsFilterDataUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetCardsAssignedbyMeList;
import com.galvatro.domain.feature.user.interactor.GetCardsAssignedbyMeList_Factory;
import com.galvatro.domain.feature.user.interactor.GetCardsSharedbyMeList;
import com.galvatro.domain.feature.user.interactor.GetCardsSharedbyMeList_Factory;
import com.galvatro.domain.feature.user.interactor.GetDeletedCardList;
import com.galvatro.domain.feature.user.interactor.GetDeletedCardList_Factory;
import com.galvatro.domain.feature.user.interactor.GetDismissedAssignmentList;
import com.galvatro.domain.feature.user.interactor.GetDismissedAssignmentList_Factory;
import com.galvatro.domain.feature.user.interactor.GetInProgressCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetInProgressCardUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetLearningTranscriptUseCase;
import com.galvatro.domain.feature.user.interactor.GetPurchasedCardList;
import com.galvatro.domain.feature.user.interactor.GetPurchasedCardList_Factory;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore_Factory;
import com.galvatro.domain.feature.user.interactor.GetSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.GetSubscriptionUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList_Factory;
import com.galvatro.domain.feature.user.interactor.GetUserProfileById;
import com.galvatro.domain.feature.user.interactor.GetUserProfileById_Factory;
import com.galvatro.domain.feature.user.interactor.GetUserTranscriptUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.RenewUserSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.RenewUserSubscriptionUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.SkillAssessmentUseCase;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo_Factory;
import com.galvatro.domain.feature.user.interactor.UserLearningHoursStatisticsUseCase;
import com.galvatro.domain.feature.user.interactor.UserSubscriptionHistoryUseCase;
import com.galvatro.domain.feature.user.interactor.UserSubscriptionHistoryUseCase_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideDismissCardCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostPollCardOptionUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetFollowingChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.feature.search.presenter.SearchPresenter_Factory;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.feature.search.view.fragment.SearchAllFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideClcsFilterDataUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetLearningTranscriptUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserTranscriptUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideMyProfileGroupListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideSkillAssessmentUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUserLearningHoursStatisticsUseCaseFactory;
import com.galvatro.feature.userProfileV2.di.modules.UserProfileV2Module;
import com.galvatro.feature.userProfileV2.di.modules.UserProfileV2Module_ProvideGetSearchTopicsUseCaseFactory;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2DashboardPresenter;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2DashboardPresenter_Factory;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyActivityBottomSheetPresenter;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyActivityBottomSheetPresenter_Factory;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyContentTabPresenter;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyContentTabPresenter_Factory;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyLearningPlanPresenter;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyLearningPlanPresenter_Factory;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MySubscriptionTabPresenter;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MySubscriptionTabPresenter_Factory;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2Presenter;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2Presenter_Factory;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2SkillTabPresenter;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2SkillTabPresenter_Factory;
import com.galvatro.feature.userProfileV2.view.fragment.SubscriptionPlansBottomSheetDialog;
import com.galvatro.feature.userProfileV2.view.fragment.SubscriptionPlansBottomSheetDialog_MembersInjector;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileDashboardMyActivityViewAllBottomSheet;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileDashboardMyActivityViewAllBottomSheet_MembersInjector;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2DashboardFragment;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2DashboardFragment_MembersInjector;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2Fragment;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2Fragment_MembersInjector;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MyContentFragment;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MyContentFragment_MembersInjector;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MyLearningPlanFragment;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MyLearningPlanFragment_MembersInjector;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MySubscriptionTabFragment;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MySubscriptionTabFragment_MembersInjector;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2SkillTabFragment;
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2SkillTabFragment_MembersInjector;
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
 * Implements UserProfileV2Component. Its state is the set of fields below; initialize assigns them
 * and no other method reassigns them. Providers wrapped in DoubleCheck.provider cache the first
 * object they build, so each such object exists once per component instance. The remaining
 * providers are plain factories that build a new object on every get(). Whether two consumers
 * share an instance therefore depends on which field they were wired to, not on the type they ask
 * for.
 */
public final class DaggerUserProfileV2Component implements UserProfileV2Component {
  /**
   * The parent component. The seven activity inject overloads delegate to it. initialize reads the
   * same object from builder.applicationComponent to create the repository and executor adapters.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Scoped through DoubleCheck, so getActivity returns the same Activity on every call for the
   * life of this component. The object comes from the ActivityModule that the Builder requires.
   */
  private Provider<Activity> activityProvider;

  /**
   * Scoped, so one EventBus from UserModule is shared by the seven members injectors that take it.
   * The activity bottom sheet and subscription plans dialog injectors do not take it.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Adapter over applicationComponent.getUserRepository(). It is not cached here, so each use case
   * built from it asks the parent component again. Whether that returns the same repository is up
   * to the parent.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Every use-case factory in initialize takes this provider and postExecutionThreadProvider, in
   * the argument position its own create method declares.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Unscoped, so each get() builds a new GetUser. Both the profile presenter and the skill tab
   * presenter read it, and they therefore hold separate GetUser objects.
   */
  private Provider<GetUser> getUserInteractorProvider;

  private Provider<GetSmartBiteScore> getSmartBiteScoreProvider;

  /**
   * One of two FollowUser bindings in this class. This one is the unscoped constructor factory
   * used by the profile and dashboard presenters. provideFollowUserUseCaseProvider is a separate,
   * scoped UserModule binding used by the search presenter. The two never hand out the same
   * object.
   */
  private Provider<FollowUser> followUserInteractorProvider;

  private Provider<UnFollowUser> unFollowUserInteractorProvider;

  /**
   * Scoped UserModule binding. The profile presenter is its only consumer in this class.
   */
  private Provider<GetUserTranscriptUseCase> getUserTranscriptUseCaseProvider;

  private Provider<GetLearningTranscriptUseCase> getLearningTranscriptUseCaseProvider;

  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

  /**
   * Unscoped. Both the profile presenter and the skill tab presenter take it, and each receives
   * its own instance.
   */
  private Provider<GetSkillsPassportCredentialListUseCase>
      getSkillsPassportCredentialListUseCaseProvider;

  /**
   * Scoped, so the profile presenter and the dashboard presenter receive the same
   * UserLearningHoursStatisticsUseCase object.
   */
  private Provider<UserLearningHoursStatisticsUseCase> userLearningHoursStatisticsProvider;

  /**
   * Scoped: every injectProfileFragment call on this component receives the same
   * UserProfileV2Presenter. For example, two profile fragments injected one after the other share
   * one presenter and its state.
   */
  private Provider<UserProfileV2Presenter> userProfileV2PresenterProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  /**
   * Unscoped constructor binding. MarkAsCompletePresenter is its only consumer here. The search
   * presenter instead uses the scoped CardModule binding in
   * provideMarkUserContentCompeletionsUseCaseProvider.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  /**
   * Unscoped and shared as a provider by MarkAsCompletePresenter, SearchPresenter and
   * UserProfileV2MyLearningPlanPresenter. Each of those presenters gets its own
   * MarkUserContentInCompletions object.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  /**
   * Unscoped, so each of the four injectors that take it builds a fresh MarkAsCompletePresenter:
   * the profile, search, my-content and dashboard injectors. Injecting the profile fragment and
   * then the dashboard fragment yields two distinct presenters.
   */
  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  /**
   * Scoped ActivityModule binding. The five fragment injectors that take it share one
   * GalvaTroAnalyticsService per component.
   */
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * Stored so that injectProfileFragment does no wiring of its own. The injector holds providers,
   * not objects, and calls get() on them each time it injects.
   */
  private MembersInjector<UserProfileV2Fragment> userProfileV2FragmentMembersInjector;

  private Provider<FeedRepository> feedRepositoryProvider;

  private Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetFollowingChannelList> getFollowingChannelsUseCaseProvider;

  /**
   * Scoped UserModule binding of FollowUser. Among the presenters wired here, only SearchPresenter
   * consumes it.
   */
  private Provider<FollowUser> provideFollowUserUseCaseProvider;

  private Provider<UnFollowUser> provideUnFollowUserUseCaseProvider;

  private Provider<LikeCard> provideLikCardUseCaseProvider;

  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;

  private Provider<PostPollCardOption> providePostPollCardOptionUseCaseProvider;

  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;

  private Provider<FollowChannel> provideFollowChannelUseCaseProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  /**
   * Scoped CardModule binding of GetCard, consumed only by SearchPresenter.
   * getCardInteractorProvider is the unscoped GetCard binding used by the profile-tab presenters.
   */
  private Provider<GetCard> provideGetCardUseCaseProvider;

  private Provider<UnFollowChannel> provideUnFollowChannelUseCaseProvider;

  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;

  private Provider<DismissCard> provideDismissCardCardUseCaseProvider;

  /**
   * Scoped UserModule binding of DeleteCard for SearchPresenter. deleteCardInteractorProvider is a
   * separate, unscoped DeleteCard built from the same user repository.
   */
  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;

  private Provider<MarkUserContentCompletions>
      provideMarkUserContentCompeletionsUseCaseProvider;

  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;

  /**
   * Scoped, so SearchPresenter, the my-content presenter, the learning plan presenter and the
   * dashboard presenter all hold the same PromoteCardUseCase object. The UnPromote provider below
   * is scoped and shared the same way.
   */
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<GetPathwayDetail> getPathwayDetailInteractorProvider;

  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider;

  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private Provider<BookmarkSmartBitesList> bookmarkSmartBitesListUseCaseProvider;

  /**
   * Unscoped: each injectSearchFragment call gets a new SearchPresenter. The scoped use cases it
   * holds are still shared with other presenters.
   */
  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<SearchAllFragment> searchAllFragmentMembersInjector;

  private Provider<UpdateProfileInfo> updateProfileInfoProvider;

  /**
   * Unscoped GetCard over the detailed-card repository. It is passed to the skill tab, my-content,
   * learning plan, dashboard and activity bottom sheet presenters, and each receives its own
   * instance.
   */
  private Provider<GetCard> getCardInteractorProvider;

  /**
   * Holds the skill tab presenter and is scoped through DoubleCheck. Repeated
   * injectSkillTabFragment calls reuse one presenter.
   */
  private Provider<UserProfileV2SkillTabPresenter> myPassportPresenterProvider;

  private Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;

  private Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private MembersInjector<UserProfileV2SkillTabFragment> userProfileV2SkillTabFragmentMembersInjector;

  private Provider<GetUserInsightList> getUserInsightListUseCaseProvider;

  /**
   * The unscoped BookmarkCard binding for the profile-tab presenters. It is separate from the
   * scoped provideBookmarkCardUseCaseProvider used by search. The unBookmark, like and unLike
   * fields that follow split the same way.
   */
  private Provider<BookmarkCard> bookmarkCardUseCaseProvider;

  private Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider;

  private Provider<LikeCard> likeCardUseCaseProvider;

  private Provider<UnLikeCard> unLikeCardUseCaseProvider;

  private Provider<PublishPathway> publishPathwayUseCaseProvider;

  /**
   * Unscoped DeleteCard, shared as a provider by the my-content, learning plan and dashboard
   * presenters.
   */
  private Provider<DeleteCard> deleteCardInteractorProvider;

  private Provider<GetCardsAssignedbyMeList> getCardsAssignedbyMeListUseCaseProvider;

  private Provider<GetCardsSharedbyMeList> getCardsSharedbyMeListUseCaseProvider;

  private Provider<GetPurchasedCardList> getPurchasedCardListUseCaseProvider;

  private Provider<GetDeletedCardList> getDeletedCardListUseCaseProvider;

  private Provider<GetDismissedAssignmentList> getDismissedAssignmentListUseCaseProvider;

  /**
   * Despite its name, this field holds the ContentAnalyticRepository adapter.
   * journeyPathwayAnalyticsUseCaseProvider is its only consumer.
   */
  private Provider<ContentAnalyticRepository> analyseRepositoryProvider;

  /**
   * Unscoped. The my-content, learning plan and dashboard presenters each get their own
   * JourneyPathwayAnalyticsUseCase.
   */
  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Scoped: one my-content tab presenter per component.
   */
  private Provider<UserProfileV2MyContentTabPresenter> userProfileV2MyContentTabPresenterProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  /**
   * Unscoped and taken by the my-content, learning plan and dashboard injectors. Each injection
   * builds a new AssignmentPresenter around a new DismissAssignmentUseCase.
   */
  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  private MembersInjector<UserProfileV2MyContentFragment>
      userProfileV2MyContentFragmentMembersInjector;

  private Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider;

  private Provider<GetMLPAssignmentListUseCase> getMLPAssignmentListUseCaseProvider;

  private Provider<GetMLPCompletedAssignmentListUseCase>
      getMLPCompletedAssignmentListUseCaseProvider;

  private Provider<GetBookmarkedSmartbitesByYearUseCase>
      getBookmarkedSmartbitesByYearUseCaseProvider;

  private Provider<GetSharedCardsByYearUseCase> getSharedCardsByYearUseCaseProvider;

  private Provider<GetAssignorsListUseCase> getAssignorsListUseCaseProvider;

  /**
   * Unlike the other tab presenters in this class, this one is not wrapped in DoubleCheck. Each
   * injectLearningPlanFragment call therefore builds a new UserProfileV2MyLearningPlanPresenter.
   */
  private Provider<UserProfileV2MyLearningPlanPresenter> myLearningPlanPresenterProvider;

  private MembersInjector<UserProfileV2MyLearningPlanFragment>
      userProfileV2MyLearningPlanFragmentMembersInjector;

  private Provider<AddManagerRepository> addManagerRepositoryProvider;

  private Provider<GetManagerUseCase> getManagerUseCaseProvider;

  private Provider<GetInProgressCardUseCase> getInProgressCardUseCaseProvider;

  private Provider<TeamActivityRepository> teamActivityRepositoryProvider;

  private Provider<GetTeamActivityList> getTeamActivityListUseCaseProvider;

  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  /**
   * Scoped binding from UserProfileV2Module. The dashboard presenter is its only consumer.
   */
  private Provider<GetSearchTopics> provideGetSearchTopicsUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<MyProfileGroupListUseCase> provideMyProfileGroupListUseCaseProvider;

  /**
   * Unscoped constructor bindings of FollowChannel and UnFollowChannel for the dashboard
   * presenter. Search uses the scoped ChannelModule bindings instead.
   */
  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  private Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  private Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider;

  private Provider<GetUserProfileById> getUserProfileByIdUseCaseProvider;

  private Provider<SkillAssessmentUseCase> provideSkillAssessmentUseCaseProvider;

  private Provider<GetChannelList> getChannelListUseCaseProvider;

  private Provider<ClcsFilterDataUseCase> provideClcsFilterDataUseCaseProvider;

  /**
   * Scoped: one dashboard presenter per component, shared across repeated injectDashboardFragment
   * calls.
   */
  private Provider<UserProfileV2DashboardPresenter> dashboardPresenterProvider;

  private MembersInjector<UserProfileV2DashboardFragment>
      userProfileV2DashboardFragmentMembersInjector;

  private MembersInjector<UserProfileDashboardMyActivityViewAllBottomSheet>
      userProfileDashboardMyActivityViewAllBottomSheetMembersInjector;

  /**
   * Scoped presenter for the activity view-all bottom sheet. Reopening the sheet on the same
   * component reuses it.
   */
  private Provider<UserProfileV2MyActivityBottomSheetPresenter>
      userProfileV2MyActivityBottomSheetPresenterProvider;

  private Provider<UserSubscriptionHistoryUseCase> userSubscriptionHistoryUseCaseProvider;

  private Provider<CancelUserSubscriptionUseCase> cancelUserSubscriptionUseCaseProvider;

  private Provider<RenewUserSubscriptionUseCase> renewUserSubscriptionUseCaseProvider;

  private Provider<GetSubscriptionUseCase> getSubscriptionUseCaseProvider;

  /**
   * Scoped and shared by two injectors. The subscription tab fragment and the subscription plans
   * dialog therefore receive the same presenter object.
   */
  private Provider<UserProfileV2MySubscriptionTabPresenter>
      userProfileV2MySubscriptionTabPresenterProvider;

  private MembersInjector<UserProfileV2MySubscriptionTabFragment>
      userProfileV2MySubscriptionTabFragmentMembersInjector;

  private MembersInjector<SubscriptionPlansBottomSheetDialog>
      subscriptionPlansBottomSheetDialogMembersInjector;

  /**
   * Runs once, from the constructor. Each factory's create call captures the provider objects it
   * is given at that moment. A field must therefore be assigned before any line that passes it on;
   * moving a line above its dependency would hand the factory a null provider.
   */
  private void initialize(final Builder builder) {
    // Copied from the builder so the activity inject methods can use it after the builder is gone.
    this.applicationComponent = builder.applicationComponent;

    // DoubleCheck.provider wraps the factory so its first get() runs the ActivityModule method and
    // later calls return the stored result.
    this.activityProvider =
        DoubleCheck.provider(
            ActivityModule_ActivityFactory.create(builder.activityModule));

    this.eventBusProvider =
        DoubleCheck.provider(
            UserModule_EventBusFactory.create(builder.userModule));

    // The adapter is created, but the parent's getter is not called until some consumer calls
    // get().
    this.userRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getUserRepository(
            builder.applicationComponent);

    this.threadExecutorProvider =
        new com_galvatro_di_components_ApplicationComponent_getThreadExecutor(
            builder.applicationComponent);

    this.postExecutionThreadProvider =
        new com_galvatro_di_components_ApplicationComponent_getPostExecutionThread(
            builder.applicationComponent);

    // MembersInjectors.noOp() means no field injection runs on the GetUser this factory
    // constructs. Its dependencies arrive only through the three constructor providers. The same
    // pattern repeats for every constructor factory below.
    this.getUserInteractorProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getSmartBiteScoreProvider =
        GetSmartBiteScore_Factory.create(
            MembersInjectors.<GetSmartBiteScore>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.followUserInteractorProvider =
        FollowUser_Factory.create(
            MembersInjectors.<FollowUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unFollowUserInteractorProvider =
        UnFollowUser_Factory.create(
            MembersInjectors.<UnFollowUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Module-provided use case. The module instance comes from the Builder, which build() fills
    // with a default UserModule when none was set.
    this.getUserTranscriptUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetUserTranscriptUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.getLearningTranscriptUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetLearningTranscriptUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Each repository type gets its own adapter class, and every repository in this class is
    // obtained from the parent component this way.
    this.skillsPassportRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getSkillsPassportRepository(
            builder.applicationComponent);

    this.getSkillsPassportCredentialListUseCaseProvider =
        GetSkillsPassportCredentialListUseCase_Factory.create(
            MembersInjectors.<GetSkillsPassportCredentialListUseCase>noOp(),
            skillsPassportRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.userLearningHoursStatisticsProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserLearningHoursStatisticsUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Eight providers are passed positionally and must match the constructor order of
    // UserProfileV2Presenter. Wrapping in DoubleCheck makes the presenter itself component-wide,
    // while unscoped inputs such as GetUser are still fetched only once, when that single
    // presenter is built.
    this.userProfileV2PresenterProvider =
        DoubleCheck.provider(
            UserProfileV2Presenter_Factory.create(
                getUserInteractorProvider,
                getSmartBiteScoreProvider,
                followUserInteractorProvider,
                unFollowUserInteractorProvider,
                getUserTranscriptUseCaseProvider,
                getLearningTranscriptUseCaseProvider,
                getSkillsPassportCredentialListUseCaseProvider,
                userLearningHoursStatisticsProvider));

    this.cardRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getCardRepository(
            builder.applicationComponent);

    this.markUserContentCompletionsProvider =
        MarkUserContentCompletions_Factory.create(
            MembersInjectors.<MarkUserContentCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Plain factory with no DoubleCheck, hence the fresh presenter per injection noted on its
    // field.
    this.markAsCompletePresenterProvider =
        MarkAsCompletePresenter_Factory.create(
            markUserContentCompletionsProvider, markUserContentInCompletionsProvider);

    // Scoped, unlike markAsCompletePresenterProvider just above. Analytics state held by the
    // service is shared by every fragment this component injects with it.
    this.galvaTroAnalyticsServiceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));

    // The argument order here (event bus, profile presenter, mark-as-complete presenter,
    // analytics) is positional and must match the injector's create signature.
    this.userProfileV2FragmentMembersInjector =
        UserProfileV2Fragment_MembersInjector.create(
            eventBusProvider,
            userProfileV2PresenterProvider,
            markAsCompletePresenterProvider,
            galvaTroAnalyticsServiceProvider);

    this.feedRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getFeedRepository(
            builder.applicationComponent);

    // Scoped FeaturedCardModule binding. SearchPresenter is its only consumer in this class.
    this.getFeedCustomTabCardListProvider =
        DoubleCheck.provider(
            FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory.create(
                builder.featuredCardModule,
                feedRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.channelRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getChannelRepository(
            builder.applicationComponent);

    this.getFollowingChannelsUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetFollowingChannelsUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // A second FollowUser binding, distinct from followUserInteractorProvider. Passing one in
    // place of the other would change whether instances are shared, not just which module builds
    // them.
    this.provideFollowUserUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideFollowUserUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideUnFollowUserUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideUnFollowUserUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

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

    this.providePostPollCardOptionUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvidePostPollCardOptionUseCaseFactory.create(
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

    this.provideFollowChannelUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideFollowChannelUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.detailedCardRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getDetailedCardRepository(
            builder.applicationComponent);

    // Built on detailedCardRepositoryProvider rather than the card repository, matching the
    // unscoped getCardInteractorProvider further down.
    this.provideGetCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideGetCardUseCaseFactory.create(
                builder.cardModule,
                detailedCardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideUnFollowChannelUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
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

    // This DeleteCard comes from UserModule over the user repository, not from CardModule like the
    // neighbouring card actions.
    this.provideDeleteCardUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideDeleteCardUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Scoped MarkUserContentCompletions from CardModule. The field name's spelling follows the
    // module method and must stay in step with it.
    this.provideMarkUserContentCompeletionsUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.providePostContentRatingUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvidePostContentRatingUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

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

    this.pathwayRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getPathwayRepository(
            builder.applicationComponent);

    this.getPathwayDetailInteractorProvider =
        GetPathwayDetail_Factory.create(
            MembersInjectors.<GetPathwayDetail>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.offlineAccessRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getOfflineAccessRepository(
            builder.applicationComponent);

    this.offlineContentUseCaseProvider =
        OfflineContentUseCase_Factory.create(
            MembersInjectors.<OfflineContentUseCase>noOp(),
            offlineAccessRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.smartSearchRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getSmartSearchRepository(
            builder.applicationComponent);

    this.internalSearchUseCaseProvider =
        InternalSearchUseCase_Factory.create(
            MembersInjectors.<InternalSearchUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getCardListFromCardIdsUseCaseProvider =
        GetCardListFromCardIdsUseCase_Factory.create(
            MembersInjectors.<GetCardListFromCardIdsUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.learningQueueRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getLearningQueueRepository(
            builder.applicationComponent);

    this.bookmarkSmartBitesListUseCaseProvider =
        BookmarkSmartBitesList_Factory.create(
            MembersInjectors.<BookmarkSmartBitesList>noOp(),
            learningQueueRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // SearchPresenter receives 24 providers in a fixed order, a mix of scoped module bindings and
    // the unscoped markUserContentInCompletionsProvider, getPathwayDetailInteractorProvider,
    // offlineContentUseCaseProvider and the three search/queue use cases. Reordering any argument
    // breaks the positional match with the factory.
    this.searchPresenterProvider =
        SearchPresenter_Factory.create(
            getFeedCustomTabCardListProvider,
            getFollowingChannelsUseCaseProvider,
            provideFollowUserUseCaseProvider,
            provideUnFollowUserUseCaseProvider,
            provideLikCardUseCaseProvider,
            provideUnLikeCardUseCaseProvider,
            providePostPollCardOptionUseCaseProvider,
            provideBookmarkCardUseCaseProvider,
            provideFollowChannelUseCaseProvider,
            provideGetCardUseCaseProvider,
            provideUnFollowChannelUseCaseProvider,
            provideUnBookmarkCardUseCaseProvider,
            provideDismissCardCardUseCaseProvider,
            provideDeleteCardUseCaseProvider,
            provideMarkUserContentCompeletionsUseCaseProvider,
            markUserContentInCompletionsProvider,
            providePostContentRatingUseCaseProvider,
            providePromoteCardUseCaseProvider,
            provideUnPromoteCardUseCaseProvider,
            getPathwayDetailInteractorProvider,
            offlineContentUseCaseProvider,
            internalSearchUseCaseProvider,
            getCardListFromCardIdsUseCaseProvider,
            bookmarkSmartBitesListUseCaseProvider);

    // The search fragment shares eventBusProvider, markAsCompletePresenterProvider and
    // galvaTroAnalyticsServiceProvider with the profile fragment injector. It gets the same
    // EventBus and analytics service but its own MarkAsCompletePresenter.
    this.searchAllFragmentMembersInjector =
        SearchAllFragment_MembersInjector.create(
            eventBusProvider,
            searchPresenterProvider,
            markAsCompletePresenterProvider,
            galvaTroAnalyticsServiceProvider);

    this.updateProfileInfoProvider =
        UpdateProfileInfo_Factory.create(
            MembersInjectors.<UpdateProfileInfo>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Unscoped GetCard. Every call to get() constructs a new object over the detailed-card
    // repository.
    this.getCardInteractorProvider =
        GetCard_Factory.create(
            MembersInjectors.<GetCard>noOp(),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Scoped skill tab presenter built from four unscoped use cases. Those use cases are resolved
    // once, when the single presenter is first requested.
    this.myPassportPresenterProvider =
        DoubleCheck.provider(
            UserProfileV2SkillTabPresenter_Factory.create(
                getSkillsPassportCredentialListUseCaseProvider,
                updateProfileInfoProvider,
                getCardInteractorProvider,
                getUserInteractorProvider));

    // This factory takes the executors before the repository, the reverse of most factories here.
    // The order comes from its create signature.
    this.analyticsShareBadgeUseCaseProvider =
        AnalyticsShareBadgeUseCase_Factory.create(
            MembersInjectors.<AnalyticsShareBadgeUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);

    // Unscoped: each skill tab injection gets a new ShareBadgePresenter and a new
    // AnalyticsShareBadgeUseCase.
    this.shareBadgePresenterProvider =
        ShareBadgePresenter_Factory.create(analyticsShareBadgeUseCaseProvider);

    // Argument order (skill tab presenter, event bus, share badge presenter) differs from the
    // other fragment injectors and follows this injector's own create signature.
    this.userProfileV2SkillTabFragmentMembersInjector =
        UserProfileV2SkillTabFragment_MembersInjector.create(
            myPassportPresenterProvider, eventBusProvider, shareBadgePresenterProvider);

    this.getUserInsightListUseCaseProvider =
        GetUserInsightList_Factory.create(
            MembersInjectors.<GetUserInsightList>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.bookmarkCardUseCaseProvider =
        BookmarkCard_Factory.create(
            MembersInjectors.<BookmarkCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unBookmarkCardUseCaseProvider =
        UnBookmarkCard_Factory.create(
            MembersInjectors.<UnBookmarkCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.likeCardUseCaseProvider =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unLikeCardUseCaseProvider =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.publishPathwayUseCaseProvider =
        PublishPathway_Factory.create(
            MembersInjectors.<PublishPathway>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.deleteCardInteractorProvider =
        DeleteCard_Factory.create(
            MembersInjectors.<DeleteCard>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getCardsAssignedbyMeListUseCaseProvider =
        GetCardsAssignedbyMeList_Factory.create(
            MembersInjectors.<GetCardsAssignedbyMeList>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getCardsSharedbyMeListUseCaseProvider =
        GetCardsSharedbyMeList_Factory.create(
            MembersInjectors.<GetCardsSharedbyMeList>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getPurchasedCardListUseCaseProvider =
        GetPurchasedCardList_Factory.create(
            MembersInjectors.<GetPurchasedCardList>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getDeletedCardListUseCaseProvider =
        GetDeletedCardList_Factory.create(
            MembersInjectors.<GetDeletedCardList>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getDismissedAssignmentListUseCaseProvider =
        GetDismissedAssignmentList_Factory.create(
            MembersInjectors.<GetDismissedAssignmentList>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Assigned just before journeyPathwayAnalyticsUseCaseProvider, which is the only line that
    // reads it.
    this.analyseRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getContentAnalyticRepository(
            builder.applicationComponent);

    // Like AnalyticsShareBadgeUseCase_Factory, this create call takes the repository last.
    this.journeyPathwayAnalyticsUseCaseProvider =
        JourneyPathwayAnalyticsUseCase_Factory.create(
            MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            analyseRepositoryProvider);

    // Sixteen positional providers. The scoped promote/unpromote bindings are shared with other
    // presenters; the rest are unscoped and resolved once, when this scoped presenter is first
    // built.
    this.userProfileV2MyContentTabPresenterProvider =
        DoubleCheck.provider(
            UserProfileV2MyContentTabPresenter_Factory.create(
                getUserInsightListUseCaseProvider,
                bookmarkCardUseCaseProvider,
                unBookmarkCardUseCaseProvider,
                likeCardUseCaseProvider,
                unLikeCardUseCaseProvider,
                providePromoteCardUseCaseProvider,
                provideUnPromoteCardUseCaseProvider,
                getCardInteractorProvider,
                publishPathwayUseCaseProvider,
                deleteCardInteractorProvider,
                getCardsAssignedbyMeListUseCaseProvider,
                getCardsSharedbyMeListUseCaseProvider,
                getPurchasedCardListUseCaseProvider,
                getDismissedAssignmentListUseCaseProvider,
                getDeletedCardListUseCaseProvider,
                journeyPathwayAnalyticsUseCaseProvider));

    this.assignmentRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getAssignmentRepository(
            builder.applicationComponent);

    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Depends on dismissAssignmentUseCaseProvider, so that field must be set first. The presenter
    // is unscoped.
    this.assignmentPresenterProvider =
        AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);

    // The my-content injector takes five providers, including both assignmentPresenterProvider and
    // markAsCompletePresenterProvider. Each injection creates new instances of those two
    // presenters.
    this.userProfileV2MyContentFragmentMembersInjector =
        UserProfileV2MyContentFragment_MembersInjector.create(
            eventBusProvider,
            userProfileV2MyContentTabPresenterProvider,
            assignmentPresenterProvider,
            galvaTroAnalyticsServiceProvider,
            markAsCompletePresenterProvider);

    this.myLearningPlanRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getMyLearningPlanRepository(
            builder.applicationComponent);

    // The five MLP use cases all read myLearningPlanRepositoryProvider and take the repository as
    // their last argument.
    this.getMLPAssignmentListUseCaseProvider =
        GetMLPAssignmentListUseCase_Factory.create(
            MembersInjectors.<GetMLPAssignmentListUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            myLearningPlanRepositoryProvider);

    this.getMLPCompletedAssignmentListUseCaseProvider =
        GetMLPCompletedAssignmentListUseCase_Factory.create(
            MembersInjectors.<GetMLPCompletedAssignmentListUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            myLearningPlanRepositoryProvider);

    this.getBookmarkedSmartbitesByYearUseCaseProvider =
        GetBookmarkedSmartbitesByYearUseCase_Factory.create(
            MembersInjectors.<GetBookmarkedSmartbitesByYearUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            myLearningPlanRepositoryProvider);

    this.getSharedCardsByYearUseCaseProvider =
        GetSharedCardsByYearUseCase_Factory.create(
            MembersInjectors.<GetSharedCardsByYearUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            myLearningPlanRepositoryProvider);

    this.getAssignorsListUseCaseProvider =
        GetAssignorsListUseCase_Factory.create(
            MembersInjectors.<GetAssignorsListUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            myLearningPlanRepositoryProvider);

    // Fifteen providers in constructor order. Because this presenter is unscoped, all of its
    // unscoped inputs are rebuilt on every learning plan injection, while the scoped
    // promote/unpromote use cases stay shared.
    this.myLearningPlanPresenterProvider =
        UserProfileV2MyLearningPlanPresenter_Factory.create(
            getMLPAssignmentListUseCaseProvider,
            getMLPCompletedAssignmentListUseCaseProvider,
            getBookmarkedSmartbitesByYearUseCaseProvider,
            getSharedCardsByYearUseCaseProvider,
            getAssignorsListUseCaseProvider,
            likeCardUseCaseProvider,
            unLikeCardUseCaseProvider,
            providePromoteCardUseCaseProvider,
            provideUnPromoteCardUseCaseProvider,
            getCardInteractorProvider,
            deleteCardInteractorProvider,
            journeyPathwayAnalyticsUseCaseProvider,
            bookmarkCardUseCaseProvider,
            unBookmarkCardUseCaseProvider,
            markUserContentInCompletionsProvider);

    // The learning plan injector takes the presenter first and the event bus third, an order that
    // differs from the dashboard and my-content injectors.
    this.userProfileV2MyLearningPlanFragmentMembersInjector =
        UserProfileV2MyLearningPlanFragment_MembersInjector.create(
            myLearningPlanPresenterProvider,
            assignmentPresenterProvider,
            eventBusProvider,
            galvaTroAnalyticsServiceProvider);

    this.addManagerRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getAddManagerRepository(
            builder.applicationComponent);

    this.getManagerUseCaseProvider =
        GetManagerUseCase_Factory.create(
            MembersInjectors.<GetManagerUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            addManagerRepositoryProvider);

    this.getInProgressCardUseCaseProvider =
        GetInProgressCardUseCase_Factory.create(
            MembersInjectors.<GetInProgressCardUseCase>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.teamActivityRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getTeamActivityRepository(
            builder.applicationComponent);

    this.getTeamActivityListUseCaseProvider =
        GetTeamActivityList_Factory.create(
            MembersInjectors.<GetTeamActivityList>noOp(),
            teamActivityRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.onBoardingRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getOnBoardingRepository(
            builder.applicationComponent);

    // Uses the UserProfileV2Module instance from the Builder. This is the only binding in this
    // class that reads that module.
    this.provideGetSearchTopicsUseCaseProvider =
        DoubleCheck.provider(
            UserProfileV2Module_ProvideGetSearchTopicsUseCaseFactory.create(
                builder.userProfileV2Module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.groupListRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_getGroupListRepository(
            builder.applicationComponent);

    // This create call takes the executors before groupListRepositoryProvider, unlike the other
    // UserModule factories here.
    this.provideMyProfileGroupListUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideMyProfileGroupListUseCaseFactory.create(
                builder.userModule,
                threadExecutorProvider,
                postExecutionThreadProvider,
                groupListRepositoryProvider));

    // Unscoped channel follow bindings for the dashboard. Distinct from
    // provideFollowChannelUseCaseProvider and provideUnFollowChannelUseCaseProvider, which
    // SearchPresenter uses.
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

    this.joinLeaveGroupUseCaseProvider =
        JoinLeaveGroupUseCase_Factory.create(
            MembersInjectors.<JoinLeaveGroupUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.userSearchV3UseCaseProvider =
        UserSearchV3UseCase_Factory.create(
            MembersInjectors.<UserSearchV3UseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getUserProfileByIdUseCaseProvider =
        GetUserProfileById_Factory.create(
            MembersInjectors.<GetUserProfileById>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.provideSkillAssessmentUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideSkillAssessmentUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.getChannelListUseCaseProvider =
        GetChannelList_Factory.create(
            MembersInjectors.<GetChannelList>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.provideClcsFilterDataUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideClcsFilterDataUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The dashboard presenter takes 27 providers positionally. The scoped inputs here are the
    // search-topics, group-list, promote/unpromote, skill assessment, learning hours and
    // CLCS-filter bindings; within a component, those are the same objects other presenters hold.
    this.dashboardPresenterProvider =
        DoubleCheck.provider(
            UserProfileV2DashboardPresenter_Factory.create(
                getManagerUseCaseProvider,
                getInProgressCardUseCaseProvider,
                getTeamActivityListUseCaseProvider,
                provideGetSearchTopicsUseCaseProvider,
                provideMyProfileGroupListUseCaseProvider,
                followUserInteractorProvider,
                unFollowUserInteractorProvider,
                followChannelProvider,
                unFollowChannelProvider,
                likeCardUseCaseProvider,
                unLikeCardUseCaseProvider,
                joinLeaveGroupUseCaseProvider,
                offlineContentUseCaseProvider,
                bookmarkCardUseCaseProvider,
                unBookmarkCardUseCaseProvider,
                providePromoteCardUseCaseProvider,
                provideUnPromoteCardUseCaseProvider,
                deleteCardInteractorProvider,
                userSearchV3UseCaseProvider,
                getUserProfileByIdUseCaseProvider,
                updateProfileInfoProvider,
                getCardInteractorProvider,
                provideSkillAssessmentUseCaseProvider,
                getChannelListUseCaseProvider,
                userLearningHoursStatisticsProvider,
                provideClcsFilterDataUseCaseProvider,
                journeyPathwayAnalyticsUseCaseProvider));

    // Five providers. The dashboard presenter is scoped, but the assignment and mark-as-complete
    // presenters are new on each injection.
    this.userProfileV2DashboardFragmentMembersInjector =
        UserProfileV2DashboardFragment_MembersInjector.create(
            eventBusProvider,
            dashboardPresenterProvider,
            assignmentPresenterProvider,
            markAsCompletePresenterProvider,
            galvaTroAnalyticsServiceProvider);

    // Scoped, with two unscoped inputs that are resolved once, on the first get().
    this.userProfileV2MyActivityBottomSheetPresenterProvider =
        DoubleCheck.provider(
            UserProfileV2MyActivityBottomSheetPresenter_Factory.create(
                getTeamActivityListUseCaseProvider, getCardInteractorProvider));

    // The bottom sheet receives only its presenter; no event bus or analytics provider is passed
    // in.
    this.userProfileDashboardMyActivityViewAllBottomSheetMembersInjector =
        UserProfileDashboardMyActivityViewAllBottomSheet_MembersInjector.create(
            userProfileV2MyActivityBottomSheetPresenterProvider);

    this.userSubscriptionHistoryUseCaseProvider =
        UserSubscriptionHistoryUseCase_Factory.create(
            MembersInjectors.<UserSubscriptionHistoryUseCase>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.cancelUserSubscriptionUseCaseProvider =
        CancelUserSubscriptionUseCase_Factory.create(
            MembersInjectors.<CancelUserSubscriptionUseCase>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.renewUserSubscriptionUseCaseProvider =
        RenewUserSubscriptionUseCase_Factory.create(
            MembersInjectors.<RenewUserSubscriptionUseCase>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getSubscriptionUseCaseProvider =
        GetSubscriptionUseCase_Factory.create(
            MembersInjectors.<GetSubscriptionUseCase>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Scoped, so the four subscription use cases inside it are built once per component.
    this.userProfileV2MySubscriptionTabPresenterProvider =
        DoubleCheck.provider(
            UserProfileV2MySubscriptionTabPresenter_Factory.create(
                userSubscriptionHistoryUseCaseProvider,
                cancelUserSubscriptionUseCaseProvider,
                renewUserSubscriptionUseCaseProvider,
                getSubscriptionUseCaseProvider));

    // Shares userProfileV2MySubscriptionTabPresenterProvider with the dialog injector on the next
    // statement. For example, if the tab fragment is injected first and then the plans dialog, the
    // dialog's get() returns the presenter the tab already holds.
    this.userProfileV2MySubscriptionTabFragmentMembersInjector =
        UserProfileV2MySubscriptionTabFragment_MembersInjector.create(
            userProfileV2MySubscriptionTabPresenterProvider, eventBusProvider);

    // Takes only the subscription presenter; the dialog gets no event bus.
    this.subscriptionPlansBottomSheetDialogMembersInjector =
        SubscriptionPlansBottomSheetDialog_MembersInjector.create(
            userProfileV2MySubscriptionTabPresenterProvider);
  }

  /**
   * Delegates to the stored injector, which resolves the dashboard, assignment and
   * mark-as-complete presenters and the shared event bus and analytics service at this call.
   */
  @Override
  public void injectDashboardFragment(
      UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
    userProfileV2DashboardFragmentMembersInjector.injectMembers(userProfileV2DashboardFragment);
  }

  /**
   * The profile fragment receives the scoped profile presenter and a new MarkAsCompletePresenter
   * on each call.
   */
  @Override
  public void injectProfileFragment(UserProfileV2Fragment profileFragment) {
    userProfileV2FragmentMembersInjector.injectMembers(profileFragment);
  }

  /**
   * Each call creates new AssignmentPresenter and MarkAsCompletePresenter objects but reuses the
   * scoped my-content presenter.
   */
  @Override
  public void injectMyContentFragment(UserProfileV2MyContentFragment userProfileV2MyContentFragment) {
    userProfileV2MyContentFragmentMembersInjector.injectMembers(userProfileV2MyContentFragment);
  }

  /**
   * Returns the scoped Activity from ActivityModule; repeated calls return the same object.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Each call builds a new learning plan presenter, because its provider is not scoped.
   */
  @Override
  public void injectLearningPlanFragment(
      UserProfileV2MyLearningPlanFragment userProfileV2MyLearningPlanFragment) {
    userProfileV2MyLearningPlanFragmentMembersInjector.injectMembers(
        userProfileV2MyLearningPlanFragment);
  }

  /**
   * Each call builds a new SearchPresenter. Its scoped CardModule, ChannelModule, UserModule and
   * FeaturedCardModule use cases are reused from earlier injections on this component.
   */
  @Override
  public void injectSearchFragment(SearchAllFragment searchAllFragment) {
    searchAllFragmentMembersInjector.injectMembers(searchAllFragment);
  }

  /**
   * Injects the scoped subscription presenter that SubscriptionPlansBottomSheetDialog also
   * receives.
   */
  @Override
  public void injectSubscriptionFragment(
      UserProfileV2MySubscriptionTabFragment userProfileV2MySubscriptionTabFragment) {
    userProfileV2MySubscriptionTabFragmentMembersInjector.injectMembers(
        userProfileV2MySubscriptionTabFragment);
  }

  /**
   * The skill tab presenter is scoped, but the ShareBadgePresenter is new on each call.
   */
  @Override
  public void injectSkillTabFragment(UserProfileV2SkillTabFragment userProfileV2SkillTabFragment) {
    userProfileV2SkillTabFragmentMembersInjector.injectMembers(userProfileV2SkillTabFragment);
  }

  /**
   * Reuses the scoped bottom sheet presenter across calls on this component.
   */
  @Override
  public void injectMyActivityBottomSheet(
      UserProfileDashboardMyActivityViewAllBottomSheet
          userProfileDashboardMyActivityViewAllBottomSheet) {
    userProfileDashboardMyActivityViewAllBottomSheetMembersInjector.injectMembers(
        userProfileDashboardMyActivityViewAllBottomSheet);
  }

  /**
   * The dialog and the subscription tab fragment share one presenter within this component.
   */
  @Override
  public void injectSubscriptionPlansDialog(SubscriptionPlansBottomSheetDialog dialog) {
    subscriptionPlansBottomSheetDialogMembersInjector.injectMembers(dialog);
  }

  /**
   * Private, so components come only from Builder.build(), which has already checked the two
   * required inputs before this runs.
   */
  private DaggerUserProfileV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder. Nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The cast makes Java pick the ApplicationComponent.inject overload that takes BaseActivity.
   * What gets injected is whatever that overload does, not anything specific to EdBotActivity.
   */
  @Override
  public void inject(EdBotActivity edBotActivity) {
    applicationComponent.inject((BaseActivity) edBotActivity);
  }

  @Override
  public void inject(LoginToOrgActivity loginToOrgActivity) {
    // Same pass-through as the EdBotActivity overload: the BaseActivity cast fixes the parent
    // overload at compile time.
    applicationComponent.inject((BaseActivity) loginToOrgActivity);
  }

  @Override
  public void inject(LoginViaEnterpriseSSOActivity loginViaEnterpriseSSOActivity) {
    applicationComponent.inject((BaseActivity) loginViaEnterpriseSSOActivity);
  }

  /**
   * Unlike its neighbours, this overload passes the activity without a cast. Java's overload
   * resolution picks the most specific inject method ApplicationComponent declares for
   * DetailCardV2BaseActivity.
   */
  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
    applicationComponent.inject(detailCardV2BaseActivity);
  }

  @Override
  public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
    // Pass-through with a BaseActivity cast, like the login and EdBot overloads.
    applicationComponent.inject((BaseActivity) darkThemeSettingActivity);
  }

  @Override
  public void inject(CoursewareActivity coursewareActivity) {
    // Pass-through with a BaseActivity cast; this component's own bindings are not used.
    applicationComponent.inject((BaseActivity) coursewareActivity);
  }

  @Override
  public void inject(CourseContentItemActivity courseContentItemActivity) {
    // Pass-through with a BaseActivity cast; this component's own bindings are not used.
    applicationComponent.inject((BaseActivity) courseContentItemActivity);
  }

  /**
   * Collects modules and the parent component. Setters can be called in any order and repeated;
   * the last value wins.
   */
  public static final class Builder {
    /**
     * Required: build() throws IllegalStateException if it is still null.
     */
    private ActivityModule activityModule;

    /**
     * Optional: build() creates a default with new UserModule() when none was given. The three
     * module fields that follow are defaulted the same way.
     */
    private UserModule userModule;

    private FeaturedCardModule featuredCardModule;

    private ChannelModule channelModule;

    private CardModule cardModule;

    private UserProfileV2Module userProfileV2Module;

    /**
     * Required, like activityModule. build() throws IllegalStateException if it was never set.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so callers obtain a Builder through DaggerUserProfileV2Component.builder().
     */
    private Builder() {}

    /**
     * Defaults are written into the builder fields themselves. A second build() on the same
     * Builder therefore reuses the module objects from the first, though it wires fresh providers,
     * so scoped objects are not shared between the two components.
     */
    public UserProfileV2Component build() {
      // Fails here, not later, so a component is never created without an Activity source.
      // activityProvider and galvaTroAnalyticsServiceProvider both read builder.activityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are filled in before the applicationComponent check. If that check then throws,
      // the builder keeps the default modules, and a retry after setting the parent component
      // reuses them.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (featuredCardModule == null) {
        this.featuredCardModule = new FeaturedCardModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userProfileV2Module == null) {
        this.userProfileV2Module = new UserProfileV2Module();
      }
      // Checked after activityModule, so when both are missing the ActivityModule message is the
      // one reported.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The new component reads module and parent fields from this builder during initialize.
      // Changing the builder afterwards does not affect a component already built.
      return new DaggerUserProfileV2Component(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null argument fails
     * here rather than at build() time. The other setters behave the same way.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional. Replacing the default lets every UserModule-backed binding, including the scoped
     * event bus, come from the supplied module.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
      this.featuredCardModule = Preconditions.checkNotNull(featuredCardModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    /**
     * Only provideGetSearchTopicsUseCaseProvider reads this module.
     */
    public Builder userProfileV2Module(UserProfileV2Module userProfileV2Module) {
      this.userProfileV2Module = Preconditions.checkNotNull(userProfileV2Module);
      return this;
    }

    /**
     * Required. The repositories, executors and all activity inject calls come from this object.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts one parent-component getter to the Factory interface so it can be passed into use-case
   * factories. The remaining nested classes repeat this shape for one other parent getter each.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getUserRepository
      implements Factory<UserRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getUserRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Calls the parent getter on every get() without caching. A null result throws
     * NullPointerException with the given message instead of passing null into a use case.
     */
    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getUserRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape for the thread executor that every use case in this component receives.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getThreadExecutor
      implements Factory<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getThreadExecutor(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(
          applicationComponent.getThreadExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape for the post-execution thread that every use case in this component
   * receives.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getPostExecutionThread
      implements Factory<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getPostExecutionThread(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(
          applicationComponent.getPostExecutionThread(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds GetSkillsPassportCredentialListUseCase only.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getSkillsPassportRepository
      implements Factory<SkillsPassportRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getSkillsPassportRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SkillsPassportRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getSkillsPassportRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the card use cases: the scoped CardModule bindings except GetCard, plus the unscoped
   * like, bookmark and completion factories.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getCardRepository
      implements Factory<CardRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getCardRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CardRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getCardRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the FeaturedCardModule custom-tab use case.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getFeedRepository
      implements Factory<FeedRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getFeedRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FeedRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getFeedRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the channel follow, unfollow, following-list and channel-list use cases.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getChannelRepository
      implements Factory<ChannelRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getChannelRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ChannelRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getChannelRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both GetCard bindings, the scoped CardModule one and the unscoped constructor one.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getDetailedCardRepository
      implements Factory<DetailedCardRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getDetailedCardRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DetailedCardRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getDetailedCardRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds GetPathwayDetail and PublishPathway.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getPathwayRepository
      implements Factory<PathwayRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getPathwayRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PathwayRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getPathwayRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds OfflineContentUseCase, which SearchPresenter and the dashboard presenter both take.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getOfflineAccessRepository
      implements Factory<OfflineAccessRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getOfflineAccessRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OfflineAccessRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getOfflineAccessRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the internal search, card-list-from-ids and user search V3 use cases.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getSmartSearchRepository
      implements Factory<SmartSearchRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getSmartSearchRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SmartSearchRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getSmartSearchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds BookmarkSmartBitesList, which only SearchPresenter consumes.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getLearningQueueRepository
      implements Factory<LearningQueueRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getLearningQueueRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LearningQueueRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getLearningQueueRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds DismissAssignmentUseCase behind AssignmentPresenter.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getAssignmentRepository
      implements Factory<AssignmentRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getAssignmentRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AssignmentRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getAssignmentRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read through analyseRepositoryProvider for the journey pathway analytics use case.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getContentAnalyticRepository
      implements Factory<ContentAnalyticRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getContentAnalyticRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ContentAnalyticRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getContentAnalyticRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the five learning-plan use cases of the learning plan presenter.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getMyLearningPlanRepository
      implements Factory<MyLearningPlanRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getMyLearningPlanRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MyLearningPlanRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getMyLearningPlanRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds GetManagerUseCase for the dashboard presenter.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getAddManagerRepository
      implements Factory<AddManagerRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getAddManagerRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AddManagerRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getAddManagerRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds GetTeamActivityList, used by the dashboard and activity bottom sheet presenters.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getTeamActivityRepository
      implements Factory<TeamActivityRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getTeamActivityRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TeamActivityRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getTeamActivityRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the search-topics binding from UserProfileV2Module.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getOnBoardingRepository
      implements Factory<OnBoardingRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getOnBoardingRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OnBoardingRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getOnBoardingRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the group-list use case and JoinLeaveGroupUseCase for the dashboard presenter.
   */
  private static class com_galvatro_di_components_ApplicationComponent_getGroupListRepository
      implements Factory<GroupListRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_getGroupListRepository(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GroupListRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getGroupListRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
