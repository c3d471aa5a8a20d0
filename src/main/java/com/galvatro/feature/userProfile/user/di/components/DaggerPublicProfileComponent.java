/*
 * Creates, for one PublicProfileComponent, the providers behind InsightsFragment's injected fields
 * and behind getActivity. build() requires an ActivityModule and an ApplicationComponent and fills
 * in the other modules. The constructor then runs initialize, which creates each provider after
 * the providers it is given. Repositories and executors come from the ApplicationComponent; use
 * cases made by modules go through DoubleCheck, while use cases made through their own
 * constructors are not held here. InsightsFragment is the one target filled from this graph; every
 * activity inject method passes its argument on to the ApplicationComponent.
 */
package com.galvatro.feature.userProfile.user.di.components;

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
import com.galvatro.domain.feature.card.interactor.LikeCard;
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
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.MyProfileGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase_Factory;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase_Factory;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetInProgressCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetInProgressCardUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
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
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCompletedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetPrivateCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetSharedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserInsightListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideMyProfileGroupListUseCaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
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
 * Wires PublicProfileComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerPublicProfileComponent implements PublicProfileComponent {
  /**
   * Kept past initialize only for the activity inject methods, which pass their argument to it.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Cached, so getActivity returns one Activity for the whole life of this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Cached, so every InsightsFragment injected from this component shares one analytics service.
   */
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * This field and the repository and executor providers below call the ApplicationComponent on
   * each get; whether the same object comes back is decided there.
   */
  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<BookmarkSmartBitesList> getBookmarkedSmartbitesListProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserInsightList> getUserInsightListProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelCardList> getChannelCardListProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<GetTrendingContentCardRepository> trendingContentCardRepositoryProvider;

  private Provider<GetTrendingContentCardList> getTrendingContentProvider;

  private Provider<PostPollCardOption> postPollCardOptionProvider;

  private Provider<GetCarouselsCardList> getCarouselsCardListProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  /**
   * The cached copy made by CardModule; this one goes to InsightPresenter.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<GetSharedCardUseCase> getSharedCardListProvider;

  private Provider<GetCompletedCardUseCase> getCompletedCardListProvider;

  private Provider<GetPrivateCardUseCase> getPrivateCardListProvider;

  private Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<MyProfileGroupListUseCase> myProfileGroupListUseCaseProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<GetChannelFeaturedCardListUseCase> getChannelsFeaturedCardProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private Provider<GetInProgressCardUseCase> getInProgressCardUseCaseProvider;

  private Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

  private Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider;

  private Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider;

  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  private Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no InsightPresenter of its own.
   */
  private Provider<InsightPresenter> insightPresenterProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  /**
   * A second binding of the same type, made through its constructor and not cached; only
   * MarkAsCompletePresenter is given it, so the two presenters are not handed the same provider.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompletions2Provider;

  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  /**
   * Cached, so every fragment injected from one component posts to one bus.
   */
  private Provider<EventBus> eventBusProvider;

  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  private Provider<WebRiskUseCase> webRiskUseCaseProvider;

  /**
   * Built from the WebRiskUseCase provider and handed to WebRiskMiddleware_Factory.
   */
  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

  /**
   * Cached, so InsightsFragments injected from one component share one middleware.
   */
  private Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  /**
   * Built last, from six providers; inject(InsightsFragment) runs it.
   */
  private MembersInjector<InsightsFragment> insightsFragmentMembersInjector;

  /**
   * Private, so a component only comes from Builder.build(), after that method's checks.
   */
  private DaggerPublicProfileComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters throughout: each create call receives the provider objects themselves, so a
    // field read before it is assigned would pass null into a factory. Moving a line above a
    // provider it uses breaks that binding.
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck keeps the first Activity returned, for this component only; a component built
    // again gets its own.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // Not cached: each get() calls the ApplicationComponent again. It is read by the cached
    // bookmarked list and by the uncached user assignment list.
    this.learningQueueRepositoryProvider =
        new Factory<LearningQueueRepository>() {
          // The builder's ApplicationComponent, read when initialize runs.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LearningQueueRepository get() {
            // A null from the ApplicationComponent throws NullPointerException with this message
            // when get() runs, not when the component is built.
            return Preconditions.checkNotNull(
                applicationComponent.getLearningQueueRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Every use case below is given this provider and the post-execution thread provider.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The DoubleCheck wrapper means the first get() builds the use case and every later get()
    // returns that same object, with whatever repository and executors were handed out at that
    // moment.
    this.getBookmarkedSmartbitesListProvider = DoubleCheck.provider(LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory.create(builder.learningQueueModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Read by the UserModule use cases and by the in-progress card use case.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Like the other UserModule use cases here, it takes the module first, then the repository,
    // then the executors.
    this.getUserInsightListProvider = DoubleCheck.provider(UserModule_ProvideGetUserInsightListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Read by the CardModule use cases except GetCard, trending content and the carousel card
    // list, and also by the in-completion, second completion and SCORM use cases.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Like and unlike read the same repository delegate, but each is cached on its own.
    this.likeCardProvider = DoubleCheck.provider(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unLikeCardProvider = DoubleCheck.provider(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Read only by GetCard.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // GetCard reads the detailed card repository, not the CardRepository used by the other card
    // actions.
    this.getCardProvider = DoubleCheck.provider(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Read only by the ChannelModule use cases.
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getChannelCardListProvider = DoubleCheck.provider(ChannelModule_ProvideGetChannelCardListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Card deletion comes from UserModule and the UserRepository, not from CardModule.
    this.deleteCardProvider = DoubleCheck.provider(UserModule_ProvideDeleteCardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Read by the trending content list and by the carousel card list.
    this.trendingContentCardRepositoryProvider =
        new Factory<GetTrendingContentCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GetTrendingContentCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getTrendingContentCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getTrendingContentProvider = DoubleCheck.provider(CardModule_ProvideGetTrendingContentListUseCaseFactory.create(builder.cardModule, trendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.postPollCardOptionProvider = DoubleCheck.provider(CardModule_ProvidePostPollCardOptionUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The carousel card list is a CardModule use case, but it reads the trending content
    // repository.
    this.getCarouselsCardListProvider = DoubleCheck.provider(CardModule_ProvideGetCarouselsCardListUseCaseFactory.create(builder.cardModule, trendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.bookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unBookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.markUserContentCompletionsProvider = DoubleCheck.provider(CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Made through its constructor with a no-op members injector and not cached. Both
    // InsightPresenter and MarkAsCompletePresenter take this same provider.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.postContentRatingProvider = DoubleCheck.provider(CardModule_ProvidePostContentRatingUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The shared, completed and private card lists are cached UserModule use cases over the
    // UserRepository.
    this.getSharedCardListProvider = DoubleCheck.provider(UserModule_ProvideGetSharedCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getCompletedCardListProvider = DoubleCheck.provider(UserModule_ProvideGetCompletedCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getPrivateCardListProvider = DoubleCheck.provider(UserModule_ProvideGetPrivateCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getCarouselsChannelListProvider = DoubleCheck.provider(ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Read only by the user search use case.
    this.smartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same uncached constructor pattern, over the smart search repository.
    this.userSearchV3UseCaseProvider = UserSearchV3UseCase_Factory.create(MembersInjectors.<UserSearchV3UseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Read only by the group list use case.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // This module method takes the executor providers before the repository, unlike the use cases
    // above.
    this.myProfileGroupListUseCaseProvider = DoubleCheck.provider(UserModule_ProvideMyProfileGroupListUseCaseFactory.create(builder.userModule, threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider));
    // Read by the publish and pathway detail use cases, neither of them cached.
    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Promote and unpromote are cached CardModule use cases over the CardRepository.
    this.promoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unPromoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getChannelsFeaturedCardProvider = DoubleCheck.provider(ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Reads the learning queue repository, the same delegate as the cached bookmarked list, but is
    // itself not cached.
    this.getUserAssignmentListProvider = GetUserAssignmentList_Factory.create(MembersInjectors.<GetUserAssignmentList>noOp(), learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Read only by the journey and pathway analytics use case.
    this.contentAnalyticRepositoryProvider =
        new Factory<ContentAnalyticRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContentAnalyticRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContentAnalyticRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Executors first, repository last, as with the group list use case.
    this.journeyPathwayAnalyticsUseCaseProvider = JourneyPathwayAnalyticsUseCase_Factory.create(MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, contentAnalyticRepositoryProvider);
    this.getInProgressCardUseCaseProvider = GetInProgressCardUseCase_Factory.create(MembersInjectors.<GetInProgressCardUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Read by both JciSumTotal use cases below, neither of them cached.
    this.jciSumTotalRepositoryProvider =
        new Factory<JciSumTotalRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public JciSumTotalRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getJciSumTotalRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getJciSumTotalActivityDetailUseCaseProvider = GetJciSumTotalActivityDetailUseCase_Factory.create(MembersInjectors.<GetJciSumTotalActivityDetailUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, jciSumTotalRepositoryProvider);
    this.getJciSumTotalActivityContentUseCaseProvider = GetJciSumTotalActivityContentUseCase_Factory.create(MembersInjectors.<GetJciSumTotalActivityContentUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, jciSumTotalRepositoryProvider);
    // Follow and unfollow are cached ChannelModule use cases.
    this.followChannelProvider = DoubleCheck.provider(ChannelModule_ProvideFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unFollowChannelProvider = DoubleCheck.provider(ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Uncached, over the CardRepository.
    this.scormConsumptionUseCaseProvider = ScormConsumptionUseCase_Factory.create(MembersInjectors.<ScormConsumptionUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The arguments must follow the factory's parameter order, from the bookmarked list through
    // SCORM; mixing up two providers of the same type would still compile.
    this.insightPresenterProvider = InsightPresenter_Factory.create(getBookmarkedSmartbitesListProvider, getUserInsightListProvider, likeCardProvider, unLikeCardProvider, getCardProvider, getChannelCardListProvider, deleteCardProvider, getTrendingContentProvider, postPollCardOptionProvider, getCarouselsCardListProvider, bookmarkCardProvider, unBookmarkCardProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, getSharedCardListProvider, getCompletedCardListProvider, getPrivateCardListProvider, getCarouselsChannelListProvider, userSearchV3UseCaseProvider, myProfileGroupListUseCaseProvider, publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, getChannelsFeaturedCardProvider, getPathwayDetailProvider, getUserAssignmentListProvider, journeyPathwayAnalyticsUseCaseProvider, getInProgressCardUseCaseProvider, getJciSumTotalActivityDetailUseCaseProvider, getJciSumTotalActivityContentUseCaseProvider, followChannelProvider, unFollowChannelProvider, scormConsumptionUseCaseProvider);
    // Read only by the dismiss use case.
    this.assignmentRepositoryProvider =
        new Factory<AssignmentRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AssignmentRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAssignmentRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The AssignmentPresenter factory takes only the dismiss use case, and nothing here caches the
    // presenter.
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
    // Its only user is MarkAsCompletePresenter, the next binding.
    this.markUserContentCompletions2Provider = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Gets the uncached completion provider and the same uncached in-completion provider that
    // InsightPresenter gets.
    this.markAsCompletePresenterProvider = MarkAsCompletePresenter_Factory.create(markUserContentCompletions2Provider, markUserContentInCompletionsProvider);
    // Made by UserModule and cached for this component.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Read only by the web risk use case.
    this.webRiskRepositoryProvider =
        new Factory<WebRiskRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public WebRiskRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getWebRiskRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The chain runs from use case, to the members injector built from it, to the cached
    // middleware built from that injector; reordering these lines passes nulls along.
    this.webRiskUseCaseProvider = WebRiskUseCase_Factory.create(MembersInjectors.<WebRiskUseCase>noOp(), webRiskRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.webRiskMiddlewareMembersInjector = WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);
    this.webRiskMiddlewareProvider = DoubleCheck.provider(WebRiskMiddleware_Factory.create(webRiskMiddlewareMembersInjector));
    // Argument order must match what the injector expects; handing it an uncached presenter
    // provider means each injection creates presenters anew.
    this.insightsFragmentMembersInjector = InsightsFragment_MembersInjector.create(eventBusProvider, insightPresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, galvaTroAnalyticsServiceProvider, webRiskMiddlewareProvider);
  }

  /**
   * Each call returns the same cached Activity.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Fills the fragment from the providers above: the EventBus, the analytics service and the
   * middleware are shared across injections, while the three presenters come from uncached
   * factories.
   */
  @Override
  public void inject(InsightsFragment insightsFragment) {
    insightsFragmentMembersInjector.injectMembers(insightsFragment);
  }

  /**
   * The cast picks the ApplicationComponent's BaseActivity overload, so only BaseActivity's
   * members are injected; nothing from this component's own graph reaches the activity.
   */
  @Override
  public void inject(EdBotActivity edBotActivity) {
    applicationComponent.inject((BaseActivity) edBotActivity);
  }

  /**
   * Same delegation through the BaseActivity overload as for EdBotActivity.
   */
  @Override
  public void inject(LoginToOrgActivity loginToOrgActivity) {
    applicationComponent.inject((BaseActivity) loginToOrgActivity);
  }

  @Override
  public void inject(LoginViaEnterpriseSSOActivity loginViaEnterpriseSSOActivity) {
    applicationComponent.inject((BaseActivity) loginViaEnterpriseSSOActivity);
  }

  /**
   * No cast here, so the call goes to the ApplicationComponent overload that best matches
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

  /**
   * Same BaseActivity delegation as for the other activities.
   */
  @Override
  public void inject(CoursewareActivity coursewareActivity) {
    applicationComponent.inject((BaseActivity) coursewareActivity);
  }

  @Override
  public void inject(CourseContentItemActivity courseContentItemActivity) {
    applicationComponent.inject((BaseActivity) courseContentItemActivity);
  }

  /**
   * Holds the modules and the ApplicationComponent until build(); one builder can build several
   * components, each with its own caches.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private CardModule cardModule;

    private ChannelModule channelModule;

    private SearchModule searchModule;

    private LearningQueueModule learningQueueModule;

    private UserAssignmentModule userAssignmentModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so instances come only from builder().
     */
    private Builder() {}

    /**
     * A missing required part throws IllegalStateException naming its class; each other missing
     * module is replaced by a new instance from its no-argument constructor.
     */
    public PublicProfileComponent build() {
      // Required because the Activity and the analytics service come from this module.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The defaults are stored on the builder itself, so a second build() reuses these module
      // objects.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (learningQueueModule == null) {
        this.learningQueueModule = new LearningQueueModule();
      }
      if (userAssignmentModule == null) {
        this.userAssignmentModule = new UserAssignmentModule();
      }
      // Checked after the defaults, so the defaults are already created when this check fails.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublicProfileComponent(this);
    }

    /**
     * Each setter rejects null at once rather than at build(), replaces any module set before, and
     * returns the builder for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder learningQueueModule(LearningQueueModule learningQueueModule) {
      this.learningQueueModule = Preconditions.checkNotNull(learningQueueModule);
      return this;
    }

    public Builder userAssignmentModule(UserAssignmentModule userAssignmentModule) {
      this.userAssignmentModule = Preconditions.checkNotNull(userAssignmentModule);
      return this;
    }

    /**
     * Supplies every repository and executor used above, and receives the activity inject calls.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
