/*
 * Builds the object graph for the article detail screen and for the card footer, comment list,
 * rating container, group/channel bottom sheet and subscription dialog shown with it, using
 * Dagger's Provider, Factory, DoubleCheck and MembersInjector types. A Builder collects modules
 * and the parent ApplicationComponent, and build() fills in the modules that can be defaulted. The
 * private constructor then runs initialize(), which assigns every Provider field once, with each
 * dependency assigned before the providers that consume it. Repositories and the two threading
 * objects come from the parent component. Use cases are built from modules or constructor
 * factories on top of them, presenters are built from use cases, and MembersInjectors push
 * presenters and services into views. After construction the only entry points are the inject
 * methods, and each one hands its argument to one prepared injector.
 */
package com.galvatro.feature.articleDetailV2.di.component;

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
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.ScormConsumptionUseCase;
import com.galvatro.domain.feature.card.interactor.ScormConsumptionUseCase_Factory;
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
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure_Factory;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase_Factory;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.domain.feature.user.interactor.CancelUserSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.CancelUserSubscriptionUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.GetSubscriptionUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.RenewUserSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.RenewUserSubscriptionUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.UserSubscriptionHistoryUseCase;
import com.galvatro.domain.feature.user.interactor.UserSubscriptionHistoryUseCase_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.articleDetailV2.presenter.ArticleDetailV2Presenter;
import com.galvatro.feature.articleDetailV2.presenter.ArticleDetailV2Presenter_Factory;
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment;
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment_MembersInjector;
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
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule;
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MySubscriptionTabPresenter;
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MySubscriptionTabPresenter_Factory;
import com.galvatro.feature.userProfileV2.view.fragment.SubscriptionPlansBottomSheetDialog;
import com.galvatro.feature.userProfileV2.view.fragment.SubscriptionPlansBottomSheetDialog_MembersInjector;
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
 * Implements ArticleDetailV2Component by holding one Provider or MembersInjector per binding.
 * Every field is written only inside initialize(), which the private constructor runs, so an
 * instance is fully wired before any inject method can reach it. The only way to create an
 * instance is builder() followed by build().
 */
public final class DaggerArticleDetailV2Component implements ArticleDetailV2Component {


    /**
     * Declared first but assigned near the end of initialize(), after the four use-case providers
     * its factory needs. The order of field declarations has no effect on wiring; only the order
     * of assignments inside initialize() matters.
     */
    private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

    private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

    /**
     * Handed to every use-case factory in this component, so every use case built here gets
     * whatever ThreadExecutor the parent component returns at the moment that use case is built.
     */
    private Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Paired with threadExecutorProvider in each use-case factory. Like the other parent-backed
     * providers, it asks the parent component again on each get() rather than caching the result.
     */
    private Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Shared with contentAnalyticsUseCaseProvider and cardStartedUseCaseProvider, because all
     * three read from detailedCardRepositoryProvider.
     */
    private Provider<GetCard> getCardUseCaseProvider;

    private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

    private Provider<UserRepository> userRepositoryProvider;

    /**
     * Built from the user repository rather than from cardRepositoryProvider, following the
     * parameters of the CardDetailCommonModule method behind it.
     */
    private Provider<DeleteCard> deleteCardUseCaseProvider;

    private Provider<CardRepository> cardRepositoryProvider;

    private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

    private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

    private Provider<CardStartedUseCase> cardStartedUseCaseProvider;

    private Provider<AssignmentRepository> assignmentRepositoryProvider;

    private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

    private Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

    /**
     * Wrapped in DoubleCheck in initialize(). The module method runs on the first get(), and every
     * later get() on this component returns that same instance, so every ArticleDetailV2Presenter
     * built here shares it.
     */
    private Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider;

    private Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider;

    private Provider<CourseRepository> courseRepositoryProvider;

    private Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureUseCaseProvider;

    private Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider;

    private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

    private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

    private Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider;

