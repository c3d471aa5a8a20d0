/*
 * Builds the object graph for the search screen. It turns repositories, thread sources and module
 * bindings into use case providers, passes those to the search and mark-as-complete presenters,
 * then injects the presenters, an EventBus and an analytics service into a SearchAllFragment. A
 * Builder collects the modules and the parent ApplicationComponent. Its build() checks the two
 * required parts, fills the others with defaults and hands itself to the private constructor,
 * which runs initialize() once. Providers wrapped in DoubleCheck hold one instance per component,
 * and the rest are not cached here. The activity inject methods skip this graph and delegate to
 * the ApplicationComponent.
 */
package com.galvatro.feature.search.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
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
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetFollowingChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.feature.search.presenter.SearchPresenter_Factory;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.feature.search.view.fragment.SearchAllFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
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
 * Each instance holds its own set of DoubleCheck-wrapped providers. Two components built
 * separately therefore share no cached use case, EventBus or analytics object, only whatever the
 * ApplicationComponent hands out.
 */
public final class DaggerSearchComponent implements SearchComponent {
    /**
     * The parent component, kept as a field for the activity inject methods. The repository
     * factories in initialize() each capture their own reference from the builder instead of
     * reading this field.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Wrapped in DoubleCheck, so getActivity() returns the same Activity object on every call for
     * the life of this component.
     */
    private Provider<Activity> activityProvider;

    /**
     * Wrapped in DoubleCheck, so every SearchAllFragment injected through this component receives
     * the same EventBus instance.
     */
    private Provider<EventBus> eventBus;

    /**
     * Not wrapped in DoubleCheck. Each get() asks the ApplicationComponent again, and a null
     * answer throws a NullPointerException with the message shown in its factory.
     */
    private Provider<PostExecutionThread> postExecutionThread;

    /**
     * Cached once per component and passed first to SearchPresenter_Factory.
     */
    private Provider<GetFeedCustomTabCardList> getFeedCustomTabCardList;

    private Provider<ChannelRepository> channelRepositoryProvider;

    /**
     * Despite the field name, this holds the GetFollowingChannelList provider from ChannelModule,
     * the second argument SearchPresenter_Factory receives.
     */
    private Provider<GetFollowingChannelList> getFeedCustomChannelList;

    private Provider<FollowUser> followUserProvider;

    private Provider<UnFollowUser> unFollowUserProvider;

    private Provider<LikeCard> likeCardProvider;

    private Provider<UnLikeCard> unLikeCardProvider;

    private Provider<PostPollCardOption> postPollCardOptionProvider;

    private Provider<BookmarkCard> bookmarkCardProvider;

    private Provider<FollowChannel> followChannelProvider;

    private Provider<GetCard> getCardProvider;

    private Provider<UnFollowChannel> unFollowChannelProvider;

    private Provider<UnBookmarkCard> unBookmarkCardProvider;

    private Provider<DismissCard> dismissCardProvider;

    private Provider<DeleteCard> deleteCardProvider;

    /**
     * The CardModule binding, cached through DoubleCheck and given only to SearchPresenter.
     */
    private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

    /**
     * Not cached here. The same provider object goes to both SearchPresenter and
     * MarkAsCompletePresenter, but each get() still goes through its factory.
     */
    private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

    private Provider<PostContentRating> postContentRatingProvider;

    private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

    private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

    /**
     * Not cached here, so each request passes through GetPathwayDetail_Factory.
     */
    private Provider<GetPathwayDetail> getPathwayDetailProvider;

    /**
     * Not cached here, so each request passes through OfflineContentUseCase_Factory.
     */
    private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

    /**
     * Assigned last in initialize() because it needs the EventBus, both presenter providers and
     * the analytics provider. inject(SearchAllFragment) does nothing but call it.
     */
    private MembersInjector<SearchAllFragment> searchAllFragmentMembersInjector;

    /**
     * Not wrapped in DoubleCheck, so this component keeps no SearchPresenter between fragment
     * injections.
     */
    private Provider<SearchPresenter> searchPresenterProvider;

