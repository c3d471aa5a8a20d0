/*
 * Assembles the object graph for the channel detail V2 fragment and for the group/channel bottom
 * sheet wrapper. A Builder collects an ActivityModule, a ChannelDetailV2Module and an
 * ApplicationComponent, and build() hands itself to initialize(). initialize() creates every
 * provider once, each from providers assigned earlier in the same method. Repositories and the two
 * execution-thread objects come from the ApplicationComponent and are combined into use case
 * providers. Those feed the two presenters, which the members injectors behind the two inject
 * methods supply to their targets.
 */
package com.galvatro.feature.channelDetailV2.di.component;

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
import com.galvatro.domain.feature.channelV2.interactor.SearchChannelCardUseCase;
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
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_EventBusFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvidePinnedUnPinnedUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideRemoveChannelCardUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module_ProvideSearchChannelCardsUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter;
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter_Factory;
import com.galvatro.feature.channelDetailV2.view.fragment.ChannelDetailFragmentV2;
import com.galvatro.feature.channelDetailV2.view.fragment.ChannelDetailFragmentV2_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires ChannelDetailComponentV2. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerChannelDetailComponentV2 implements ChannelDetailComponentV2 {
  /**
   * Cached per component. The fragment injector receives this provider, so every fragment injected
   * through one component sees the same EventBus.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Also cached; it comes from ActivityModule, which build() requires.
   */
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * Pass-through to ApplicationComponent.getChannelRepository. It is not cached here, so the
   * application component decides whether each call returns the same object.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * The two execution-thread providers are passed to every use case factory in initialize.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Unscoped use case providers like this one are plain factories, so each get() asks the factory
   * again rather than reusing an earlier result.
   */
  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;

  private Provider<GetChannelStreamCardList> getChannelStreamCardListProvider;

  /**
   * Scoped through DoubleCheck; the first get() fixes the instance for this component's lifetime.
   */
  private Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  /**
   * Pass-through to the application component's card repository, used by most card action use
   * cases below.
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

  /**
   * Pass-through to the user repository, used by DeleteCard, FollowUser and UnFollowUser.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  private Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private Provider<ChannelSubscribeUnSubscribeUseCase> channelSubscribeUnSubscribeUseCaseProvider;

  private Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider;

  private Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider;

  private Provider<SearchChannelCardUseCase> searchChannelCardUseCaseProvider;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * The screen's presenter is cached, so repeated inject calls on one component share a single
   * presenter. Its underlying factory runs only on the first get().
   */
  private Provider<ChannelDetailV2Presenter> channelDetailV2PresenterProvider;

  /**
   * Assigned after the presenter provider and used by inject(ChannelDetailFragmentV2).
   */
  private MembersInjector<ChannelDetailFragmentV2> channelDetailFragmentV2MembersInjector;

  /**
   * Only the bottom sheet wiring uses this repository.
   */
  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  /**
   * Unlike the screen presenter, this one is not wrapped in DoubleCheck, so each wrapper injection
   * calls its factory anew.
   */
  private Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider;

  /**
   * Used by inject(GroupChannelBottomSheetWrapper).
   */
  private MembersInjector<GroupChannelBottomSheetWrapper> groupChannelBottomSheetWrapperMembersInjector;

  /**
   * Private, so instances only come from Builder.build(), which has already checked the required
   * inputs. All wiring happens here, before any inject call can run.
   */
  private DaggerChannelDetailComponentV2(Builder builder) {
    initialize(builder);
  }

  /**
   * Start here: set ActivityModule and ApplicationComponent, optionally a ChannelDetailV2Module,
   * then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters. Each create call receives the current value of earlier provider
   * fields, so moving a line above a provider it uses would pass null into that factory. For
   * example, the presenter line must come after all 28 use case providers it takes.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider wraps the module factory so that the first get() builds the bus and
    // later calls return that same object. Creation is synchronized, so concurrent first calls
    // still yield one instance.
    this.eventBusProvider = DoubleCheck.provider(ChannelDetailV2Module_EventBusFactory.create(builder.channelDetailV2Module));
    // The analytics service is scoped the same way. builder.activityModule is non-null here
    // because build() throws first when it is missing.
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // Each anonymous Factory copies builder.applicationComponent into a field when it is created,
    // so changing the builder afterwards does not affect this component. Every get() calls the
    // matching getter and turns a null result into a NullPointerException with the message shown.
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The execution-thread objects are requested from the application component on each get(),
    // once for every use case construction that needs them.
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
    // MembersInjectors.noOp() injects nothing, so no field injection follows construction from the
    // three providers. The same pattern repeats for every unscoped use case below.
    this.getChannelInfoUseCaseProvider = GetChannelInfoUseCase_Factory.create(MembersInjectors.<GetChannelInfoUseCase>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getChannelFeaturedCardListUseCaseProvider = GetChannelFeaturedCardListUseCase_Factory.create(MembersInjectors.<GetChannelFeaturedCardListUseCase>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getChannelStreamCardListProvider = GetChannelStreamCardList_Factory.create(MembersInjectors.<GetChannelStreamCardList>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // A module-provided, cached use case. builder.channelDetailV2Module is never null here,
    // because build() fills in a default.
    this.getCarouselsChannelListProvider = DoubleCheck.provider(ChannelDetailV2Module_ProvideGetCarouselsChannelListUseCase$presentation_galvaTroAppReleaseFactory.create(builder.channelDetailV2Module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // A single pass-through shared by the like, bookmark, poll, promote, completion and rating use
    // cases.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Like, unlike, bookmark, unbookmark and poll are each built from the card repository plus the
    // two thread providers. None of them is cached.
    this.likeCardProvider = LikeCard_Factory.create(MembersInjectors.<LikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unLikeCardProvider = UnLikeCard_Factory.create(MembersInjectors.<UnLikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.bookmarkCardProvider = BookmarkCard_Factory.create(MembersInjectors.<BookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unBookmarkCardProvider = UnBookmarkCard_Factory.create(MembersInjectors.<UnBookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.postPollCardOptionProvider = PostPollCardOption_Factory.create(MembersInjectors.<PostPollCardOption>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Feeds both PublishPathway and GetPathwayDetail.
    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Publishing uses the pathway repository, while promote and unpromote below go back to the
    // card repository.
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.promoteCardUseCaseProvider = PromoteCardUseCase_Factory.create(MembersInjectors.<PromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unPromoteCardUseCaseProvider = UnPromoteCardUseCase_Factory.create(MembersInjectors.<UnPromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DeleteCard is wired to the user repository, not the card repository.
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.postContentRatingProvider = PostContentRating_Factory.create(MembersInjectors.<PostContentRating>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Shared by GetCard and ContentAnalyticsUseCase.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // GetCard reads through the detailed card repository rather than the card repository.
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.followChannelProvider = FollowChannel_Factory.create(MembersInjectors.<FollowChannel>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowChannelProvider = UnFollowChannel_Factory.create(MembersInjectors.<UnFollowChannel>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The followers use case is cached, unlike FollowChannel and UnFollowChannel just above it.
    this.getChannelFollowersUseCaseProvider = DoubleCheck.provider(ChannelDetailV2Module_ProvideGetChannelFollowersUseCase$presentation_galvaTroAppReleaseFactory.create(builder.channelDetailV2Module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.contentAnalyticsUseCaseProvider = ContentAnalyticsUseCase_Factory.create(MembersInjectors.<ContentAnalyticsUseCase>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Only the offline content use case reads this repository.
    this.offlineAccessRepositoryProvider =
        new Factory<OfflineAccessRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OfflineAccessRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOfflineAccessRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The argument order differs here: both thread providers come before the repository. Because
    // each provider has a distinct generic type, passing them in another order would not compile.
    this.channelSubscribeUnSubscribeUseCaseProvider = ChannelSubscribeUnSubscribeUseCase_Factory.create(MembersInjectors.<ChannelSubscribeUnSubscribeUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, channelRepositoryProvider);
    // Remove, pin and search are module-provided and cached per component, so repeated gets return
    // one instance of each for as long as the component lives.
    this.removeChannelCardUseCaseProvider = DoubleCheck.provider(ChannelDetailV2Module_ProvideRemoveChannelCardUseCase$presentation_galvaTroAppReleaseFactory.create(builder.channelDetailV2Module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.pinnedUnPinnedUseCaseProvider = DoubleCheck.provider(ChannelDetailV2Module_ProvidePinnedUnPinnedUseCase$presentation_galvaTroAppReleaseFactory.create(builder.channelDetailV2Module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.searchChannelCardUseCaseProvider = DoubleCheck.provider(ChannelDetailV2Module_ProvideSearchChannelCardsUseCase$presentation_galvaTroAppReleaseFactory.create(builder.channelDetailV2Module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Only the journey pathway analytics use case uses this repository.
    this.contentAnalyticRepositoryProvider =
        new Factory<ContentAnalyticRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContentAnalyticRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContentAnalyticRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Like the subscribe use case, this takes the thread providers first and its repository last.
    this.journeyPathwayAnalyticsUseCaseProvider = JourneyPathwayAnalyticsUseCase_Factory.create(MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, contentAnalyticRepositoryProvider);
    // Receives all 28 use case providers in the order of the presenter factory's parameters.
    // Wrapping it in DoubleCheck means that factory builds one presenter per component, on the
    // first get().
    this.channelDetailV2PresenterProvider = DoubleCheck.provider(ChannelDetailV2Presenter_Factory.create(getChannelInfoUseCaseProvider, getChannelFeaturedCardListUseCaseProvider, getChannelStreamCardListProvider, getCarouselsChannelListProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, postPollCardOptionProvider, publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, deleteCardProvider, markUserContentCompletionsProvider, postContentRatingProvider, getCardProvider, followChannelProvider, unFollowChannelProvider, getChannelFollowersUseCaseProvider, markUserContentInCompletionsProvider, getPathwayDetailProvider, contentAnalyticsUseCaseProvider, offlineContentUseCaseProvider, channelSubscribeUnSubscribeUseCaseProvider, removeChannelCardUseCaseProvider, pinnedUnPinnedUseCaseProvider, searchChannelCardUseCaseProvider, journeyPathwayAnalyticsUseCaseProvider));
    // The fragment injector receives only cached providers, so the bus, analytics service and
    // presenter it can supply are the same objects for every fragment injected through one
    // component.
    this.channelDetailFragmentV2MembersInjector = ChannelDetailFragmentV2_MembersInjector.create(eventBusProvider, galvaTroAnalyticsServiceProvider, channelDetailV2PresenterProvider);
    // The group repository and group use cases exist only for the bottom sheet presenter.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.<GetGroupDetailsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAllGroupMemberListUseCaseProvider = GetAllGroupMemberListUseCase_Factory.create(MembersInjectors.<GetAllGroupMemberListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // FollowUser and UnFollowUser share the user repository pass-through created earlier for
    // DeleteCard.
    this.followUserProvider = FollowUser_Factory.create(MembersInjectors.<FollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowUserProvider = UnFollowUser_Factory.create(MembersInjectors.<UnFollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Reuses getChannelInfoUseCaseProvider from the fragment wiring and adds the group and
    // follow-user use cases.
    this.cardDetailGroupChannelBottomSheetPresenterProvider = CardDetailGroupChannelBottomSheetPresenter_Factory.create(getGroupDetailsUseCaseProvider, getChannelInfoUseCaseProvider, getAllGroupMemberListUseCaseProvider, followUserProvider, unFollowUserProvider);
    // Last assignment; both injectors are now set, so either inject method can be called.
    this.groupChannelBottomSheetWrapperMembersInjector = CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector.create(cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  @Override
  public void inject(ChannelDetailFragmentV2 channelDetailFragmentV2) {
    // Repeated calls are allowed, and cached bindings make each call supply the same event bus,
    // analytics service and presenter.
    channelDetailFragmentV2MembersInjector.injectMembers(channelDetailFragmentV2);
  }

  @Override
  public void inject(GroupChannelBottomSheetWrapper cardDetailGroupChannelBottomSheetFragment) {
    // Each call pulls a presenter from an uncached provider, so two wrappers injected through one
    // component do not share it through any cache here.
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(cardDetailGroupChannelBottomSheetFragment);
  }

  /**
   * Collects the inputs for one component. build() may be called again, producing another
   * component with its own caches but the same module objects.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ChannelDetailV2Module channelDetailV2Module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in source order. With ActivityModule set but no ApplicationComponent, the builder
     * has already stored a new default ChannelDetailV2Module when the IllegalStateException is
     * thrown.
     */
    public ChannelDetailComponentV2 build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (channelDetailV2Module == null) {
        // The default is stored on the builder, so later build() calls reuse this same module
        // object.
        this.channelDetailV2Module = new ChannelDetailV2Module();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChannelDetailComponentV2(this);
    }

    /**
     * A null argument throws NullPointerException at once instead of waiting for build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Overrides the default that build() would otherwise create; null is rejected.
     */
    public Builder channelDetailV2Module(ChannelDetailV2Module channelDetailV2Module) {
      this.channelDetailV2Module = Preconditions.checkNotNull(channelDetailV2Module);
      return this;
    }

    /**
     * Source of every repository and of both execution-thread objects used by this component; it
     * must be set before build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