    /**
     * Not memoized. Each get() builds a new presenter through ArticleDetailV2Presenter_Factory, so
     * each ArticleDetailV2Fragment injected by this component gets its own presenter.
     */
    private Provider<ArticleDetailV2Presenter> articleDetailV2PresenterProvider;

    /**
     * Supplied by CardDetailCommonModule with no DoubleCheck around it, so whether fragments share
     * one EventBus is decided entirely by that module's method.
     */
    private Provider<EventBus> eventBusProvider;

    private Provider<WebRiskRepository> webRiskRepositoryProvider;

    private Provider<WebRiskUseCase> webRiskUseCaseProvider;

    /**
     * Fills the fields of a WebRiskMiddleware after WebRiskMiddleware_Factory constructs it. The
     * middleware's own dependencies therefore arrive by members injection rather than through its
     * constructor.
     */
    private MembersInjector<WebRiskMiddleware> webRiskMiddlewareInjector;

    /**
     * Memoized with DoubleCheck, so one middleware, injected once, is shared by every
     * ArticleDetailV2Fragment that this component injects.
     */
    private Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

    /**
     * Memoized from ActivityModule, so all fragments injected by one component share a single
     * GalvaTroAnalyticsService instance.
     */
    private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

    /**
     * Carries the four providers an ArticleDetailV2Fragment receives: presenter, analytics
     * service, web-risk middleware and event bus.
     */
    private MembersInjector<ArticleDetailV2Fragment> articleDetailV2FragmentInjector;

    private Provider<CommentsRepository> commentsRepositoryProvider;

    private Provider<GetCardCommentList> getCardCommentListProvider;

    /**
     * Memoized through CommentModule, so every CardCommentListPresenter built by this component
     * receives the same delete-comment use case.
     */
    private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

    /**
     * One of two LikeCard bindings. This one is built by LikeCard_Factory with no members
     * injection and feeds only CardCommentListPresenter, while footerLikeCardUseCaseProvider comes
     * from CardFooterModule and feeds only CardFooterPresenter. Changing one binding does not
     * affect the other.
     */
    private Provider<LikeCard> likeCardProvider;

    /**
     * Counterpart of likeCardProvider for the comment list. The footer has its own UnLikeCard
     * binding in footerUnLikeCardUseCaseProvider.
     */
    private Provider<UnLikeCard> unLikeCardProvider;

    private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

    private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentInjector;

    private Provider<PostContentRating> postContentRatingUseCaseProvider;

    private Provider<MarkUserContentCompletions> markUserContentCompletionsUseCaseProvider;

    private Provider<MarkUserContentInCompletions> markUserContentInCompletionsUseCaseProvider;

    private Provider<GetUser> getUserUseCaseProvider;

    private MembersInjector<CardContentRatingContainerFragment> cardContentRatingContainerFragmentInjector;

    private Provider<GetUserSuggestionList> userSuggestionUseCaseProvider;

    /**
     * Module-provided LikeCard used only by CardFooterPresenter. It is separate from
     * likeCardProvider even though both read from cardRepositoryProvider.
     */
    private Provider<LikeCard> footerLikeCardUseCaseProvider;

    private Provider<UnLikeCard> footerUnLikeCardUseCaseProvider;

    private Provider<PostCardComment> postCardCommentUseCaseProvider;

    private Provider<BookmarkCard> bookmarkCardUseCaseProvider;

    private Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider;

    private Provider<CardFooterPresenter> cardFooterPresenterProvider;

    private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentInjector;

    private Provider<GroupListRepository> groupListRepositoryProvider;

    private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

    private Provider<ChannelRepository> channelRepositoryProvider;

    private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

    private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

    private Provider<FollowUser> followUserUseCaseProvider;

    private Provider<UnFollowUser> unFollowUserUseCaseProvider;

    /**
     * Not memoized, so each injected bottom-sheet wrapper gets a fresh presenter assembled from
     * the group, channel, member-list and follow use cases.
     */
    private Provider<CardDetailGroupChannelBottomSheetPresenter>
            cardDetailGroupChannelBottomSheetPresenterProvider;

