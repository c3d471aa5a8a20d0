/*
 * Builds one object graph for an activity's search screens and injects three fragment types from
 * it. Repositories and executors come from an ApplicationComponent through small lookup providers.
 * Use cases are made either by module factories or by constructor factories, and their providers
 * feed three presenter factories whose providers go into the members injectors. Builder.build
 * checks and defaults the modules, then the private constructor runs initialize once; after that,
 * the inject methods only delegate. Presenters are rebuilt at each injection, while
 * module-provided use cases, the activity, the event bus and the analytics service are built once
 * per component.
 */
package com.galvatro.feature.searchV3.di.component;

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
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase_Factory;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupSearchUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupSearchUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.smartSearch.interactor.AddSearchHistoryUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.AddSearchHistoryUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.ClearRecentSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ClearRecentSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetRecentSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetRecentSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetUserProfilesUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetUserProfilesUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.RecordSearchAnalyticsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.RecordSearchAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.SaveRecentSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SaveRecentSearchV3UseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.people.presenter.PeopleV3Presenter;
import com.galvatro.feature.people.presenter.PeopleV3Presenter_Factory;
import com.galvatro.feature.people.view.fragment.PeopleV3Fragment;
import com.galvatro.feature.people.view.fragment.PeopleV3Fragment_MembersInjector;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.di.modules.SearchModule_ProvideInitialSearchResultUseCaseFactory;
import com.galvatro.feature.searchSmartCard.presenter.SearchSmartCardPicassoUIPresenter;
import com.galvatro.feature.searchSmartCard.presenter.SearchSmartCardPicassoUIPresenter_Factory;
import com.galvatro.feature.searchSmartCard.view.fragment.SearchSmartCardPicassoUIFragment;
import com.galvatro.feature.searchSmartCard.view.fragment.SearchSmartCardPicassoUIFragment_MembersInjector;
import com.galvatro.feature.searchV3.presenter.SearchV3Presenter;
import com.galvatro.feature.searchV3.presenter.SearchV3Presenter_Factory;
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment;
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetChannelFollowersUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.service.GalvaTroAnalyticsService;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * Wires the search screen's fragments (SearchV3Fragment, SearchSmartCardPicassoUIFragment,
 * PeopleV3Fragment) for one activity. A provider wrapped in DoubleCheck.provider builds its object
 * on the first get() and returns that same object for the life of this component; a bare
 * *_Factory.create result builds a new object on every get().
 */
public final class DaggerSearchV3Component implements SearchV3Component {
  /**
   * Cached per component. The activity comes from the ActivityModule that build requires.
   */
  private Provider<Activity> activityProvider;

  /**
   * Cached, so the SearchSmartCardPicassoUIFragment and PeopleV3Fragment instances injected by one
   * component receive the same EventBus object that UserModule returned on the first request.
   */
  private Provider<EventBus> eventBus;

  /**
   * Kept as a field, unlike the thread executor provider, but not cached: each get() asks the
   * application component again.
   */
  private Provider<PostExecutionThread> postExecutionThread;

  /**
   * Not cached, and shared by SearchV3Presenter and SearchSmartCardPicassoUIPresenter, so each
   * presenter built gets its own InternalSearchUseCase.
   */
  private Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider;

  private Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider;

  private Provider<ChannelSearchUseCase> channelSearchUseCaseProvider;

  private Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;

  /**
   * One of the cached card action use cases: every SearchV3Presenter from this component holds the
   * same LikeCard object.
   */
  private Provider<LikeCard> likeCardProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * Cached and passed to both SearchV3Presenter and PeopleV3Presenter, so the two presenters share
   * one FollowUser object; the UnFollowUser provider below behaves the same way.
   */
  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * Cached and shared by SearchV3Presenter and SearchSmartCardPicassoUIPresenter.
   */
  private Provider<GetCard> getCardProvider;

  private Provider<GetGroupSearchUseCase> getGroupSearchUseCaseProvider;

  private Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  /**
   * Uncached. GetPathwayDetail is built from the pathway repository and goes only to
   * SearchV3Presenter.
   */
  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

  private Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;

  private Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  /**
   * Cached. It comes from SearchModule, which build defaults when unset.
   */
  private Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider;

  private Provider<SaveRecentSearchV3UseCase> saveRecentSearchV3UseCaseProvider;

