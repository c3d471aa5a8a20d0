/*
 * Builds and holds the object graph that gives the poll and quiz detail fragments their
 * presenters, event bus and analytics service. It also serves the card footer, comment list,
 * rating container and group/channel bottom sheet pieces shown on those screens. The Builder
 * collects the modules and the application component and fills in default modules, then the
 * private constructor runs initialize. initialize assigns every provider field in dependency
 * order, so each factory receives providers that are already set. Most providers here build a
 * fresh object on each get(); those wrapped in DoubleCheck keep one instance for the life of this
 * component, so every fragment injected by it shares them.
 */
package com.galvatro.feature.pollQuizDetailV2.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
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
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList_Factory;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_EventBusFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideCardStartedUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule_ProvideGroupDetailsFactory;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.presenter.CardCommentListPresenter;
import com.galvatro.feature.card.presenter.CardCommentListPresenter_Factory;
import com.galvatro.feature.card.presenter.CardContentRatingContainerPresenter;
import com.galvatro.feature.card.presenter.CardContentRatingContainerPresenter_Factory;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter_Factory;
import com.galvatro.feature.card.presenter.CardFooterPresenter;
import com.galvatro.feature.card.presenter.CardFooterPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment;
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.pollQuizDetailV2.di.module.PollDetailV2Module;
import com.galvatro.feature.pollQuizDetailV2.di.module.PollDetailV2Module_ProvideDownloadReportUseCaseFactory;
import com.galvatro.feature.pollQuizDetailV2.di.module.PollDetailV2Module_ProvidePostPollCardOptionUseCaseFactory;
import com.galvatro.feature.pollQuizDetailV2.di.module.PollDetailV2Module_ProvideSubmitQuizUseCaseFactory;
import com.galvatro.feature.pollQuizDetailV2.presenter.PollDetailV2Presenter;
import com.galvatro.feature.pollQuizDetailV2.presenter.PollDetailV2Presenter_Factory;
import com.galvatro.feature.pollQuizDetailV2.presenter.QuizDetailV2Presenter;
import com.galvatro.feature.pollQuizDetailV2.presenter.QuizDetailV2Presenter_Factory;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment_MembersInjector;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * Wires the poll and quiz detail V2 screens opened on their own (PollQuizDetailV2Activity). The
 * whole provider graph is built once in the constructor, and the inject methods only apply it to
 * fragments. Repositories and the two threads come from ApplicationComponent; the submit-quiz and
 * post-poll-option use cases are scoped to this component by PollDetailV2Module.
 */
public final class DaggerPollQuizDetailV2Component implements PollQuizDetailV2Component {

    /**
     * Feeds GetCard, ContentAnalyticsUseCase and CardStartedUseCase. Like the other repository
     * providers, it keeps no copy and asks ApplicationComponent on each get().
     */
    private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

    /**
     * Every use case built in initialize takes this provider and the post-execution thread
     * provider, so all of them run their work and deliver results on the same pair of threads
     * taken from ApplicationComponent.
     */
    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * GetCard, ContentAnalyticsUseCase, DeleteCard, the promote pair, CardStartedUseCase,
     * DismissAssignmentUseCase, JourneyPathwayAnalyticsUseCase and GetCardSubscriptionUseCase all
     * go into both the poll and the quiz presenter. None is cached, so each presenter gets its own
     * instances.
     */
    private Provider<GetCard> getCardProvider;

    private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<DeleteCard> deleteCardProvider;

    private Provider<CardRepository> cardRepositoryProvider;

    private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

    private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

    private Provider<CardStartedUseCase> cardStartedUseCaseProvider;

    /**
     * Built alongside the common card providers but consumed only by the rating container
     * presenter.
     */
    private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

    private Provider<AssignmentRepository> assignmentRepositoryProvider;

    private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

    private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

    private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

    /**
     * Not wrapped in DoubleCheck, so each fragment injection asks CardDetailCommonModule for the
     * bus again. Whether that yields one shared bus depends on the module method.
     */
    private Provider<EventBus> eventBusProvider;

    /**
     * Cached per component: the poll and quiz fragments injected by one component receive the same
     * analytics service object.
     */
    private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

    private Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider;