    /**
     * Targets the nested GroupChannelBottomSheetWrapper type rather than
     * CardDetailGroupChannelBottomSheetFragment itself. The inject method for the bottom sheet
     * must therefore be called with a wrapper instance.
     */
    private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
            groupChannelBottomSheetWrapperInjector;

    private Provider<UserSubscriptionHistoryUseCase> userSubscriptionHistoryUseCaseProvider;

    private Provider<CancelUserSubscriptionUseCase> cancelUserSubscriptionUseCaseProvider;

    private Provider<RenewUserSubscriptionUseCase> renewUserSubscriptionUseCaseProvider;

    private Provider<GetSubscriptionUseCase> getSubscriptionUseCaseProvider;

    /**
     * The only presenter in this component wrapped in DoubleCheck. Two
     * SubscriptionPlansBottomSheetDialog instances injected by the same component receive one
     * shared presenter instance.
     */
    private Provider<UserProfileV2MySubscriptionTabPresenter>
            userProfileV2MySubscriptionTabPresenterProvider;

    private MembersInjector<SubscriptionPlansBottomSheetDialog>
            subscriptionPlansBottomSheetDialogInjector;

    /**
     * Private, so only Builder.build() can call it, and only after build() has checked the
     * required inputs and created defaults for the optional modules.
     */
    private DaggerArticleDetailV2Component(Builder builder) {
        initialize(builder);
    }

