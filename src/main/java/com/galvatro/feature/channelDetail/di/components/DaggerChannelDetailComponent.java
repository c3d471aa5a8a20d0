/*
 * Wires the objects a channel detail screen needs and places them into ChannelDetailFragment, a
 * group and channel bottom sheet wrapper and a users bottom sheet. A caller gets a Builder,
 * supplies an ApplicationComponent and an ActivityModule and optionally a ChannelDetailV2Module,
 * then calls build(), which checks them and runs initialize once. initialize assigns every
 * Provider field in dependency order: repository, thread executor and post-execution-thread
 * providers that ask the ApplicationComponent, then use case factories over them, then presenters
 * and members injectors. The inject methods later pull values from these providers into the
 * target's fields. Providers wrapped in DoubleCheck hand out one cached instance per component;
 * the others build a fresh one on each get().
 */
package com.galvatro.feature.channelDetail.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostContentRating_Factory;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.ChannelSubscribeUnSubscribeUseCase;
import com.galvatro.domain.feature.channel.interactor.ChannelSubscribeUnSubscribeUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList_Factory;
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetWidgetsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetWidgetsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.SearchChannelCardUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetUserProfilesUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetUserProfilesUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.channelDetail.presenter.ChannelDetailPresenter;
import com.galvatro.feature.channelDetail.presenter.ChannelDetailPresenter_Factory;
import com.galvatro.feature.channelDetail.view.bottomsheet.UsersBottomSheetFragment;
import com.galvatro.feature.channelDetail.view.fragment.ChannelDetailFragment;
import com.galvatro.feature.channelDetail.view.fragment.ChannelDetailFragment_MembersInjector;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_EventBusFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvidePinnedUnPinnedUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideRemoveChannelCardUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideSearchChannelCardsUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_Factory;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements ChannelDetailComponent by holding one Provider or MembersInjector per binding. All
 * fields are assigned only inside initialize and are not reassigned afterwards, so a component
 * instance keeps a fixed graph for its whole life.
 */
public final class DaggerChannelDetailComponent implements ChannelDetailComponent {
  /**
   * Delegates to ApplicationComponent.getChannelRepository on each get(). It feeds every channel
   * use case below, including the four module-provided ones and the subscribe use case.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Shared by every use case in this component as the executor argument, so all of them receive
   * whatever executor the ApplicationComponent returns.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Paired with the thread executor in every use case factory call below; a use case here never
   * gets one without the other.
   */
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Unscoped. It is passed to both presenters, but each get() builds a new GetChannelInfoUseCase,
   * so the two presenters do not share an instance.
   */
  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;

  private Provider<GetChannelStreamCardList> getChannelStreamCardListProvider;

  /**
   * Provider names that start with "provide" come from ChannelDetailV2Module methods and are
   * wrapped in DoubleCheck. The module's use case is then built once per component and reused.
   */
  private Provider<GetCarouselsChannelList> provideGetCarouselsChannelListUseCaseProvider;

  /**
   * Feeds most card action use cases: like, bookmark, poll, promote, completion marking and
   * rating. Deleting a card goes through the user repository instead.
   */
  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<PostPollCardOption> postPollCardOptionProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Built over the user repository, not the card repository, which matters if a maintainer moves
   * card deletion between repositories.
   */
  private Provider<DeleteCard> deleteCardProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  /**
   * Built over DetailedCardRepository, the same repository ContentAnalyticsUseCase reads.
   */
  private Provider<GetCard> getCardProvider;

  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  private Provider<GetChannelFollowersUseCase> provideGetChannelFollowersUseCaseProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private Provider<ChannelSubscribeUnSubscribeUseCase>
      channelSubscribeUnSubscribeUseCaseProvider;

  private Provider<RemoveChannelCardUseCase> provideRemoveChannelCardUseCaseProvider;

  private Provider<PinnedUnPinnedUseCase> providePinnedUnPinnedUseCaseProvider;

  private Provider<SearchChannelCardUseCase> provideSearchChannelCardsUseCaseProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;

  private Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider;

  private Provider<GetUserProfilesUseCase> getUserProfilesUseCaseProvider;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private Provider<GetWidgetsUseCase> getWidgetsUseCaseProvider;

  private Provider<GetContributorsUseCase> getContributorsUseCaseProvider;

  private Provider<GetTrustedCollaboratorsUseCase> getTrustedCollaboratorsUseCaseProvider;

  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  private Provider<GetCuratorsUseCase> getCuratorsUseCaseProvider;