  private Provider<RecordSearchAnalyticsUseCase> recordSearchAnalyticsUseCaseProvider;

  private Provider<GetRecentSearchUseCase> getRecentSearchUseCaseProvider;

  private Provider<ClearRecentSearchUseCase> clearRecentSearchUseCaseProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider;

  private Provider<AddSearchHistoryUseCase> addSearchHistoryUseCaseProvider;

  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private Provider<GetUserProfilesUseCase> getUserProfilesUseCaseProvider;

  /**
   * Left uncached: each get() constructs a fresh SearchV3Presenter.
   */
  private Provider<SearchV3Presenter> searchV3PresenterProvider;

  /**
   * Holds the presenter provider rather than a presenter, so a presenter is pulled at each
   * injection.
   */
  private MembersInjector<SearchV3Fragment> searchV3FragmentMembersInjector;

  private Provider<SearchSmartCardPicassoUIPresenter> searchSmartCardPicassoUIPresenterProvider;

  private MembersInjector<SearchSmartCardPicassoUIFragment> searchSmartCardPicassoUIFragmentMembersInjector;

  /**
   * Uncached as well, so every PeopleV3Fragment injection receives a new PeopleV3Presenter.
   */
  private Provider<PeopleV3Presenter> peopleV3PresenterProvider;

  /**
   * Cached, so every PeopleV3Fragment injected by this component receives the same analytics
   * service object.
   */
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  /**
   * Needs the presenter, analytics service and event bus providers, all of which are assigned
   * before it in initialize.
   */
  private MembersInjector<PeopleV3Fragment> peopleV3FragmentMembersInjector;