    /**
     * Cached per component, so every PollDetailV2Presenter created here posts poll options through
     * one shared use case instance.
     */
    private Provider<PostPollCardOption> postPollCardOptionProvider;

    /**
     * Unscoped, so each injectPollDetailV2Fragment call creates a new presenter. Only its cached
     * dependencies are shared between presenters.
     */
    private Provider<PollDetailV2Presenter> pollDetailV2PresenterProvider;

    private MembersInjector<PollDetailV2Fragment> pollDetailV2FragmentMembersInjector;

    private Provider<SubmitQuizUseCase> submitQuizUseCaseProvider;

    /**
     * Not cached, unlike the submit-quiz provider, so each quiz presenter gets its own report
     * download use case.
     */
    private Provider<DownloadReportUseCase> downloadReportUseCaseProvider;

    private Provider<QuizDetailV2Presenter> quizDetailV2PresenterProvider;

    private MembersInjector<QuizDetailV2Fragment> quizDetailV2FragmentMembersInjector;

    private Provider<GetUser> getUserProvider;

    private Provider<PostContentRating> postContentRatingProvider;

    private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

    private Provider<CommentsRepository> commentsRepositoryProvider;

    private Provider<GetCardCommentList> getCardCommentListProvider;

    private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

    /**
     * This like/unlike pair serves the comment list presenter and is built through constructor
     * factories. The footer has a separate pair built from CardFooterModule, so a change to one
     * path does not reach the other.
     */
    private Provider<LikeCard> likeCardProvider;

    private Provider<UnLikeCard> unLikeCardProvider;

    private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

    private MembersInjector<CardDetailCommentListFragment>
            cardDetailCommentListFragmentMembersInjector;

    /**
     * The footer providers all come from CardFooterModule methods, and each get() calls the module
     * again.
     */
    private Provider<GetUserSuggestionList> footerUserSuggestionListProvider;

    private Provider<LikeCard> footerLikeCardProvider;

    private Provider<UnLikeCard> footerUnLikeCardProvider;

    private Provider<PostCardComment> postCardCommentProvider;

    private Provider<BookmarkCard> footerBookmarkCardProvider;

    private Provider<UnBookmarkCard> footerUnBookmarkCardProvider;

    private Provider<CardFooterPresenter> cardFooterPresenterProvider;

    private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

    private Provider<CardContentRatingContainerPresenter>
            cardContentRatingContainerPresenterProvider;

    private MembersInjector<CardContentRatingContainerFragment>
            cardContentRatingContainerFragmentMembersInjector;

    /**
     * Shared by the group details use case and the group member list use case of the bottom sheet.
     */
    private Provider<GroupListRepository> groupListRepositoryProvider;

    private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

    private Provider<ChannelRepository> channelRepositoryProvider;

    private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

    private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

    private Provider<FollowUser> followUserProvider;

    private Provider<UnFollowUser> unFollowUserProvider;

    private Provider<CardDetailGroupChannelBottomSheetPresenter>
            cardDetailGroupChannelBottomSheetPresenterProvider;

    private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
            groupChannelBottomSheetWrapperMembersInjector;

    /**
     * Private, so the only way in is builder().build(). After initialize returns, every provider
     * and injector field is non-null.
     */
    private DaggerPollQuizDetailV2Component(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a new, empty Builder on each call. Builders are not shared, so two callers cannot
     * mix their modules.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each create call and each DoubleCheck wrapper takes the provider object
     * held in a field at that moment, so reading a field before it is assigned would pass null
     * into the factory. For example, the GetCard factory needs the repository, executor and
     * post-execution providers assigned before it. Any new provider must be placed after
     * everything it depends on.
     */
    private void initialize(final Builder builder) {
        // The anonymous factory copies builder.applicationComponent into its own field when it is
        // created. build() has already rejected a null component, so that field is set. On each
        // get() it calls getDetailedCardRepository(), and a null result makes
        // Preconditions.checkNotNull throw NullPointerException with the given message.
        this.detailedCardRepositoryProvider =
                new Factory<DetailedCardRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public DetailedCardRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getDetailedCardRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Same pattern as the repository factory: read through ApplicationComponent on each get(),
        // with null rejected at that call rather than at build time.
        this.threadExecutorProvider =
                new Factory<ThreadExecutor>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public ThreadExecutor get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getThreadExecutor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };


        // Paired with the executor in every use-case factory below. The result thread is a
        // separate dependency from the thread that does the work.
        this.getPostExecutionThreadProvider =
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

        // The module factory calls CardDetailCommonModule's provider method on each get(), passing
        // it the current values of the three providers.
        this.getCardProvider =
                CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
                        builder.cardDetailCommonModule,
                        detailedCardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        // Built from the same detailed card repository as GetCard, but it is a separate object
        // used only by the two detail presenters.
        this.contentAnalyticsUseCaseProvider =
                CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
                        builder.cardDetailCommonModule,
                        detailedCardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        // Backs DeleteCard, GetCardSubscriptionUseCase, GetUser, the footer user suggestion list
        // and the follow/unfollow pair.
        this.userRepositoryProvider =
                new Factory<UserRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public UserRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getUserRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };


        // DeleteCard is built on the user repository, not the card repository; the module method
        // decides which repository it needs.
        this.deleteCardProvider =
                CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
                        builder.cardDetailCommonModule,
                        userRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        // The card repository backs the most use cases here, including the poll, quiz, rating,
        // like and bookmark ones.
        this.cardRepositoryProvider =
                new Factory<CardRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public CardRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getCardRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };


        // Promote and unpromote come from the same module with the same three inputs; they differ
        // only in the module method called.
        this.promoteCardUseCaseProvider =
                CardDetailCommonModule_ProvidePromoteCardUseCaseFactory.create(
                        builder.cardDetailCommonModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        this.unPromoteCardUseCaseProvider =
                CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory.create(
                        builder.cardDetailCommonModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        this.cardStartedUseCaseProvider =
                CardDetailCommonModule_ProvideCardStartedUseCaseFactory.create(
                        builder.cardDetailCommonModule,
                        detailedCardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Taken from CardRatingContainerModule even though it sits among the common card
        // providers. The rating container presenter is its only consumer.
        this.markUserContentCompletionsProvider =
                CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
                        builder.cardRatingContainerModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        this.assignmentRepositoryProvider =
                new Factory<AssignmentRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public AssignmentRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getAssignmentRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };


        // A constructor factory with a no-op members injector: each get() builds a new
        // DismissAssignmentUseCase and sets no fields after construction.
        this.dismissAssignmentUseCaseProvider =
                DismissAssignmentUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        assignmentRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        this.contentAnalyticRepositoryProvider =
                new Factory<ContentAnalyticRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public ContentAnalyticRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getContentAnalyticRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The arguments follow the factory's own parameter order, threads before repository. This
        // differs from most use cases here, so copying a neighbouring call would not type-check.
        this.journeyPathwayAnalyticsUseCaseProvider =
                JourneyPathwayAnalyticsUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        contentAnalyticRepositoryProvider);

        // Only the module is passed; the event bus has no dependencies inside this graph.
        this.eventBusProvider =
                CardDetailCommonModule_EventBusFactory.create(builder.cardDetailCommonModule);

        // DoubleCheck builds the service on the first get() under a lock and returns that same
        // object on every later get() of this component. The module used is the one build()
        // required to be set.
        this.galvaTroAnalyticsServiceProvider =
                DoubleCheck.provider(
                        ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                                builder.activityModule));


        // Goes into both detail presenters, which fetch the card's subscription through the user
        // repository.
        this.getCardSubscriptionUseCaseProvider =
                GetCardSubscriptionUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Scoped like the analytics service: one PostPollCardOption per component, shared by every
        // poll presenter it creates.
        this.postPollCardOptionProvider =
                DoubleCheck.provider(
                        PollDetailV2Module_ProvidePostPollCardOptionUseCaseFactory.create(
                                builder.pollDetailV2Module,
                                cardRepositoryProvider,
                                threadExecutorProvider,
                                getPostExecutionThreadProvider));


        // The poll-specific use case comes first, followed by the ten common card use cases. For
        // example, injecting two PollDetailV2Fragments from one component gives two presenters
        // that share one PostPollCardOption but hold different GetCard instances.
        this.pollDetailV2PresenterProvider =
                PollDetailV2Presenter_Factory.create(
                        MembersInjectors.noOp(),
                        postPollCardOptionProvider,
                        getCardProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        cardStartedUseCaseProvider,
                        dismissAssignmentUseCaseProvider,
                        journeyPathwayAnalyticsUseCaseProvider,
                        getCardSubscriptionUseCaseProvider);


        // The argument order (bus, presenter, analytics) follows this injector's create signature.
        // The quiz injector below takes the presenter first.
        this.pollDetailV2FragmentMembersInjector =
                PollDetailV2Fragment_MembersInjector.create(
                        this.eventBusProvider,
                        this.pollDetailV2PresenterProvider,
                        this.galvaTroAnalyticsServiceProvider);

        // Cached like the poll option use case, so all quiz presenters from this component submit
        // answers through one instance.
        this.submitQuizUseCaseProvider =
                DoubleCheck.provider(
                        PollDetailV2Module_ProvideSubmitQuizUseCaseFactory.create(
                                builder.pollDetailV2Module,
                                cardRepositoryProvider,
                                threadExecutorProvider,
                                getPostExecutionThreadProvider));

        // The module factory takes the threads before the repository, matching the order of the
        // module method's parameters.
        this.downloadReportUseCaseProvider =
                PollDetailV2Module_ProvideDownloadReportUseCaseFactory.create(
                        builder.pollDetailV2Module,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider,
                        cardRepositoryProvider);

        // Same common card use cases as the poll presenter, with submit and report download in
        // front. The presenter itself is not cached.
        this.quizDetailV2PresenterProvider =
                QuizDetailV2Presenter_Factory.create(
                        MembersInjectors.noOp(),
                        submitQuizUseCaseProvider,
                        downloadReportUseCaseProvider,
                        getCardProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        cardStartedUseCaseProvider,
                        dismissAssignmentUseCaseProvider,
                        journeyPathwayAnalyticsUseCaseProvider,
                        getCardSubscriptionUseCaseProvider);


        // The presenter comes before the bus here, unlike the poll injector. Each injection pulls
        // a new presenter and the cached analytics service.
        this.quizDetailV2FragmentMembersInjector =
                QuizDetailV2Fragment_MembersInjector.create(
                        this.quizDetailV2PresenterProvider,
                        this.eventBusProvider,
                        this.galvaTroAnalyticsServiceProvider);


        // GetUser is used only by the rating container presenter.
        this.getUserProvider =
                GetUser_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Rating, completion, incompletion and GetUser together form the rating container
        // presenter's four inputs, in that order.
        this.postContentRatingProvider =
                CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory.create(
                        builder.cardRatingContainerModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.markUserContentInCompletionsProvider =
                MarkUserContentInCompletions_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        // Shared by the comment list query, the comment delete use case and the footer's
        // post-comment use case.
        this.commentsRepositoryProvider =
                new Factory<CommentsRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public CommentsRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getCommentsRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };


        this.getCardCommentListProvider =
                GetCardCommentList_Factory.create(
                        MembersInjectors.noOp(),
                        commentsRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Cached per component, so every comment list presenter created here deletes comments
        // through one instance.
        this.deleteCardCommentUseCaseProvider =
                DoubleCheck.provider(
                        CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                                builder.commentModule,
                                commentsRepositoryProvider,
                                threadExecutorProvider,
                                getPostExecutionThreadProvider));

        this.likeCardProvider =
                LikeCard_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        this.unLikeCardProvider =
                UnLikeCard_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        // A new comment list presenter on each get(). Of its four use cases, only the delete use
        // case is shared.
        this.cardCommentListPresenterProvider =
                CardCommentListPresenter_Factory.create(
                        getCardCommentListProvider,
                        deleteCardCommentUseCaseProvider,
                        likeCardProvider,
                        unLikeCardProvider);


        // Injects only the presenter; the comment list fragment takes nothing else from this
        // graph.
        this.cardDetailCommentListFragmentMembersInjector =
                CardDetailCommentListFragment_MembersInjector.create(
                        this.cardCommentListPresenterProvider);

        // Each footer use case calls a CardFooterModule method on every get(), so each footer
        // presenter gets fresh instances.
        this.footerUserSuggestionListProvider =
                CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                        builder.cardFooterModule,
                        userRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        this.footerLikeCardProvider =
                CardFooterModule_ProvideLikCardUseCaseFactory.create(
                        builder.cardFooterModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        this.footerUnLikeCardProvider =
                CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
                        builder.cardFooterModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        // Posting a comment goes through the comments repository, unlike the other footer actions,
        // which use the card repository.
        this.postCardCommentProvider =
                CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
                        builder.cardFooterModule,
                        commentsRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        this.footerBookmarkCardProvider =
                CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
                        builder.cardFooterModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        this.footerUnBookmarkCardProvider =
                CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
                        builder.cardFooterModule,
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Six inputs in the order the presenter factory expects: suggestions, like, unlike,
        // comment, bookmark, unbookmark.
        this.cardFooterPresenterProvider =
                CardFooterPresenter_Factory.create(
                        footerUserSuggestionListProvider,
                        footerLikeCardProvider,
                        footerUnLikeCardProvider,
                        postCardCommentProvider,
                        footerBookmarkCardProvider,
                        footerUnBookmarkCardProvider);


        this.cardDetailFooterFragmentMembersInjector =
                CardDetailFooterFragment_MembersInjector.create(this.cardFooterPresenterProvider);

        // None of these four inputs is cached, so each rating container fragment injection yields
        // a fully separate presenter and use cases.
        this.cardContentRatingContainerPresenterProvider =
                CardContentRatingContainerPresenter_Factory.create(
                        postContentRatingProvider,
                        markUserContentCompletionsProvider,
                        markUserContentInCompletionsProvider,
                        getUserProvider);


        this.cardContentRatingContainerFragmentMembersInjector =
                CardContentRatingContainerFragment_MembersInjector.create(
                        this.cardContentRatingContainerPresenterProvider);

        // Same read-through pattern as the other ApplicationComponent repositories, with null
        // rejected on each get().
        this.groupListRepositoryProvider =
                new Factory<GroupListRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public GroupListRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getGroupListRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The group details use case comes from CardRatingContainerModule, not from a group
        // module, and is consumed only by the bottom sheet presenter.
        this.getGroupDetailsUseCaseProvider =
                CardRatingContainerModule_ProvideGroupDetailsFactory.create(
                        builder.cardRatingContainerModule,
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        this.channelRepositoryProvider =
                new Factory<ChannelRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public ChannelRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };


        // Channel info, group members and follow/unfollow are all constructor factories, so each
        // bottom sheet presenter gets new instances.
        this.getChannelInfoUseCaseProvider =
                GetChannelInfoUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        channelRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        this.getAllGroupMemberListUseCaseProvider =
                GetAllGroupMemberListUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        this.followUserProvider =
                FollowUser_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);


        this.unFollowUserProvider =
                UnFollowUser_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        getPostExecutionThreadProvider);

        // Five inputs: group details, channel info, member list, follow and unfollow, in the order
        // the presenter factory takes them.
        this.cardDetailGroupChannelBottomSheetPresenterProvider =
                CardDetailGroupChannelBottomSheetPresenter_Factory.create(
                        getGroupDetailsUseCaseProvider,
                        getChannelInfoUseCaseProvider,
                        getAllGroupMemberListUseCaseProvider,
                        followUserProvider,
                        unFollowUserProvider);

        // The injector targets the nested GroupChannelBottomSheetWrapper type, not the bottom
        // sheet fragment itself.
        this.groupChannelBottomSheetWrapperMembersInjector =
                CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
                        .create(this.cardDetailGroupChannelBottomSheetPresenterProvider);
    }

    /**
     * Each inject method fills the target's injected fields from the providers at call time.
     * Calling it again on the same object overwrites those fields with new unscoped objects.
     */
    @Override
    public void injectGroupChannelBottomSheetWrapper(
            CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper groupChannelBottomSheetWrapper) {
        this.groupChannelBottomSheetWrapperMembersInjector.injectMembers(groupChannelBottomSheetWrapper);
    }

    /**
     * The footer fragment gets a new CardFooterPresenter on each call.
     */
    @Override
    public void injectCardDetailFooterFragment(CardDetailFooterFragment cardDetailFooterFragment) {
        this.cardDetailFooterFragmentMembersInjector.injectMembers(cardDetailFooterFragment);
    }

    /**
     * The comment list fragment gets a new presenter on each call, but the delete use case inside
     * it is shared.
     */
    @Override
    public void injectCardDetailCommentListFragment(CardDetailCommentListFragment cardDetailCommentListFragment) {
        this.cardDetailCommentListFragmentMembersInjector.injectMembers(cardDetailCommentListFragment);
    }

    /**
     * The rating container fragment gets a new presenter together with fresh rating and completion
     * use cases.
     */
    @Override
    public void injectCardContentRatingContainerFragment(CardContentRatingContainerFragment cardContentRatingContainerFragment) {
        this.cardContentRatingContainerFragmentMembersInjector.injectMembers(cardContentRatingContainerFragment);
    }

    /**
     * The quiz fragment gets a new presenter plus the event bus and the cached analytics service.
     */
    @Override
    public void injectQuizDetailV2Fragment(QuizDetailV2Fragment fragment) {
        this.quizDetailV2FragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The poll fragment receives the same three kinds of values as the quiz fragment, wired
     * through its own injector.
     */
    @Override
    public void injectPollDetailV2Fragment(PollDetailV2Fragment fragment) {
        this.pollDetailV2FragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Collects the inputs for one component. Fields stay null until set or until build() fills in
     * defaults.
     */
    public static final class Builder {
        /**
         * Required: build() has no default for it, because the analytics service provider reads
         * it.
         */
        private ActivityModule activityModule;

        /**
         * Required as well: every repository, the executor and the post-execution thread are read
         * from it.
         */
        private ApplicationComponent applicationComponent;

        private CardDetailCommonModule cardDetailCommonModule;

        private PollDetailV2Module pollDetailV2Module;

        private CardRatingContainerModule cardRatingContainerModule;

        private CommentModule commentModule;

        private CardFooterModule cardFooterModule;

        private Builder() {
        }

        /**
         * Modules with no-argument constructors get a fresh default instance when not set, while
         * the activity module and application component must be supplied. For example,
         * builder().applicationComponent(app).activityModule(activity).build() succeeds with five
         * default modules. Leaving out applicationComponent throws IllegalStateException naming
         * ApplicationComponent.
         */
        public PollQuizDetailV2Component build() {
            if (this.cardDetailCommonModule == null) {
                this.cardDetailCommonModule = new CardDetailCommonModule();
            }
            if (this.pollDetailV2Module == null) {
                this.pollDetailV2Module = new PollDetailV2Module();
            }
            if (this.cardRatingContainerModule == null) {
                this.cardRatingContainerModule = new CardRatingContainerModule();
            }
            // This check runs after three defaults have already been stored. A build that throws
            // here leaves those defaults in the builder, and a later build() after setting the
            // module reuses them.
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (this.commentModule == null) {
                this.commentModule = new CommentModule();
            }
            if (this.cardFooterModule == null) {
                this.cardFooterModule = new CardFooterModule();
            }
            if (this.applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // The new component reads the builder's fields while it is constructed. Calling
            // build() again gives a separate component with its own DoubleCheck caches, but it
            // shares the builder's module instances.
            return new DaggerPollQuizDetailV2Component(this);
        }

        /**
         * Each setter rejects null with NullPointerException via checkNotNull and returns this for
         * chaining. A later call replaces the earlier value.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
            this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
            return this;
        }

        public Builder pollDetailV2Module(PollDetailV2Module pollDetailV2Module) {
            this.pollDetailV2Module = Preconditions.checkNotNull(pollDetailV2Module);
            return this;
        }

        public Builder cardRatingContainerModule(CardRatingContainerModule cardRatingContainerModule) {
            this.cardRatingContainerModule = Preconditions.checkNotNull(cardRatingContainerModule);
            return this;
        }

        public Builder commentModule(CommentModule commentModule) {
            this.commentModule = Preconditions.checkNotNull(commentModule);
            return this;
        }

        public Builder cardFooterModule(CardFooterModule cardFooterModule) {
            this.cardFooterModule = Preconditions.checkNotNull(cardFooterModule);
            return this;
        }

        /**
         * Required input. It is stored here and copied into each repository and thread factory
         * when initialize runs.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