    /**
     * Starting point for creating this component. activityModule and applicationComponent must be
     * set on the returned Builder before build(), or build() throws IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns providers in dependency order. Each factory's create() receives the current values
     * of the provider fields, so a provider must be assigned before any line that passes it on.
     * Moving an assignment below its first use would pass null into that factory. The final
     * builder parameter lets the anonymous Factory classes copy the ApplicationComponent into
     * their own field when they are instantiated here.
     */
    private void initialize(final Builder builder) {

        // Adapts a parent-component getter into a Provider. The ApplicationComponent is read from
        // the builder once, when this anonymous class is instantiated, and the getter is then
        // called afresh on every get().
        this.detailedCardRepositoryProvider =
                new Factory<DetailedCardRepository>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public DetailedCardRepository get() {
                        // A null returned by the parent component stops here with a
                        // NullPointerException carrying this message instead of reaching a use
                        // case. The same guard repeats in every provider that reads from
                        // ApplicationComponent.
                        return Preconditions.checkNotNull(
                                applicationComponent.getDetailedCardRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Passed into every use-case factory below. For example, each time getCardUseCaseProvider
        // builds a GetCard, it calls get() here once, which in turn calls getThreadExecutor() on
        // the parent component once.
        this.threadExecutorProvider =
                new Factory<ThreadExecutor>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public ThreadExecutor get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getThreadExecutor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.postExecutionThreadProvider =
                new Factory<PostExecutionThread>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public PostExecutionThread get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getPostExecutionThread(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The factory forwards the detailed-card repository and both threading providers to
        // CardDetailCommonModule on each get(). The module instance is whatever the builder holds,
        // which build() creates by default if none was set.
        this.getCardUseCaseProvider =
                CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
                        Builder.getCardDetailCommonModule(builder),
                        detailedCardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Uses the same three providers as getCardUseCaseProvider, so both use cases see the
        // DetailedCardRepository the parent component returns at the time each one is built.
        this.contentAnalyticsUseCaseProvider =
                CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
                        Builder.getCardDetailCommonModule(builder),
                        detailedCardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Feeds the delete-card, card-subscription, user, user-suggestion, follow, unfollow and
        // subscription use cases. Each of them pulls the repository from the parent component when
        // it is built.
        this.userRepositoryProvider =
                new Factory<UserRepository>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public UserRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getUserRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.deleteCardUseCaseProvider =
                CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
                        Builder.getCardDetailCommonModule(builder),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Backs most card actions in this component: promote, unpromote, SCORM consumption, like
        // and unlike in both bindings, rating, completion marking and bookmarking.
        this.cardRepositoryProvider =
                new Factory<CardRepository>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public CardRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getCardRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Promote and unpromote come from the same CardDetailCommonModule instance and take
        // identical provider arguments; only the module method differs.
        this.promoteCardUseCaseProvider =
                CardDetailCommonModule_ProvidePromoteCardUseCaseFactory.create(
                        Builder.getCardDetailCommonModule(builder),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.unPromoteCardUseCaseProvider =
                CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory.create(
                        Builder.getCardDetailCommonModule(builder),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Reads from detailedCardRepositoryProvider, like GetCard and the content analytics use
        // case, rather than from the card repository.
        this.cardStartedUseCaseProvider =
                CardDetailCommonModule_ProvideCardStartedUseCaseFactory.create(
                        Builder.getCardDetailCommonModule(builder),
                        detailedCardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.assignmentRepositoryProvider =
                new Factory<AssignmentRepository>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public AssignmentRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getAssignmentRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Built through its constructor factory with MembersInjectors.noOp(), so nothing is
        // injected into its fields after construction. Every other _Factory call below that
        // receives noOp() follows the same rule.
        this.dismissAssignmentUseCaseProvider =
                DismissAssignmentUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        assignmentRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.jciSumTotalRepositoryProvider =
                new Factory<JciSumTotalRepository>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public JciSumTotalRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getJciSumTotalRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // DoubleCheck memoizes the JciSumTotalModule result. For example, if two
        // ArticleDetailV2Presenters are built, the first get() calls the module and the second
        // returns the instance already built.
        this.getJciSumTotalActivityDetailUseCaseProvider =
                DoubleCheck.provider(
                        JciSumTotalModule_ProvideGetJciSumTotalActivityDetailUseCaseFactory.create(
                                Builder.getJciSumTotalModule(builder),
                                jciSumTotalRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));

        // The create() signature of this factory lists the threading providers before the
        // repository, which is the reverse of most factories here. The argument order follows that
        // signature.
        this.getJciSumTotalActivityContentUseCaseProvider =
                GetJciSumTotalActivityContentUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        postExecutionThreadProvider,
                        jciSumTotalRepositoryProvider);

        this.courseRepositoryProvider =
                new Factory<CourseRepository>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public CourseRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getCourseRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The only consumer of courseRepositoryProvider in this component. It is built anew for
        // each ArticleDetailV2Presenter.
        this.getSimplifiedCourseStructureUseCaseProvider =
                GetSimplifiedCourseStructure_Factory.create(
                        MembersInjectors.noOp(),
                        courseRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Draws on cardRepositoryProvider, not on detailedCardRepositoryProvider, even though it
        // is passed to the article detail presenter.
        this.scormConsumptionUseCaseProvider =
                ScormConsumptionUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.contentAnalyticRepositoryProvider =
                new Factory<ContentAnalyticRepository>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public ContentAnalyticRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getContentAnalyticRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Like the JCI content use case, its factory takes the threading providers first and the
        // content-analytic repository last.
        this.journeyPathwayAnalyticsUseCaseProvider =
                JourneyPathwayAnalyticsUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        threadExecutorProvider,
                        postExecutionThreadProvider,
                        contentAnalyticRepositoryProvider);

        // Built from the user repository and passed to the article detail presenter as its last
        // argument.
        this.getCardSubscriptionUseCaseProvider =
                GetCardSubscriptionUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Passes thirteen use-case providers in the exact order of
        // ArticleDetailV2Presenter_Factory.create(). Of these, only
        // getJciSumTotalActivityDetailUseCaseProvider is memoized. Each new presenter therefore
        // requests the other twelve anew while sharing that one.
        this.articleDetailV2PresenterProvider =
                ArticleDetailV2Presenter_Factory.create(
                        MembersInjectors.noOp(),
                        getCardUseCaseProvider,
                        contentAnalyticsUseCaseProvider,
                        deleteCardUseCaseProvider,
                        promoteCardUseCaseProvider,
                        unPromoteCardUseCaseProvider,
                        cardStartedUseCaseProvider,
                        dismissAssignmentUseCaseProvider,
                        getJciSumTotalActivityDetailUseCaseProvider,
                        getJciSumTotalActivityContentUseCaseProvider,
                        getSimplifiedCourseStructureUseCaseProvider,
                        scormConsumptionUseCaseProvider,
                        journeyPathwayAnalyticsUseCaseProvider,
                        getCardSubscriptionUseCaseProvider);

        // Depends on the module alone and on no other provider, so it could be assigned anywhere
        // before articleDetailV2FragmentInjector.
        this.eventBusProvider =
                CardDetailCommonModule_EventBusFactory.create(Builder.getCardDetailCommonModule(builder));

        this.webRiskRepositoryProvider =
                new Factory<WebRiskRepository>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public WebRiskRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getWebRiskRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Must be assigned before webRiskMiddlewareInjector, which captures this provider to fill
        // the middleware's fields.
        this.webRiskUseCaseProvider =
                WebRiskUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        webRiskRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Injects members into an existing object rather than constructing one.
        // WebRiskMiddleware_Factory applies it to each middleware it builds.
        this.webRiskMiddlewareInjector =
                WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);

        // Memoized, so the middleware is constructed and member-injected once per component, on
        // the first fragment injection that needs it.
        this.webRiskMiddlewareProvider =
                DoubleCheck.provider(WebRiskMiddleware_Factory.create(webRiskMiddlewareInjector));

        // Draws on ActivityModule, the module build() requires because it has no default. The
        // result is memoized for the life of this component.
        this.galvaTroAnalyticsServiceProvider =
                DoubleCheck.provider(
                        ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                                Builder.getActivityModule(builder)));

        // Provider order matches the MembersInjector's create() parameters. For example, injecting
        // two ArticleDetailV2Fragments yields two presenters but one shared middleware and one
        // shared analytics service, while EventBus sharing depends on CardDetailCommonModule.
        this.articleDetailV2FragmentInjector =
                ArticleDetailV2Fragment_MembersInjector.create(
                        articleDetailV2PresenterProvider,
                        galvaTroAnalyticsServiceProvider,
                        webRiskMiddlewareProvider,
                        eventBusProvider);

        // Shared by the comment list, delete-comment and post-comment use cases.
        this.commentsRepositoryProvider =
                new Factory<CommentsRepository>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public CommentsRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getCommentsRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Constructor-built with no members injection. A fresh instance is created for each
        // CardCommentListPresenter.
        this.getCardCommentListProvider =
                GetCardCommentList_Factory.create(
                        MembersInjectors.noOp(),
                        commentsRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Memoized via CommentModule. The module method runs once, on the first comment-list
        // presenter built by this component.
        this.deleteCardCommentUseCaseProvider =
                DoubleCheck.provider(
                        CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                                Builder.getCommentModule(builder),
                                commentsRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));

        this.likeCardProvider =
                LikeCard_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.unLikeCardProvider =
                UnLikeCard_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Not memoized, so every CardDetailCommentListFragment injected here gets its own
        // presenter, while the delete-comment use case stays shared.
        this.cardCommentListPresenterProvider =
                CardCommentListPresenter_Factory.create(
                        getCardCommentListProvider,
                        deleteCardCommentUseCaseProvider,
                        likeCardProvider,
                        unLikeCardProvider);

        // Used by injectCommentList(). It requires cardCommentListPresenterProvider to be assigned
        // first.
        this.cardDetailCommentListFragmentInjector =
                CardDetailCommentListFragment_MembersInjector.create(
                        cardCommentListPresenterProvider);

        // Rating and completion marking come from CardRatingContainerModule, while marking content
        // incomplete comes from a constructor factory. The three therefore follow different
        // construction paths despite their shared inputs.
        this.postContentRatingUseCaseProvider =
                CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory.create(
                        Builder.getCardRatingContainerModule(builder),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.markUserContentCompletionsUseCaseProvider =
                CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
                        Builder.getCardRatingContainerModule(builder),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Unlike markUserContentCompletionsUseCaseProvider just above, this is built by its own
        // constructor factory with no members injection.
        this.markUserContentInCompletionsUseCaseProvider =
                MarkUserContentInCompletions_Factory.create(
                        MembersInjectors.noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Reads from the user repository. It is used only by the rating container presenter in
        // this component.
        this.getUserUseCaseProvider =
                GetUser_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // The argument order follows CardContentRatingContainerPresenter_Factory.create(): post
        // rating, mark complete, mark incomplete, get user.
        this.cardContentRatingContainerPresenterProvider =
                CardContentRatingContainerPresenter_Factory.create(
                        postContentRatingUseCaseProvider,
                        markUserContentCompletionsUseCaseProvider,
                        markUserContentInCompletionsUseCaseProvider,
                        getUserUseCaseProvider);

        // Used by injectContentRating(). It is assigned after the presenter provider it wraps.
        this.cardContentRatingContainerFragmentInjector =
                CardContentRatingContainerFragment_MembersInjector.create(
                        cardContentRatingContainerPresenterProvider);

        // Every footer use case comes from the same CardFooterModule instance held by the builder.
        this.userSuggestionUseCaseProvider =
                CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                        Builder.getCardFooterModule(builder),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.footerLikeCardUseCaseProvider =
                CardFooterModule_ProvideLikCardUseCaseFactory.create(
                        Builder.getCardFooterModule(builder),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.footerUnLikeCardUseCaseProvider =
                CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
                        Builder.getCardFooterModule(builder),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Draws on commentsRepositoryProvider, so the footer posts comments through the same
        // repository binding that the comment list reads from.
        this.postCardCommentUseCaseProvider =
                CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
                        Builder.getCardFooterModule(builder),
                        commentsRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.bookmarkCardUseCaseProvider =
                CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
                        Builder.getCardFooterModule(builder),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.unBookmarkCardUseCaseProvider =
                CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
                        Builder.getCardFooterModule(builder),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Not memoized. Each CardDetailFooterFragment injected here receives a new footer
        // presenter built from the six footer use-case providers.
        this.cardFooterPresenterProvider =
                CardFooterPresenter_Factory.create(
                        userSuggestionUseCaseProvider,
                        footerLikeCardUseCaseProvider,
                        footerUnLikeCardUseCaseProvider,
                        postCardCommentUseCaseProvider,
                        bookmarkCardUseCaseProvider,
                        unBookmarkCardUseCaseProvider);

        // Used by injectFooter().
        this.cardDetailFooterFragmentInjector =
                CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);

        // Shared by the group-details and group-member-list use cases.
        this.groupListRepositoryProvider =
                new Factory<GroupListRepository>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public GroupListRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getGroupListRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Comes from CardRatingContainerModule, the same module instance that provides the rating
        // use cases, so replacing that module in the builder affects both.
        this.getGroupDetailsUseCaseProvider =
                CardRatingContainerModule_ProvideGroupDetailsFactory.create(
                        Builder.getCardRatingContainerModule(builder),
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.channelRepositoryProvider =
                new Factory<ChannelRepository>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public ChannelRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The only consumer of channelRepositoryProvider here.
        this.getChannelInfoUseCaseProvider =
                GetChannelInfoUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        channelRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.getAllGroupMemberListUseCaseProvider =
                GetAllGroupMemberListUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Follow and unfollow both read the user repository and feed only the group/channel
        // bottom-sheet presenter.
        this.followUserUseCaseProvider =
                FollowUser_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.unFollowUserUseCaseProvider =
                UnFollowUser_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // The argument order follows the create() signature: group details, channel info, member
        // list, follow, unfollow.
        this.cardDetailGroupChannelBottomSheetPresenterProvider =
                CardDetailGroupChannelBottomSheetPresenter_Factory.create(
                        getGroupDetailsUseCaseProvider,
                        getChannelInfoUseCaseProvider,
                        getAllGroupMemberListUseCaseProvider,
                        followUserUseCaseProvider,
                        unFollowUserUseCaseProvider);

        // Used by injectGroupChannelBottomSheet(). It targets the nested wrapper type.
        this.groupChannelBottomSheetWrapperInjector =
                CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
                        .create(cardDetailGroupChannelBottomSheetPresenterProvider);

        // The four subscription use cases all read the user repository. They are constructor-built
        // with no members injection.
        this.userSubscriptionHistoryUseCaseProvider =
                UserSubscriptionHistoryUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.cancelUserSubscriptionUseCaseProvider =
                CancelUserSubscriptionUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.renewUserSubscriptionUseCaseProvider =
                RenewUserSubscriptionUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.getSubscriptionUseCaseProvider =
                GetSubscriptionUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        userRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // DoubleCheck builds the presenter on the first dialog injection. Every later dialog
        // injected by this component receives that same instance, and its four use cases were
        // fixed at that first build.
        this.userProfileV2MySubscriptionTabPresenterProvider =
                DoubleCheck.provider(
                        UserProfileV2MySubscriptionTabPresenter_Factory.create(
                                userSubscriptionHistoryUseCaseProvider,
                                cancelUserSubscriptionUseCaseProvider,
                                renewUserSubscriptionUseCaseProvider,
                                getSubscriptionUseCaseProvider));

        // Used by injectSubscriptionPlans(). It wraps the memoized presenter provider.
        this.subscriptionPlansBottomSheetDialogInjector =
                SubscriptionPlansBottomSheetDialog_MembersInjector.create(
                        userProfileV2MySubscriptionTabPresenterProvider);
    }

    /**
     * Fills the wrapper's injectable members from the bottom-sheet presenter provider. A wrapper
     * that was never passed here has none of those members set.
     */
    @Override
    public void injectGroupChannelBottomSheet(
            CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper wrapper) {
        groupChannelBottomSheetWrapperInjector.injectMembers(wrapper);
    }

    /**
     * Each call requests a new footer presenter, because cardFooterPresenterProvider is not
     * memoized.
     */
    @Override
    public void injectFooter(CardDetailFooterFragment fragment) {
        cardDetailFooterFragmentInjector.injectMembers(fragment);
    }

    /**
     * Each call requests a new comment-list presenter, which shares the memoized delete-comment
     * use case.
     */
    @Override
    public void injectCommentList(CardDetailCommentListFragment fragment) {
        cardDetailCommentListFragmentInjector.injectMembers(fragment);
    }

    /**
     * Each call requests a new rating container presenter.
     */
    @Override
    public void injectContentRating(CardContentRatingContainerFragment fragment) {
        cardContentRatingContainerFragmentInjector.injectMembers(fragment);
    }

    /**
     * Injects presenter, analytics service, web-risk middleware and event bus into the fragment.
     * Only the presenter is certain to be new on each call.
     */
    @Override
    public void injectArticleDetail(ArticleDetailV2Fragment fragment) {
        articleDetailV2FragmentInjector.injectMembers(fragment);
    }

    /**
     * Every dialog injected through this method receives the same memoized subscription tab
     * presenter.
     */
    @Override
    public void injectSubscriptionPlans(SubscriptionPlansBottomSheetDialog dialog) {
        subscriptionPlansBottomSheetDialogInjector.injectMembers(dialog);
    }

    /**
     * Mutable holder for modules and the parent component until build(). Its static getters expose
     * the stored values to initialize().
     */
    public static final class Builder {
        private CardDetailCommonModule cardDetailCommonModule;

        private JciSumTotalModule jciSumTotalModule;

        private ActivityModule activityModule;

        private CommentModule commentModule;

        private CardRatingContainerModule cardRatingContainerModule;

        private CardFooterModule cardFooterModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Rejects null with a NullPointerException and returns this for chaining. Calling a setter
         * again replaces the earlier value; the same applies to every setter below.
         */
        public Builder cardDetailCommonModule(
                CardDetailCommonModule cardDetailCommonModule) {
            this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
            return this;
        }

        /**
         * Optional. build() creates a default JciSumTotalModule when none is set.
         */
        public Builder jciSumTotalModule(JciSumTotalModule jciSumTotalModule) {
            this.jciSumTotalModule = Preconditions.checkNotNull(jciSumTotalModule);
            return this;
        }

        /**
         * Required. build() has no default for ActivityModule and throws if this was never called.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Optional. build() creates a default CommentModule when none is set.
         */
        public Builder commentModule(CommentModule commentModule) {
            this.commentModule = Preconditions.checkNotNull(commentModule);
            return this;
        }

        /**
         * Optional. The module set here also supplies the group-details use case for the bottom
         * sheet.
         */
        public Builder cardRatingContainerModule(
                CardRatingContainerModule cardRatingContainerModule) {
            this.cardRatingContainerModule = Preconditions.checkNotNull(cardRatingContainerModule);
            return this;
        }

        /**
         * Optional. build() creates a default CardFooterModule when none is set.
         */
        public Builder cardFooterModule(CardFooterModule cardFooterModule) {
            this.cardFooterModule = Preconditions.checkNotNull(cardFooterModule);
            return this;
        }

        /**
         * Required. Every repository and both threading providers in this component are read from
         * this component.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Modules that can be constructed without arguments are created when missing.
         * ActivityModule and ApplicationComponent have no default, and a missing one throws
         * IllegalStateException naming its class. For example, builder().build() with neither set
         * fails on ActivityModule, because that check runs before the ApplicationComponent check.
         */
        public ArticleDetailV2Component build() {
            if (cardDetailCommonModule == null) {
                this.cardDetailCommonModule = new CardDetailCommonModule();
            }
            if (jciSumTotalModule == null) {
                this.jciSumTotalModule = new JciSumTotalModule();
            }
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (commentModule == null) {
                this.commentModule = new CommentModule();
            }
            if (cardRatingContainerModule == null) {
                this.cardRatingContainerModule = new CardRatingContainerModule();
            }
            if (cardFooterModule == null) {
                this.cardFooterModule = new CardFooterModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // By this point every builder field is non-null. Since initialize() copies those
            // values into providers, changing the builder after build() does not reach this
            // component, though a second build() creates a separate component with its own
            // memoized instances.
            return new DaggerArticleDetailV2Component(this);
        }

        /**
         * Static getters that initialize() and its anonymous factories call while the component is
         * being constructed. After a successful build() each returns a non-null value, but before
         * build() the optional modules may still be null.
         */
        public static ApplicationComponent getApplicationComponent(Builder builder) {
            return builder.applicationComponent;
        }

        /**
         * Returns the CardDetailCommonModule read by the GetCard, analytics, delete, promote,
         * unpromote, card-started and EventBus factories.
         */
        public static CardDetailCommonModule getCardDetailCommonModule(Builder builder) {
            return builder.cardDetailCommonModule;
        }

        public static JciSumTotalModule getJciSumTotalModule(Builder builder) {
            return builder.jciSumTotalModule;
        }

        /**
         * Returns the ActivityModule read only by the analytics service factory.
         */
        public static ActivityModule getActivityModule(Builder builder) {
            return builder.activityModule;
        }

        public static CommentModule getCommentModule(Builder builder) {
            return builder.commentModule;
        }

        /**
         * Returns the CardRatingContainerModule read by the rating, completion and group-details
         * factories.
         */
        public static CardRatingContainerModule getCardRatingContainerModule(Builder builder) {
            return builder.cardRatingContainerModule;
        }

        /**
         * Returns the CardFooterModule read by the six footer use-case factories.
         */
        public static CardFooterModule getCardFooterModule(Builder builder) {
            return builder.cardFooterModule;
        }
    }
}