  /**
   * Reached only from Builder.build, after the required parts have been checked and the optional
   * modules defaulted.
   */
  private DaggerSearchV3Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create(...) call takes the provider references as they stand
   * at that moment.
   */
  private void initialize(final Builder builder) {
    // Built lazily: DoubleCheck calls the ActivityModule factory on the first get() and returns
    // that result afterwards.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // UserModule may be a default instance created in build. It also supplies the delete card,
    // follow user, unfollow user and channel followers use cases below.
    this.eventBus = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // A local rather than a field: only the factories created below keep it, and each of their
    // get() calls asks the application component for the executor again.
    Provider<ThreadExecutor> threadExecutorProvider = new Factory<ThreadExecutor>() {
      // Copied from the builder when this provider object is created, so builder setters called
      // after build do not affect this component. Each lookup provider below does the same.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Passed to every use case factory below. Its get() throws NullPointerException if the
    // application component returns null.
    this.postExecutionThread = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Feeds eight of the search use cases. The lookup happens on each get(), so a null from the
    // application component surfaces only when a dependent is built, not at build time.
    Provider<SmartSearchRepository> smartSearchRepositoryProvider = new Factory<SmartSearchRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SmartSearchRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Backs the six CardModule card action use cases: like, unlike, bookmark, unbookmark, promote
    // and unpromote.
    Provider<CardRepository> provideCardRepositoryProvider = new Factory<CardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Backs the DeleteCard, FollowUser and UnFollowUser use cases, all from UserModule.
    Provider<UserRepository> provideUserRepositoryProvider = new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Backs the follow and unfollow channel use cases and the channel followers use case, which
    // comes from UserModule rather than ChannelModule.
    Provider<ChannelRepository> channelRepositoryProvider = new Factory<ChannelRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ChannelRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Only GetCard reads this repository.
    Provider<DetailedCardRepository> detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DetailedCardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Used by five group use cases: search, join or leave, accept or decline invite, member list
    // and group details.
    Provider<GroupListRepository> groupListRepositoryProvider = new Factory<GroupListRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GroupListRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Only DeleteGroupUseCase reads this repository, as its last argument.
    Provider<GroupRepository> groupRepositoryProvider = new Factory<GroupRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GroupRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getGroupRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Only GetPathwayDetail reads this repository.
    Provider<PathwayRepository> pathwayRepositoryProvider = new Factory<PathwayRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PathwayRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Only OfflineContentUseCase reads this repository.
    Provider<OfflineAccessRepository> offlineAccessRepositoryProvider = new Factory<OfflineAccessRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public OfflineAccessRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getOfflineAccessRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Feeds the initial search result, save recent, get recent, clear recent and add history use
    // cases.
    Provider<SearchRepository> searchRepositoryProvider = new Factory<SearchRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SearchRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getSearchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Only JourneyPathwayAnalyticsUseCase reads this repository.
    Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider = new Factory<ContentAnalyticRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ContentAnalyticRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getContentAnalyticRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // A constructor-built use case. The no-op members injector adds no field injection after
    // construction, and the result is not cached, so each SearchV3Presenter or
    // SearchSmartCardPicassoUIPresenter built gets its own instance.
    this.internalSearchUseCaseProvider = InternalSearchUseCase_Factory.create(MembersInjectors.<InternalSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThread);

    this.openSmartSearchUseCaseProvider = OpenSmartSearchUseCase_Factory.create(MembersInjectors.<OpenSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThread);

    this.userSearchV3UseCaseProvider = UserSearchV3UseCase_Factory.create(MembersInjectors.<UserSearchV3UseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThread);

    this.channelSearchUseCaseProvider = ChannelSearchUseCase_Factory.create(MembersInjectors.<ChannelSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThread);

    this.sourceContentSmartSearchUseCaseProvider = SourceContentSmartSearchUseCase_Factory.create(MembersInjectors.<SourceContentSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThread);

    // Module-provided and wrapped in DoubleCheck, so the first get() calls CardModule and every
    // later get() returns that same LikeCard. The following CardModule use cases work the same
    // way.
    this.likeCardProvider = DoubleCheck.provider(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, provideCardRepositoryProvider, threadExecutorProvider, postExecutionThread));

    this.bookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, provideCardRepositoryProvider, threadExecutorProvider, postExecutionThread));

    this.unBookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, provideCardRepositoryProvider, threadExecutorProvider, postExecutionThread));

    // Comes from UserModule with the user repository, not from CardModule.
    this.deleteCardProvider = DoubleCheck.provider(UserModule_ProvideDeleteCardUseCaseFactory.create(builder.userModule, provideUserRepositoryProvider, threadExecutorProvider, postExecutionThread));

    this.unLikeCardProvider = DoubleCheck.provider(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, provideCardRepositoryProvider, threadExecutorProvider, postExecutionThread));

    this.promoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, provideCardRepositoryProvider, threadExecutorProvider, postExecutionThread));

    this.unPromoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, provideCardRepositoryProvider, threadExecutorProvider, postExecutionThread));

    this.followUserProvider = DoubleCheck.provider(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, provideUserRepositoryProvider, threadExecutorProvider, postExecutionThread));

    this.unFollowUserProvider = DoubleCheck.provider(UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, provideUserRepositoryProvider, threadExecutorProvider, postExecutionThread));

    // ChannelModule may be the default created in build. Both channel use cases are cached per
    // component.
    this.followChannelProvider = DoubleCheck.provider(ChannelModule_ProvideFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThread));

    this.unFollowChannelProvider = DoubleCheck.provider(ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThread));

    // Uses the detailed card repository rather than the card repository that the other CardModule
    // use cases take.
    this.getCardProvider = DoubleCheck.provider(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThread));

    // Group use cases here are constructor-built and uncached, so each SearchV3Presenter gets its
    // own group search, join or leave, invite, member list and details objects.
    this.getGroupSearchUseCaseProvider = GetGroupSearchUseCase_Factory.create(MembersInjectors.<GetGroupSearchUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThread);

    this.joinLeaveGroupUseCaseProvider = JoinLeaveGroupUseCase_Factory.create(MembersInjectors.<JoinLeaveGroupUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThread);

    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThread);

    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThread);

    // Built by UserModule from the channel repository and cached.
    this.getChannelFollowersUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetChannelFollowersUseCaseFactory.create(builder.userModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThread));

    this.acceptDeclineGroupInviteUseCaseProvider = AcceptDeclineGroupInviteUseCase_Factory.create(MembersInjectors.<AcceptDeclineGroupInviteUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThread);

    // Argument order here is executor, post-execution thread, then repository, following this
    // factory's create signature rather than the repository-first order used above.
    // JourneyPathwayAnalyticsUseCase below takes the same order.
    this.deleteGroupUseCaseProvider = DeleteGroupUseCase_Factory.create(MembersInjectors.<DeleteGroupUseCase>noOp(), threadExecutorProvider, postExecutionThread, groupRepositoryProvider);

    this.getAllGroupMemberListUseCaseProvider = GetAllGroupMemberListUseCase_Factory.create(MembersInjectors.<GetAllGroupMemberListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThread);

    // The only use case here that comes from SearchModule. It is cached, while the other
    // search-repository use cases are rebuilt for each presenter.
    this.initialSearchResultUseCaseProvider = DoubleCheck.provider(SearchModule_ProvideInitialSearchResultUseCaseFactory.create(builder.searchModule, searchRepositoryProvider, threadExecutorProvider, postExecutionThread));

    // Uncached, like the get recent, clear recent and add history use cases. Each presenter built
    // gets new instances of them.
    this.saveRecentSearchV3UseCaseProvider = SaveRecentSearchV3UseCase_Factory.create(MembersInjectors.<SaveRecentSearchV3UseCase>noOp(), searchRepositoryProvider, threadExecutorProvider, postExecutionThread);

    // Uses the smart search repository, not the search repository used by its neighbours.
    this.recordSearchAnalyticsUseCaseProvider = RecordSearchAnalyticsUseCase_Factory.create(MembersInjectors.<RecordSearchAnalyticsUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThread);

    this.getRecentSearchUseCaseProvider = GetRecentSearchUseCase_Factory.create(MembersInjectors.<GetRecentSearchUseCase>noOp(), searchRepositoryProvider, threadExecutorProvider, postExecutionThread);

    this.clearRecentSearchUseCaseProvider = ClearRecentSearchUseCase_Factory.create(MembersInjectors.<ClearRecentSearchUseCase>noOp(), searchRepositoryProvider, threadExecutorProvider, postExecutionThread);

    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.<GetGroupDetailsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThread);

    this.getCardListFromCardIdsUseCaseProvider = GetCardListFromCardIdsUseCase_Factory.create(MembersInjectors.<GetCardListFromCardIdsUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThread);

    this.addSearchHistoryUseCaseProvider = AddSearchHistoryUseCase_Factory.create(MembersInjectors.<AddSearchHistoryUseCase>noOp(), searchRepositoryProvider, threadExecutorProvider, postExecutionThread);

    this.journeyPathwayAnalyticsUseCaseProvider = JourneyPathwayAnalyticsUseCase_Factory.create(MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(), threadExecutorProvider, postExecutionThread, contentAnalyticRepositoryProvider);

    // Last use case before the presenters. Every provider that SearchV3Presenter needs is assigned
    // by this point.
    this.getUserProfilesUseCaseProvider = GetUserProfilesUseCase_Factory.create(MembersInjectors.<GetUserProfilesUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThread);

    // All 35 use case providers are passed by position. Each parameter has its own provider type,
    // so a swapped pair is a type error. For example, two injectSearchV3Fragment calls yield two
    // presenters holding the same cached LikeCard but different InternalSearchUseCase objects.
    this.searchV3PresenterProvider = SearchV3Presenter_Factory.create(internalSearchUseCaseProvider, openSmartSearchUseCaseProvider, userSearchV3UseCaseProvider, channelSearchUseCaseProvider, sourceContentSmartSearchUseCaseProvider, likeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, deleteCardProvider, unLikeCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, followUserProvider, unFollowUserProvider, followChannelProvider, unFollowChannelProvider, getCardProvider, getGroupSearchUseCaseProvider, joinLeaveGroupUseCaseProvider, getPathwayDetailProvider, offlineContentUseCaseProvider, getChannelFollowersUseCaseProvider, acceptDeclineGroupInviteUseCaseProvider, deleteGroupUseCaseProvider, getAllGroupMemberListUseCaseProvider, initialSearchResultUseCaseProvider, saveRecentSearchV3UseCaseProvider, recordSearchAnalyticsUseCaseProvider, getRecentSearchUseCaseProvider, clearRecentSearchUseCaseProvider, getGroupDetailsUseCaseProvider, getCardListFromCardIdsUseCaseProvider, addSearchHistoryUseCaseProvider, journeyPathwayAnalyticsUseCaseProvider, getUserProfilesUseCaseProvider);

    // create receives the presenter provider reference as it stands, so this line must come after
    // that assignment.
    this.searchV3FragmentMembersInjector = SearchV3Fragment_MembersInjector.create(searchV3PresenterProvider);

    // All four providers also feed SearchV3Presenter. Only GetCard is cached, so only that object
    // is shared between the two presenters.
    this.searchSmartCardPicassoUIPresenterProvider = SearchSmartCardPicassoUIPresenter_Factory.create(internalSearchUseCaseProvider, openSmartSearchUseCaseProvider, getCardProvider, getCardListFromCardIdsUseCaseProvider);

    // The injector gets the cached event bus and the uncached presenter provider, so each
    // injection brings a new presenter but the same EventBus.
    this.searchSmartCardPicassoUIFragmentMembersInjector = SearchSmartCardPicassoUIFragment_MembersInjector.create(eventBus, searchSmartCardPicassoUIPresenterProvider);

    // FollowUser and UnFollowUser are cached and shared with SearchV3Presenter.
    // UserSearchV3UseCase is uncached, so each presenter has its own.
    this.peopleV3PresenterProvider = PeopleV3Presenter_Factory.create(followUserProvider, unFollowUserProvider, userSearchV3UseCaseProvider);

    // Assigned before the PeopleV3 injector that reads it. DoubleCheck builds the service once
    // from the ActivityModule.
    this.provideGalvaTroAnalyticsServiceImplProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));

    // Argument order is presenter, analytics service, event bus, as the create call expects.
    this.peopleV3FragmentMembersInjector = PeopleV3Fragment_MembersInjector.create(peopleV3PresenterProvider, provideGalvaTroAnalyticsServiceImplProvider, eventBus);
  }

  @Override
  public void injectSearchSmartCardFragment(SearchSmartCardPicassoUIFragment searchSmartCardPicassoUIFragment) {
    // Each call injects a newly built SearchSmartCardPicassoUIPresenter and the component's shared
    // EventBus into the given fragment.
    searchSmartCardPicassoUIFragmentMembersInjector.injectMembers(searchSmartCardPicassoUIFragment);
  }

  @Override
  public void injectSearchV3Fragment(SearchV3Fragment searchV3Fragment) {
    // Each call builds a new SearchV3Presenter for the fragment, so two fragments injected by one
    // component never share a presenter.
    searchV3FragmentMembersInjector.injectMembers(searchV3Fragment);
  }

  @Override
  public void inject(PeopleV3Fragment peopleV3Fragment) {
    // Injects a new PeopleV3Presenter together with the cached analytics service and event bus.
    peopleV3FragmentMembersInjector.injectMembers(peopleV3Fragment);
  }

  /**
   * Builder used to create instances of {@link SearchV3Component}.
   * {@link ActivityModule} and {@link ApplicationComponent} must be set before {@link #build()}.
   */
  public static final class Builder {
    /**
     * Required: build throws if it is still null.
     */
    private ActivityModule activityModule;

    /**
     * Optional. build substitutes new CardModule() when it was never set, and does the same for
     * the channel, user and search modules.
     */
    private CardModule cardModule;

    private ChannelModule channelModule;

    private UserModule userModule;

    private SearchModule searchModule;

    /**
     * Required. Every repository and executor lookup in initialize reads it.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so a builder comes only from DaggerSearchV3Component.builder().
     */
    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Each setter rejects null with NullPointerException and returns the builder for chaining.
      // Calling a setter again replaces the earlier value.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Deprecated
    public Builder userAssignmentModule(UserAssignmentModule userAssignmentModule) {
      Preconditions.checkNotNull(userAssignmentModule);
      return this;
    }

    @Deprecated
    public Builder pathwayModule(PathwayModule pathwayModule) {
      Preconditions.checkNotNull(pathwayModule);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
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

    @Deprecated
    public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
      Preconditions.checkNotNull(featuredCardModule);
      return this;
    }

    @Deprecated
    public Builder courseModule(CourseModule courseModule) {
      Preconditions.checkNotNull(courseModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SearchV3Component build() {
      // Checks run in order, ActivityModule first: with neither ActivityModule nor
      // ApplicationComponent set, the exception names ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (searchModule == null) {
        // Defaults are stored in the builder itself, so a second build from the same builder
        // reuses these module objects.
        this.searchModule = new SearchModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      // Checked after the defaults are filled in, so a failure here leaves the builder holding the
      // default modules already.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each build call creates a separate component with its own cached objects, even when called
      // twice on the same builder.
      return new DaggerSearchV3Component(this);
    }
  }
}