    private Provider<MarkUserContentCompletions> unscopedMarkUserContentCompletionsProvider;

    /**
     * Not wrapped in DoubleCheck. It is built from the unscoped completion provider and the shared
     * in-completion provider.
     */
    private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

    /**
     * Cached through DoubleCheck, so all fragments injected here share one analytics service
     * object.
     */
    private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

    /**
     * Not cached here. It reads the same smart search repository provider as
     * internalSearchUseCaseProvider.
     */
    private Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider;

    private Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

    /**
     * Not cached here. It is the last argument SearchPresenter_Factory receives.
     */
    private Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

    /**
     * Reachable only through Builder.build(), which has already rejected a missing ActivityModule
     * or ApplicationComponent and defaulted the other modules that initialize() reads.
     */
    private DaggerSearchComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a fresh Builder with every module and the parent component unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order of assignments matters. Each create() call captures the Provider references it is
     * given at that moment, so a field must be assigned before any factory that takes it. If, for
     * example, SearchPresenter_Factory.create ran before bookmarkSmartBitesListProvider was
     * assigned, it would capture null. No get() is called here, so no repository is fetched until
     * a fragment is injected.
     */
    private void initialize(final Builder builder) {
        // Stored first so the activity inject methods can delegate, even though none of the
        // providers below depend on this field.
        this.applicationComponent = builder.applicationComponent;

        // build() guarantees the ActivityModule is non-null. DoubleCheck ensures the module's
        // Activity binding is evaluated at most once for this component.
        this.activityProvider =
                DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

        // builder.userModule is never null here because build() substitutes a new UserModule()
        // when none was set.
        this.eventBus =
                DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

        // Kept as a local because only the feed use case below needs it. Each get() calls
        // getFeedRepository() again with no caching, and a null result throws a
        // NullPointerException carrying the message below.
        Provider<FeedRepository> feedRepositoryProvider = new Factory<FeedRepository>() {
            // Copied when the anonymous factory is created, so a later applicationComponent() call
            // on the same builder does not reach this provider.
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public FeedRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getFeedRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Passed as the executor argument to every use case factory in this method. It does the
        // same per-call lookup and null check as the repository factories.
        Provider<ThreadExecutor> threadExecutorProvider = new Factory<ThreadExecutor>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public ThreadExecutor get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getThreadExecutor(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Assigned to a field rather than a local but still not cached. It must be set before the
        // first use case factory below reads it.
        this.postExecutionThread =
                new Factory<PostExecutionThread>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public PostExecutionThread get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getPostExecutionThread(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // This shows the shape every use case binding here follows: a module or no-op injector, a
        // repository provider, the thread executor and the post-execution thread. DoubleCheck
        // means every SearchPresenter created from this component gets the same
        // GetFeedCustomTabCardList object.
        this.getFeedCustomTabCardList =
                DoubleCheck.provider(
                        FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory.create(
                                builder.featuredCardModule,
                                feedRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Stored as a field although only initialize() reads it. It backs three channel use cases:
        // the following list, follow and unfollow.
        this.channelRepositoryProvider = new Factory<ChannelRepository>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public ChannelRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getChannelRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Dagger : [Bindings for GetFollowingChannelList]
        this.getFeedCustomChannelList =
                DoubleCheck.provider(
                        ChannelModule_ProvideGetFollowingChannelsUseCaseFactory.create(
                                builder.channelModule,
                                channelRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Backs three use cases built through UserModule: FollowUser, UnFollowUser and DeleteCard.
        // DeleteCard therefore comes from UserModule rather than CardModule.
        Provider<UserRepository> provideUserRepositoryProvider = new Factory<UserRepository>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getUserRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };


        // Dagger : [Bindings for FollowUser]
        this.followUserProvider =
                DoubleCheck.provider(
                        UserModule_ProvideFollowUserUseCaseFactory.create(
                                builder.userModule,
                                provideUserRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for UnFollowUser]
        this.unFollowUserProvider =
                DoubleCheck.provider(
                        UserModule_ProvideUnFollowUserUseCaseFactory.create(
                                builder.userModule,
                                provideUserRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Backs most card actions below: like, unlike, poll option, bookmark, unbookmark, dismiss,
        // both completion marks, rating, promote and unpromote. It also backs the unscoped
        // completion provider near the end. GetCard is the exception.
        Provider<CardRepository> provideCardRepositoryProvider = new Factory<CardRepository>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public CardRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getCardRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Dagger : [Bindings for LikeCard]
        this.likeCardProvider =
                DoubleCheck.provider(
                        CardModule_ProvideLikCardUseCaseFactory.create(
                                builder.cardModule,
                                provideCardRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for UnLikeCard]
        this.unLikeCardProvider =
                DoubleCheck.provider(
                        CardModule_ProvideUnLikeCardUseCaseFactory.create(
                                builder.cardModule,
                                provideCardRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for PostPollCardOption]
        this.postPollCardOptionProvider =
                DoubleCheck.provider(
                        CardModule_ProvidePostPollCardOptionUseCaseFactory.create(
                                builder.cardModule,
                                provideCardRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for BookmarkCard]
        this.bookmarkCardProvider =
                DoubleCheck.provider(
                        CardModule_ProvideBookmarkCardUseCaseFactory.create(
                                builder.cardModule,
                                provideCardRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for FollowChannel]
        this.followChannelProvider =
                DoubleCheck.provider(
                        ChannelModule_ProvideFollowChannelUseCaseFactory.create(
                                builder.channelModule,
                                channelRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for DetailedCardRepository]
        Provider<DetailedCardRepository> detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
            // GetCard is built from this repository rather than CardRepository, although its
            // binding still goes through CardModule.
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public DetailedCardRepository get() {
                // Like every repository factory here, it performs a fresh lookup on each get() and
                // never caches the result.
                return Preconditions.checkNotNull(
                        applicationComponent.getDetailedCardRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Dagger : [Bindings for GetCard]
        this.getCardProvider =
                DoubleCheck.provider(
                        CardModule_ProvideGetCardUseCaseFactory.create(
                                builder.cardModule,
                                detailedCardRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for UnFollowChannel]
        this.unFollowChannelProvider =
                DoubleCheck.provider(
                        ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(
                                builder.channelModule,
                                channelRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for UnBookmarkCard]
        this.unBookmarkCardProvider =
                DoubleCheck.provider(
                        CardModule_ProvideUnBookmarkCardUseCaseFactory.create(
                                builder.cardModule,
                                provideCardRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for DismissCard]
        this.dismissCardProvider =
                DoubleCheck.provider(
                        CardModule_ProvideDismissCardCardUseCaseFactory.create(
                                builder.cardModule,
                                provideCardRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for DeleteCard]
        this.deleteCardProvider =
                DoubleCheck.provider(
                        UserModule_ProvideDeleteCardUseCaseFactory.create(
                                builder.userModule,
                                provideUserRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for MarkUserContentCompletions]
        this.markUserContentCompletionsProvider =
                DoubleCheck.provider(
                        CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(
                                builder.cardModule,
                                provideCardRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for MarkUserContentInCompletions]
        this.markUserContentInCompletionsProvider =
                MarkUserContentInCompletions_Factory.create(
                        MembersInjectors.<MarkUserContentInCompletions>noOp(),
                        provideCardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThread);

        // Dagger : [Bindings for PostContentRating]
        this.postContentRatingProvider =
                DoubleCheck.provider(
                        CardModule_ProvidePostContentRatingUseCaseFactory.create(
                                builder.cardModule,
                                provideCardRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for PromoteCardUseCase]
        this.promoteCardUseCaseProvider =
                DoubleCheck.provider(
                        CardModule_ProvidePromoteCardUseCaseFactory.create(
                                builder.cardModule,
                                provideCardRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for UnPromoteCardUseCase]
        this.unPromoteCardUseCaseProvider =
                DoubleCheck.provider(
                        CardModule_ProvideUnPromoteCardUseCaseFactory.create(
                                builder.cardModule,
                                provideCardRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThread));

        // Dagger : [Bindings for PathwayRepository]
        Provider<PathwayRepository> pathwayRepositoryProvider = new Factory<PathwayRepository>() {
            // Only GetPathwayDetail reads this repository.
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public PathwayRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getPathwayRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Dagger : [Bindings for GetPathwayDetail]
        this.getPathwayDetailProvider =
                GetPathwayDetail_Factory.create(
                        MembersInjectors.<GetPathwayDetail>noOp(),
                        pathwayRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThread);

        // Dagger : [Bindings for OfflineAccessRepository]
        Provider<OfflineAccessRepository> offlineAccessRepositoryProvider = new Factory<OfflineAccessRepository>() {
            // Only OfflineContentUseCase reads this repository.
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public OfflineAccessRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getOfflineAccessRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Built by the type's own factory with a no-op members injector, so no field injection
        // follows construction. Because it has no DoubleCheck wrapper, this component caches
        // nothing for it.
        this.offlineContentUseCaseProvider =
                OfflineContentUseCase_Factory.create(
                        MembersInjectors.<OfflineContentUseCase>noOp(),
                        offlineAccessRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThread);

        // Dagger : [Bindings for SmartSearchRepository]
        Provider<SmartSearchRepository> smartSearchRepositoryProvider = new Factory<SmartSearchRepository>() {
            // One repository provider backs both smart search use cases below, but neither use
            // case is cached here.
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public SmartSearchRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getSmartSearchRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Assigned before getCardListFromCardIdsUseCaseProvider, and it precedes that provider in
        // the argument list to SearchPresenter_Factory as well.
        this.internalSearchUseCaseProvider =
                InternalSearchUseCase_Factory.create(
                        MembersInjectors.<InternalSearchUseCase>noOp(),
                        smartSearchRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThread);

        // Uses the same smart search repository provider and the same no-op injector pattern as
        // the search use case above.
        this.getCardListFromCardIdsUseCaseProvider =
                GetCardListFromCardIdsUseCase_Factory.create(
                        MembersInjectors.<GetCardListFromCardIdsUseCase>noOp(),
                        smartSearchRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThread);

        // Dagger : [Bindings for LearningQueueRepository]
        Provider<LearningQueueRepository> learningQueueRepositoryProvider = new Factory<LearningQueueRepository>() {
            // Only BookmarkSmartBitesList reads this repository.
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public LearningQueueRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getLearningQueueRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The last use case provider built. It must exist before SearchPresenter_Factory.create
        // captures it on the next statement.
        this.bookmarkSmartBitesListProvider =
                BookmarkSmartBitesList_Factory.create(
                        MembersInjectors.<BookmarkSmartBitesList>noOp(),
                        learningQueueRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThread);

        // Passes 24 providers by position in the order SearchPresenter_Factory.create declares
        // them. The presenter gets the DoubleCheck-cached CardModule MarkUserContentCompletions
        // (15th) and the uncached MarkUserContentInCompletions (16th).
        this.searchPresenterProvider =
                SearchPresenter_Factory.create(getFeedCustomTabCardList,
                        getFeedCustomChannelList,
                        followUserProvider,
                        unFollowUserProvider,
                        likeCardProvider,
                        unLikeCardProvider,
                        postPollCardOptionProvider,
                        bookmarkCardProvider,
                        followChannelProvider,
                        getCardProvider,
                        unFollowChannelProvider,
                        unBookmarkCardProvider,
                        dismissCardProvider,
                        deleteCardProvider,
                        markUserContentCompletionsProvider,
                        markUserContentInCompletionsProvider,
                        postContentRatingProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        getPathwayDetailProvider,
                        offlineContentUseCaseProvider,
                        internalSearchUseCaseProvider,
                        getCardListFromCardIdsUseCaseProvider,
                        bookmarkSmartBitesListProvider);

        // Unscoped instance, separate from the CardModule binding, used by MarkAsCompletePresenter
        this.unscopedMarkUserContentCompletionsProvider =
                MarkUserContentCompletions_Factory.create(
                        MembersInjectors.<MarkUserContentCompletions>noOp(),
                        provideCardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThread);

        // Takes the uncached completion provider and the same in-completion provider object
        // SearchPresenter holds. Neither is wrapped in DoubleCheck, so this component does not
        // force the two presenters to share those use cases.
        this.markAsCompletePresenterProvider =
                MarkAsCompletePresenter_Factory.create(unscopedMarkUserContentCompletionsProvider, markUserContentInCompletionsProvider);

        // Built from the ActivityModule binding and cached, so repeated fragment injections reuse
        // one analytics service.
        this.provideGalvaTroAnalyticsServiceImplProvider =
                DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));

        // Arguments follow SearchAllFragment_MembersInjector.create's order: the EventBus, the two
        // presenter providers, then the analytics service.
        this.searchAllFragmentMembersInjector = SearchAllFragment_MembersInjector.create(eventBus, searchPresenterProvider, markAsCompletePresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
    }

    @Override
    public Activity getActivity() {
        // Always the cached Activity from ActivityModule, created on the first call.
        return activityProvider.get();
    }

    @Override
    public void inject(SearchAllFragment searchAllFragment) {
        // Fills the fragment's injected members from four providers. The EventBus and analytics
        // service are cached per component, while both presenters come from uncached providers on
        // every call.
        this.searchAllFragmentMembersInjector.injectMembers(searchAllFragment);
    }

    /**
     * Builder used to create instances of {@link SearchComponent}.
     * {@link ActivityModule} and {@link ApplicationComponent} must be set before {@link #build()}.
     */
    @Override
    public void inject(EdBotActivity edBotActivity) {
        // The cast makes Java choose the ApplicationComponent.inject(BaseActivity) overload at
        // compile time, so the activity receives only what that overload injects. None of this
        // component's own providers are used.
        applicationComponent.inject((BaseActivity) edBotActivity);
    }

    @Override
    public void inject(LoginToOrgActivity loginToOrgActivity) {
        // Delegates through the BaseActivity overload in the same way as the EdBotActivity method.
        applicationComponent.inject((BaseActivity) loginToOrgActivity);
    }

    @Override
    public void inject(LoginViaEnterpriseSSOActivity loginViaEnterpriseSSOActivity) {
        // Delegates through the BaseActivity overload in the same way as the EdBotActivity method.
        applicationComponent.inject((BaseActivity) loginViaEnterpriseSSOActivity);
    }

    @Override
    public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
        // With no cast, Java binds this call to the most specific ApplicationComponent.inject
        // overload that accepts a DetailCardV2BaseActivity. That may differ from the BaseActivity
        // overload the sibling methods use.
        applicationComponent.inject(detailCardV2BaseActivity);
    }

    @Override
    public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
        // Delegates through the BaseActivity overload in the same way as the EdBotActivity method.
        applicationComponent.inject((BaseActivity) darkThemeSettingActivity);
    }

    @Override
    public void inject(CoursewareActivity coursewareActivity) {
        // Delegates through the BaseActivity overload in the same way as the EdBotActivity method.
        applicationComponent.inject((BaseActivity) coursewareActivity);
    }

    @Override
    public void inject(CourseContentItemActivity courseContentItemActivity) {
        // Delegates through the BaseActivity overload in the same way as the EdBotActivity method.
        applicationComponent.inject((BaseActivity) courseContentItemActivity);
    }

    /**
     * A plain mutable holder with no synchronization, where each setter overwrites the earlier
     * value. build() can be called more than than once, and each call creates an independent
     * component from the fields as they stand at that moment.
     */
    public static final class Builder {

        /**
         * Required, because build() throws an IllegalStateException if it is still null.
         */
        private ActivityModule activityModule;

        /**
         * Optional, because build() stores a new CardModule() here if it is unset.
         */
        private CardModule cardModule;

        /**
         * Optional, because build() stores a new ChannelModule() here if it is unset.
         */
        private ChannelModule channelModule;

        /**
         * Optional, because build() stores a new FeaturedCardModule() here if it is unset.
         */
        private FeaturedCardModule featuredCardModule;

        /**
         * Optional, because build() stores a new UserModule() here if it is unset.
         */
        private UserModule userModule;

        /**
         * Required, and checked last in build(). Every repository, the thread executor and the
         * post-execution thread come from it.
         */
        private ApplicationComponent applicationComponent;

        /**
         * Private, so the only way in is DaggerSearchComponent.builder().
         */
        private Builder() {
        }

        /**
         * A null argument throws a NullPointerException. Otherwise the module is not stored and
         * the builder is returned for chaining, so the built component is the same with or without
         * this call.
         */
        @Deprecated
        public Builder searchModule(SearchModule searchModule) {
            Preconditions.checkNotNull(searchModule);
            return this;
        }

        /**
         * Required to provide the {@link Activity}; {@link #build()} fails without it.
         */
        public Builder activityModule(ActivityModule activityModule) {
            // Rejects null immediately, so a missing ActivityModule shows up either here or as the
            // IllegalStateException from build().
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Rejects null. Leaving this unset is allowed, since build() creates a default CardModule.
         */
        public Builder cardModule(CardModule cardModule) {
            this.cardModule = Preconditions.checkNotNull(cardModule);
            return this;
        }

        /**
         * Same contract as searchModule(): a null check, nothing stored, and the builder returned.
         */
        @Deprecated
        public Builder courseModule(CourseModule courseModule) {
            Preconditions.checkNotNull(courseModule);
            return this;
        }

        /**
         * Rejects null. Leaving this unset is allowed, since build() creates a default
         * ChannelModule.
         */
        public Builder channelModule(ChannelModule channelModule) {
            this.channelModule = Preconditions.checkNotNull(channelModule);
            return this;
        }

        /**
         * Rejects null. Leaving this unset is allowed, since build() creates a default
         * FeaturedCardModule.
         */
        public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
            this.featuredCardModule = Preconditions.checkNotNull(featuredCardModule);
            return this;
        }

        /**
         * Same contract as searchModule(): a null check, nothing stored, and the builder returned.
         */
        @Deprecated
        public Builder pathwayModule(PathwayModule pathwayModule) {
            Preconditions.checkNotNull(pathwayModule);
            return this;
        }

        /**
         * Rejects null. Leaving this unset is allowed, since build() creates a default UserModule.
         */
        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        /**
         * Same contract as searchModule(): a null check, nothing stored, and the builder returned.
         */
        @Deprecated
        public Builder userAssignmentModule(UserAssignmentModule userAssignmentModule) {
            Preconditions.checkNotNull(userAssignmentModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Rejects null at once. There is no default for it, so build() fails if this is never
            // called.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * ActivityModule is checked before the defaults and ApplicationComponent after them. So
         * builder().activityModule(m).build() first writes default User, FeaturedCard, Channel and
         * Card modules into the builder, then throws for the missing ApplicationComponent. Those
         * defaults stay in the builder, so a later build() reuses the same module instances.
         */
        public SearchComponent build() {
            if (activityModule == null) {
                // The message uses the class's canonical name followed by " must be set", naming
                // the missing part.
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (userModule == null) {
                // The default is written back into the builder rather than into a local variable,
                // because initialize() reads builder.userModule directly.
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
            if (applicationComponent == null) {
                // Reached only after the optional modules have been defaulted, and the
                // ApplicationComponent has no default to fall back on.
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself, and initialize() reads its fields directly. Every field
            // initialize() uses is non-null by this point.
            return new DaggerSearchComponent(this);
        }
    }
}