  /**
   * Scoped with DoubleCheck, so every ChannelDetailFragment injected through this component
   * receives the same presenter instance. A new component yields a new presenter.
   */
  private Provider<ChannelDetailPresenter> channelDetailPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Cached instance taken from the ActivityModule that build() requires.
   */
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  private Provider<WebRiskUseCase> webRiskUseCaseProvider;

  /**
   * Fills WebRiskMiddleware's injected fields from webRiskUseCaseProvider. The middleware factory
   * receives it so that instances it constructs also get their fields set.
   */
  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

  private Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  /**
   * Used by injectChannelDetailFragment. It holds the presenter, event bus, analytics service and
   * web risk middleware providers, all four of them scoped.
   */
  private MembersInjector<ChannelDetailFragment> channelDetailFragmentMembersInjector;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  /**
   * Unscoped, unlike the channel detail presenter, so each bottom sheet wrapper injection creates
   * a new presenter.
   */
  private Provider<CardDetailGroupChannelBottomSheetPresenter>
      cardDetailGroupChannelBottomSheetPresenterProvider;

  /**
   * Sets the wrapper's presenter field from cardDetailGroupChannelBottomSheetPresenterProvider
   * each time injectGroupChannelBottomSheet runs.
   */
  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  /**
   * Reached only from Builder.build, after it has filled or rejected missing values. initialize
   * can therefore read builder.applicationComponent, builder.activityModule and
   * builder.channelDetailV2Module without null checks.
   */
  private DaggerChannelDetailComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers. Builder's constructor is private, so this is the only way to start
   * building a component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is required: each factory call reads provider fields that must already be assigned,
   * because a field read before its assignment would still be null and would be captured as null.
   * For example, getChannelInfoUseCaseProvider at the first use case step uses the channel
   * repository, thread executor and post-execution-thread providers assigned just above it.
   * Nothing is constructed here; objects are built only when a provider's get() is called during
   * injection.
   */
  private void initialize(final Builder builder) {

    // The anonymous factory copies builder.applicationComponent into a final field when created,
    // so later changes to the builder do not affect it. Each get() asks the ApplicationComponent
    // again, and Preconditions.checkNotNull throws a NullPointerException with the given message
    // if it returns null.
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent
                    .getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same delegating shape as the channel repository provider, asking getThreadExecutor on every
    // get() and rejecting a null result.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent
                    .getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same delegating shape again, for getPostExecutionThread. Together with the two providers
    // above it, it completes the trio that most use case factories below take.
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent
                    .getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // noOp members injectors mean the use case needs no field injection after construction; its
    // dependencies arrive through the three providers. The result is not wrapped in DoubleCheck,
    // so each get() makes a new instance.
    this.getChannelInfoUseCaseProvider =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.<GetChannelInfoUseCase>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getChannelFeaturedCardListUseCaseProvider =
        GetChannelFeaturedCardListUseCase_Factory.create(
            MembersInjectors.<GetChannelFeaturedCardListUseCase>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Stream card list uses the same channel repository trio as the info and featured list use
    // cases.
    this.getChannelStreamCardListProvider =
        GetChannelStreamCardList_Factory.create(
            MembersInjectors.<GetChannelStreamCardList>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Delegates construction to ChannelDetailV2Module, which build() guarantees is non-null by
    // creating a default one when none was set. DoubleCheck calls the module method on the first
    // get() and returns that cached result afterwards.
    this.provideGetCarouselsChannelListUseCaseProvider =
        DoubleCheck.provider(
            ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_galvaTroAppReleaseFactory
                .create(
                    builder.channelDetailV2Module,
                    channelRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));
    // Delegates to getCardRepository. Like the other ApplicationComponent-backed providers, it is
    // not cached here, so sharing depends on what that component returns.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent
                    .getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Card use cases from here on follow one shape: a noOp injector, then the card repository,
    // executor and post-execution-thread providers in that position order.
    this.likeCardProvider =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.unLikeCardProvider =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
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
    // Poll option posting goes through the card repository like the like and bookmark actions.
    this.postPollCardOptionProvider =
        PostPollCardOption_Factory.create(
            MembersInjectors.<PostPollCardOption>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Pathway repository feeds both PublishPathway and GetPathwayDetail.
    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent
                    .getPathwayRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.publishPathwayProvider =
        PublishPathway_Factory.create(
            MembersInjectors.<PublishPathway>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Promote and unpromote both sit on the card repository, mirroring the like and unlike pair.
    this.promoteCardUseCaseProvider =
        PromoteCardUseCase_Factory.create(
            MembersInjectors.<PromoteCardUseCase>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.unPromoteCardUseCaseProvider =
        UnPromoteCardUseCase_Factory.create(
            MembersInjectors.<UnPromoteCardUseCase>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // User repository feeds DeleteCard, FollowUser and UnFollowUser.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent
                    .getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Passes the user repository as its repository argument.
    this.deleteCardProvider =
        DeleteCard_Factory.create(
            MembersInjectors.<DeleteCard>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Completion and incompletion marking are built from the same card repository trio. They are
    // separate unscoped providers, so each has its own instances.
    this.markUserContentCompletionsProvider =
        MarkUserContentCompletions_Factory.create(
            MembersInjectors.<MarkUserContentCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.postContentRatingProvider =
        PostContentRating_Factory.create(
            MembersInjectors.<PostContentRating>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Detailed card repository is used by GetCard and ContentAnalyticsUseCase.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent
                    .getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getCardProvider =
        GetCard_Factory.create(
            MembersInjectors.<GetCard>noOp(),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Follow and unfollow channel reuse the channel repository trio.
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
    // Another ChannelDetailV2Module binding, cached after the first get() like the carousel list
    // provider.
    this.provideGetChannelFollowersUseCaseProvider =
        DoubleCheck.provider(
            ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_galvaTroAppReleaseFactory
                .create(
                    builder.channelDetailV2Module,
                    channelRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));
    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Pathway detail reuses pathwayRepositoryProvider, the same one given to PublishPathway.
    this.getPathwayDetailProvider =
        GetPathwayDetail_Factory.create(
            MembersInjectors.<GetPathwayDetail>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.contentAnalyticsUseCaseProvider =
        ContentAnalyticsUseCase_Factory.create(
            MembersInjectors.<ContentAnalyticsUseCase>noOp(),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Delegates to getOfflineAccessRepository, used only by OfflineContentUseCase in this
    // component.
    this.offlineAccessRepositoryProvider =
        new Factory<OfflineAccessRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OfflineAccessRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent
                    .getOfflineAccessRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.offlineContentUseCaseProvider =
        OfflineContentUseCase_Factory.create(
            MembersInjectors.<OfflineContentUseCase>noOp(),
            offlineAccessRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Argument order follows this factory's parameter list, which puts the repository last. The
    // differing generic Provider types make a swapped order fail to compile rather than misbehave.
    this.channelSubscribeUnSubscribeUseCaseProvider =
        ChannelSubscribeUnSubscribeUseCase_Factory.create(
            MembersInjectors.<ChannelSubscribeUnSubscribeUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            channelRepositoryProvider);
    // Remove, pin and search channel card use cases come from the module and are each cached for
    // the life of this component.
    this.provideRemoveChannelCardUseCaseProvider =
        DoubleCheck.provider(
            ChannelDetailV2Module_ProvideRemoveChannelCardUseCase$presentation_galvaTroAppReleaseFactory
                .create(
                    builder.channelDetailV2Module,
                    channelRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));
    this.providePinnedUnPinnedUseCaseProvider =
        DoubleCheck.provider(
            ChannelDetailV2Module_ProvidePinnedUnPinnedUseCase$presentation_galvaTroAppReleaseFactory
                .create(
                    builder.channelDetailV2Module,
                    channelRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));
    this.provideSearchChannelCardsUseCaseProvider =
        DoubleCheck.provider(
            ChannelDetailV2Module_ProvideSearchChannelCardsUseCase$presentation_galvaTroAppReleaseFactory
                .create(
                    builder.channelDetailV2Module,
                    channelRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));
    // Smart search repository backs four use cases: internal search, source content search, card
    // list from ids and user profiles.
    this.smartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent
                    .getSmartSearchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.internalSearchUseCaseProvider =
        InternalSearchUseCase_Factory.create(
            MembersInjectors.<InternalSearchUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.sourceContentSmartSearchUseCaseProvider =
        SourceContentSmartSearchUseCase_Factory.create(
            MembersInjectors.<SourceContentSmartSearchUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getCardListFromCardIdsUseCaseProvider =
        GetCardListFromCardIdsUseCase_Factory.create(
            MembersInjectors.<GetCardListFromCardIdsUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getUserProfilesUseCaseProvider =
        GetUserProfilesUseCase_Factory.create(
            MembersInjectors.<GetUserProfilesUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Delegates to getContentAnalyticRepository, consumed only by JourneyPathwayAnalyticsUseCase.
    this.contentAnalyticRepositoryProvider =
        new Factory<ContentAnalyticRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContentAnalyticRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent
                    .getContentAnalyticRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Like the subscribe use case, this factory takes the repository last, after the executor and
    // post-execution-thread providers.
    this.journeyPathwayAnalyticsUseCaseProvider =
        JourneyPathwayAnalyticsUseCase_Factory.create(
            MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            contentAnalyticRepositoryProvider);
    // CreateChannelV2Repository feeds widgets, contributors, trusted collaborators and curators.
    this.createChannelV2RepositoryProvider =
        new Factory<CreateChannelV2Repository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CreateChannelV2Repository get() {
            return Preconditions.checkNotNull(
                applicationComponent
                    .getCreateChannelV2Repository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Widgets takes the repository last, while the contributors, trusted collaborators and
    // curators factories below take it first.
    this.getWidgetsUseCaseProvider =
        GetWidgetsUseCase_Factory.create(
            MembersInjectors.<GetWidgetsUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            createChannelV2RepositoryProvider);
    this.getContributorsUseCaseProvider =
        GetContributorsUseCase_Factory.create(
            MembersInjectors.<GetContributorsUseCase>noOp(),
            createChannelV2RepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getTrustedCollaboratorsUseCaseProvider =
        GetTrustedCollaboratorsUseCase_Factory.create(
            MembersInjectors.<GetTrustedCollaboratorsUseCase>noOp(),
            createChannelV2RepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Follow and unfollow user are also passed to the group bottom sheet presenter. Because they
    // are unscoped, that presenter and the channel detail presenter get separate instances.
    this.followUserProvider =
        FollowUser_Factory.create(
            MembersInjectors.<FollowUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.unFollowUserProvider =
        UnFollowUser_Factory.create(
            MembersInjectors.<UnFollowUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getCuratorsUseCaseProvider =
        GetCuratorsUseCase_Factory.create(
            MembersInjectors.<GetCuratorsUseCase>noOp(),
            createChannelV2RepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Passes 38 providers by position, so inserting or removing a presenter dependency means
    // editing this list in the same order as ChannelDetailPresenter_Factory.create. DoubleCheck
    // builds the presenter once, on the first fragment injection.
    this.channelDetailPresenterProvider =
        DoubleCheck.provider(
            ChannelDetailPresenter_Factory.create(
                getChannelInfoUseCaseProvider,
                getChannelFeaturedCardListUseCaseProvider,
                getChannelStreamCardListProvider,
                provideGetCarouselsChannelListUseCaseProvider,
                likeCardProvider,
                unLikeCardProvider,
                bookmarkCardProvider,
                unBookmarkCardProvider,
                postPollCardOptionProvider,
                publishPathwayProvider,
                promoteCardUseCaseProvider,
                unPromoteCardUseCaseProvider,
                deleteCardProvider,
                markUserContentCompletionsProvider,
                postContentRatingProvider,
                getCardProvider,
                followChannelProvider,
                unFollowChannelProvider,
                provideGetChannelFollowersUseCaseProvider,
                markUserContentInCompletionsProvider,
                getPathwayDetailProvider,
                contentAnalyticsUseCaseProvider,
                offlineContentUseCaseProvider,
                channelSubscribeUnSubscribeUseCaseProvider,
                provideRemoveChannelCardUseCaseProvider,
                providePinnedUnPinnedUseCaseProvider,
                provideSearchChannelCardsUseCaseProvider,
                internalSearchUseCaseProvider,
                sourceContentSmartSearchUseCaseProvider,
                getCardListFromCardIdsUseCaseProvider,
                getUserProfilesUseCaseProvider,
                journeyPathwayAnalyticsUseCaseProvider,
                getWidgetsUseCaseProvider,
                getContributorsUseCaseProvider,
                getTrustedCollaboratorsUseCaseProvider,
                followUserProvider,
                unFollowUserProvider,
                getCuratorsUseCaseProvider));
    // Event bus comes from ChannelDetailV2Module and is cached, so every fragment injected through
    // this component receives the same EventBus.
    this.eventBusProvider =
        DoubleCheck.provider(
            ChannelDetailV2Module_EventBusFactory.create(
                builder.channelDetailV2Module));
    // Uses builder.activityModule, which build() rejects when it is missing. This is why an
    // ActivityModule is mandatory while ChannelDetailV2Module is not.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));
    this.webRiskRepositoryProvider =
        new Factory<WebRiskRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public WebRiskRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent
                    .getWebRiskRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Web risk use case follows the repository, executor and post-execution-thread shape. It
    // reaches the middleware only through the members injector, not through a constructor.
    this.webRiskUseCaseProvider =
        WebRiskUseCase_Factory.create(
            MembersInjectors.<WebRiskUseCase>noOp(),
            webRiskRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Created before the middleware provider because that provider's factory takes it as an
    // argument.
    this.webRiskMiddlewareMembersInjector =
        WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);
    // Cached, so the fragment and any other consumer of this provider within the component share
    // one middleware.
    this.webRiskMiddlewareProvider =
        DoubleCheck.provider(
            WebRiskMiddleware_Factory.create(
                webRiskMiddlewareMembersInjector));
    // Argument order must match ChannelDetailFragment_MembersInjector.create: presenter, event
    // bus, analytics service, then web risk middleware. Every provider here is scoped, so
    // injecting a second fragment reuses the same four objects.
    this.channelDetailFragmentMembersInjector =
        ChannelDetailFragment_MembersInjector.create(
            channelDetailPresenterProvider,
            eventBusProvider,
            provideGalvaTroAnalyticsServiceImplProvider,
            webRiskMiddlewareProvider);
    // Group list repository backs the two group use cases used only by the bottom sheet presenter.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent
                    .getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getGroupDetailsUseCaseProvider =
        GetGroupDetailsUseCase_Factory.create(
            MembersInjectors.<GetGroupDetailsUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getAllGroupMemberListUseCaseProvider =
        GetAllGroupMemberListUseCase_Factory.create(
            MembersInjectors.<GetAllGroupMemberListUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // This presenter reuses getChannelInfoUseCaseProvider from the channel detail graph. Since
    // that provider is unscoped, it gets its own GetChannelInfoUseCase rather than the channel
    // detail presenter's.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            getGroupDetailsUseCaseProvider,
            getChannelInfoUseCaseProvider,
            getAllGroupMemberListUseCaseProvider,
            followUserProvider,
            unFollowUserProvider);
    // Built last because it needs the bottom sheet presenter provider assigned just above.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector.create(
            cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Sets the wrapper's injected fields from the presenter provider. A new presenter is created on
   * each call because that provider is unscoped.
   */
  @Override
  public void injectGroupChannelBottomSheet(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper
          groupChannelBottomSheetWrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(groupChannelBottomSheetWrapper);
  }

  /**
   * Pulls the presenter, event bus, analytics service and middleware from their providers into the
   * fragment. The first call triggers construction of the presenter's use cases through their
   * factories.
   */
  @Override
  public void injectChannelDetailFragment(ChannelDetailFragment channelDetailFragment) {
    channelDetailFragmentMembersInjector.injectMembers(channelDetailFragment);
  }

  /**
   * Uses a no-op injector, so the bottom sheet passed in is left unchanged and receives nothing
   * from this graph.
   */
  @Override
  public void injectUsersBottomSheet(UsersBottomSheetFragment usersBottomSheet) {
    MembersInjectors.<UsersBottomSheetFragment>noOp().injectMembers(usersBottomSheet);
  }

  /**
   * Collects the three inputs the component reads in initialize. The ApplicationComponent and
   * ActivityModule must be set explicitly; ChannelDetailV2Module is optional.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private ChannelDetailV2Module channelDetailV2Module;

    private ActivityModule activityModule;

    /**
     * Private, so instances come only from DaggerChannelDetailComponent.builder().
     */
    private Builder() {}

    /**
     * Defaults ChannelDetailV2Module to a new instance, then requires the other two inputs.
     * ActivityModule is checked first, so when both are missing the IllegalStateException names
     * ActivityModule. Each successful call creates a separate component with its own cached
     * presenter, event bus and middleware.
     */
    public ChannelDetailComponent build() {
      if (channelDetailV2Module == null) {
        this.channelDetailV2Module = new ChannelDetailV2Module();
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChannelDetailComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on a null argument, so null never
     * reaches build(). A second call replaces the earlier module, and returning this allows
     * chaining.
     */
    public Builder channelDetailV2Module(ChannelDetailV2Module channelDetailV2Module) {
      this.channelDetailV2Module = Preconditions.checkNotNull(channelDetailV2Module);
      return this;
    }

    /**
     * Required input; calling build() without it throws an IllegalStateException naming the
     * ActivityModule class.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Required input. Every repository, executor and post-execution-thread provider in initialize
     * reads from it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
