/*
 * Builds the object graph for the project detail screen and the card widgets shown beside it, then
 * fills the injected fields of seven fragment and bottom-sheet types. A Builder collects module
 * instances and the application component. Its build() fills in default modules, rejects a missing
 * activity module or application component, and passes itself to the private constructor, which
 * runs initialize once. initialize wires Provider objects in dependency order: repositories, the
 * thread executor and the post-execution thread come from the application component; use cases are
 * built on those; presenters and members injectors are built on the use cases. Providers wrapped
 * in DoubleCheck keep one instance per component, while the rest go back to their factory or
 * module method on every request.
 */
package com.galvatro.feature.projectDetailV2.di.component;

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
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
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
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectCardSubmissionsUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectCardSubmissionsUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardRemark;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardRemark_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionGradeUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionGradeUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.ResubmitProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.UpdateProjectCardRemark;
import com.galvatro.domain.feature.projectDetailV2.interactor.UpdateProjectCardRemark_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.UpdateProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;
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
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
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
import com.galvatro.feature.card.presenter.GroupMemberListBottomSheetPresenter;
import com.galvatro.feature.card.presenter.GroupMemberListBottomSheetPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment;
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.card.view.fragment.GroupMemberListBottomSheetFragment;
import com.galvatro.feature.card.view.fragment.GroupMemberListBottomSheetFragment_GroupMemberBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule;
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module;
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module_ProvideDeleteProjectCardSubmissionUseCaseFactory;
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module_ProvidePostProjectCardSubmissionUseCaseFactory;
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module_ProvideProjectDetailV2MetricUseCaseFactory;
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module_ProvideProjectDetailV2UserListUseCaseFactory;
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module_ProvideResubmitProjectCardSubmissionUseCaseFactory;
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module_ProvideUpdateProjectCardSubmissionUseCaseFactory;
import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter;
import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter_Factory;
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment;
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment_MembersInjector;
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectViewSubmissionFragment;
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectViewSubmissionFragment_MembersInjector;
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
 * Each instance owns its own DoubleCheck caches. Two components built from separate builders
 * therefore share only what the application component and the supplied modules hand out.
 */
public final class DaggerProjectDetailV2Component implements ProjectDetailV2Component {
  /**
   * Not wrapped in DoubleCheck, so every injection asks CardDetailCommonModule again; whether the
   * same bus comes back is decided by that module.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Every repository field below bridges to a getter on the application component. This component
   * keeps no copy, so the repository's lifetime is whatever that getter gives.
   */
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  /**
   * Together with postExecutionThreadProvider, this is passed into every use case factory wired in
   * initialize.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetCard> provideGetCardUseCaseProvider;

  private Provider<ContentAnalyticsUseCase> provideContentAnalyticsUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;

  private Provider<ProjectDetailV2Repository> projectDetailV2RepositoryProvider;

  /**
   * Cached per component by DoubleCheck. Every ProjectDetailV2Presenter created here receives this
   * same metric use case.
   */
  private Provider<GetProjectDetailV2MetricUseCase> projectDetailV2MetricUseCaseProvider;

  /**
   * Cached per component and handed to two consumers: each ProjectDetailV2Presenter and each
   * GroupMemberListBottomSheetPresenter. All of them see one shared user-list use case.
   */
  private Provider<GetProjectDetailV2UserListUseCase> projectDetailV2UserListUseCaseProvider;

  private Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  /**
   * This field and the update, resubmit and delete submission providers after it are cached per
   * component. The project detail fragment's presenter and the view-submission fragment's
   * presenter therefore share one instance of each.
   */
  private Provider<PostProjectCardSubmissionUseCase> postProjectCardSubmissionUseCaseProvider;

  private Provider<UpdateProjectCardSubmissionUseCase> updateProjectCardSubmissionUseCaseProvider;

  private Provider<ResubmitProjectCardSubmissionUseCase> resubmitProjectCardSubmissionUseCaseProvider;

  private Provider<DeleteProjectCardSubmissionUseCase> deleteProjectCardSubmissionUseCaseProvider;

  /**
   * Not cached, unlike the submission use cases above, so each presenter built here gets its own
   * instance.
   */
  private Provider<GetProjectCardSubmissionsUseCase>
      provideGetProjectCardSubmissionsUseCaseProvider;

  private Provider<PostProjectCardSubmissionGradeUseCase>
      provideSubmissionGradeUseCaseProvider;

  /**
   * Read only by the dismiss-assignment use case.
   */
  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> provideDismissAssignmentUseCaseProvider;

  /**
   * Not cached and passed to three presenter factories: project detail, content rating and group
   * member list. Each presenter instance gets a separate GetUser.
   */
  private Provider<GetUser> provideGetUserProvider;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private Provider<PostProjectCardRemark> providePostProjectCardRemarkProvider;

  private Provider<UpdateProjectCardRemark> provideUpdateProjectCardRemarkProvider;

  /**
   * Supplies the CreateInsight argument of the project detail presenter. It is built by
   * constructor injection over the card repository.
   */
  private Provider<CreateInsight> bindCreateInsight$PostCardUseCaseProvider;

  private Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider;

  /**
   * Not cached. Both the project detail fragment injector and the view-submission fragment
   * injector read it, so each injection gets a distinct presenter.
   */
  private Provider<ProjectDetailV2Presenter> projectDetailV2PresenterProvider;

  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  /**
   * Not cached itself, but its only reader is the middleware's members injector. Because the
   * middleware is cached, in practice one use case is drawn per component.
   */
  private Provider<WebRiskUseCase> webRiskUseCaseProvider;

  /**
   * Runs after the middleware's constructor to fill its injected use case field. It is reached
   * only through webRiskMiddlewareProvider.
   */
  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

  private Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  /**
   * Wrapped in DoubleCheck, so ActivityModule is asked only once per component. Every later
   * injection reuses that analytics service.
   */
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  private MembersInjector<ProjectDetailV2Fragment> projectDetailV2FragmentMembersInjector;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;

  /**
   * Comes from constructor injection and feeds only the comment list presenter. The footer
   * presenter instead receives provideLikCardUseCaseProvider, which calls CardFooterModule.
   */
  private Provider<LikeCard> likeCardProvider;

  /**
   * Feeds only the comment list presenter. The footer has its own UnLikeCard provider from
   * CardFooterModule.
   */
  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private MembersInjector<CardDetailCommentListFragment>
      cardDetailCommentListFragmentMembersInjector;

  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;

  /**
   * Built by CardFooterModule for the footer presenter. It is kept apart from likeCardProvider, so
   * the two screens can get LikeCard instances made in different ways.
   */
  private Provider<LikeCard> provideLikCardUseCaseProvider;

  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;

  private Provider<PostCardComment> providePostCardCommentUseCaseProvider;

  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;

  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;

  private Provider<CardFooterPresenter> cardFooterPresenterProvider;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;

  /**
   * Comes from CardRatingContainerModule. Its counterpart for marking content not complete, in the
   * next field, comes from constructor injection instead.
   */
  private Provider<MarkUserContentCompletions> provideMarkUserContentCompletionsUseCaseProvider;

  private Provider<MarkUserContentInCompletions>
      provideMarkUserContentInCompletionsUseCaseProvider;

  private Provider<CardContentRatingContainerPresenter>
      cardContentRatingContainerPresenterProvider;

  private MembersInjector<CardContentRatingContainerFragment>
      cardContentRatingContainerFragmentMembersInjector;

  /**
   * Built from the same presenter provider as the project detail fragment's injector, so the
   * view-submission fragment gets its own presenter object.
   */
  private MembersInjector<ProjectViewSubmissionFragment>
      projectViewSubmissionFragmentMembersInjector;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> provideGroupDetailsProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  /**
   * Shared as a provider by both bottom-sheet presenters. Since it is not cached, each presenter
   * instance still receives its own use case.
   */
  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  private Provider<CardDetailGroupChannelBottomSheetPresenter>
      cardDetailGroupChannelBottomSheetPresenterProvider;

  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  private Provider<GroupMemberListBottomSheetPresenter> groupMemberListBottomSheetPresenterProvider;

  private MembersInjector<GroupMemberListBottomSheetFragment.GroupMemberBottomSheetWrapper>
      groupMemberBottomSheetWrapperMembersInjector;

  /**
   * The only way to build this component, because its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create() call keeps the Provider reference it is given at that
   * moment, so a field read before its own assignment would be passed in as null. Keep every
   * assignment above all of its uses: for example, the presenter provider must come after all 21
   * use case providers it takes.
   */
  private void initialize(final Builder builder) {
    // builder.cardDetailCommonModule is never null here, because build() puts in a default
    // CardDetailCommonModule before calling the constructor.
    this.eventBusProvider = CardDetailCommonModule_EventBusFactory.create(builder.cardDetailCommonModule);

    // This is a bridging factory: each get() delegates to the application component instead of
    // building anything itself.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          // Filled once by the instance initializer below, so later changes to the builder's field
          // do not reach this factory.
          private final ApplicationComponent applicationComponent;

          {
            // build() has already thrown if the application component was missing, so this copy is
            // non-null.
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public DetailedCardRepository get() {
            // If the application component returns null, this throws NullPointerException with the
            // message below. A missing repository therefore fails at injection time instead of
            // surfacing later inside a use case.
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Bridges the background executor from the application component; every use case below
    // receives it.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ThreadExecutor get() {
            // This check applies on every get(), not just once, because the result is never cached
            // here.
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Bridges the thread that use case results are delivered on. It pairs with the executor above
    // in every use case factory.
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // CardDetailCommonModule's provide method runs on every get(), since no DoubleCheck wraps it.
    // Each project detail presenter gets whatever that method returns at that time.
    this.provideGetCardUseCaseProvider =
        CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Shares the detailed card repository, executor and post-execution thread with the GetCard
    // provider above. Only the module method differs.
    this.provideContentAnalyticsUseCaseProvider =
        CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Feeds four use cases in this component: DeleteCard, GetUser, the card subscription use case
    // and the footer's user suggestion list, plus the follow and unfollow use cases.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built over the user repository, not the card repository, as the module method's parameters
    // require.
    this.provideDeleteCardUseCaseProvider =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Read by the promote, insight, like, bookmark, rating and completion use cases below.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The promote and unpromote factories take identical inputs and differ only in which
    // CardDetailCommonModule method they call.
    this.providePromoteCardUseCaseProvider =
        CardDetailCommonModule_ProvidePromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.provideUnPromoteCardUseCaseProvider =
        CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Every project submission, metric, remark and grade use case reads this repository.
    this.projectDetailV2RepositoryProvider =
        new Factory<ProjectDetailV2Repository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ProjectDetailV2Repository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getProjectDetailV2Repository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck calls the wrapped factory on the first get(), stores the result with
    // double-checked locking, and returns that stored object to every later caller of this
    // provider.
    this.projectDetailV2MetricUseCaseProvider =
        DoubleCheck.provider(
            ProjectDetailV2Module_ProvideProjectDetailV2MetricUseCaseFactory.create(
                builder.projectDetailV2Module,
                projectDetailV2RepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Cached for the same reason as the metric use case. The group member bottom sheet presenter
    // reads this same provider near the end of initialize.
    this.projectDetailV2UserListUseCaseProvider =
        DoubleCheck.provider(
            ProjectDetailV2Module_ProvideProjectDetailV2UserListUseCaseFactory.create(
                builder.projectDetailV2Module,
                projectDetailV2RepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Not cached, unlike its project-specific neighbours. A new card-started use case is asked of
    // CardDetailCommonModule for each presenter.
    this.cardStartedUseCaseProvider =
        CardDetailCommonModule_ProvideCardStartedUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // This provider and the three after it wrap ProjectDetailV2Module methods in DoubleCheck. Each
    // of these four submission use cases exists once per component, whichever presenter asks
    // first.
    this.postProjectCardSubmissionUseCaseProvider =
        DoubleCheck.provider(
            ProjectDetailV2Module_ProvidePostProjectCardSubmissionUseCaseFactory.create(
                builder.projectDetailV2Module,
                projectDetailV2RepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Takes the same three inputs as the post-submission use case. Only the module method differs.
    this.updateProjectCardSubmissionUseCaseProvider =
        DoubleCheck.provider(
            ProjectDetailV2Module_ProvideUpdateProjectCardSubmissionUseCaseFactory.create(
                builder.projectDetailV2Module,
                projectDetailV2RepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Cached per component in the same way as post and update.
    this.resubmitProjectCardSubmissionUseCaseProvider =
        DoubleCheck.provider(
            ProjectDetailV2Module_ProvideResubmitProjectCardSubmissionUseCaseFactory.create(
                builder.projectDetailV2Module,
                projectDetailV2RepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Cached per component. This is the last of the four module-provided submission use cases.
    this.deleteProjectCardSubmissionUseCaseProvider =
        DoubleCheck.provider(
            ProjectDetailV2Module_ProvideDeleteProjectCardSubmissionUseCaseFactory.create(
                builder.projectDetailV2Module,
                projectDetailV2RepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Built through its own constructor factory. The no-op members injector means nothing more is
    // injected after the constructor runs. Here the executor and thread come before the
    // repository, the reverse of the module factories; each create() call must follow its own
    // factory's parameter order.
    this.provideGetProjectCardSubmissionsUseCaseProvider =
        GetProjectCardSubmissionsUseCase_Factory.create(
            MembersInjectors.<GetProjectCardSubmissionsUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            projectDetailV2RepositoryProvider);

    // Constructor-built like the submissions list use case, and not cached, so grading uses a
    // fresh instance per presenter.
    this.provideSubmissionGradeUseCaseProvider =
        PostProjectCardSubmissionGradeUseCase_Factory.create(
            MembersInjectors.<PostProjectCardSubmissionGradeUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            projectDetailV2RepositoryProvider);

    // Bridged from the application component only for the dismiss-assignment use case.
    this.assignmentRepositoryProvider =
        new Factory<AssignmentRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public AssignmentRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAssignmentRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes the repository first, then the executor and thread, matching this factory's parameter
    // order.
    this.provideDismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Not cached, so each of the three presenters that take GetUser receives a separate instance
    // built over the user repository.
    this.provideGetUserProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Used only by the journey pathway analytics use case.
    this.contentAnalyticRepositoryProvider =
        new Factory<ContentAnalyticRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ContentAnalyticRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContentAnalyticRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes its repository last, like the other constructor-built use cases that list the executor
    // first.
    this.journeyPathwayAnalyticsUseCaseProvider =
        JourneyPathwayAnalyticsUseCase_Factory.create(
            MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            contentAnalyticRepositoryProvider);

    // Posting and updating a remark both use the project repository, with the executor and thread
    // listed first.
    this.providePostProjectCardRemarkProvider =
        PostProjectCardRemark_Factory.create(
            MembersInjectors.<PostProjectCardRemark>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            projectDetailV2RepositoryProvider);

    this.provideUpdateProjectCardRemarkProvider =
        UpdateProjectCardRemark_Factory.create(
            MembersInjectors.<UpdateProjectCardRemark>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            projectDetailV2RepositoryProvider);

    this.bindCreateInsight$PostCardUseCaseProvider =
        CreateInsight_Factory.create(
            MembersInjectors.<CreateInsight>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Built over the user repository and passed only to the project detail presenter.
    this.getCardSubscriptionUseCaseProvider =
        GetCardSubscriptionUseCase_Factory.create(
            MembersInjectors.<GetCardSubscriptionUseCase>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Receives providers, not instances, so the factory calls get() on each when it builds a
    // presenter. The six DoubleCheck-wrapped providers (metric, user list and four submission use
    // cases) give shared instances; the rest give fresh ones. The argument order must match the
    // presenter factory's parameters.
    this.projectDetailV2PresenterProvider =
        ProjectDetailV2Presenter_Factory.create(
            MembersInjectors.<ProjectDetailV2Presenter>noOp(),
            provideGetCardUseCaseProvider,
            provideContentAnalyticsUseCaseProvider,
            provideDeleteCardUseCaseProvider,
            providePromoteCardUseCaseProvider,
            provideUnPromoteCardUseCaseProvider,
            projectDetailV2MetricUseCaseProvider,
            projectDetailV2UserListUseCaseProvider,
            cardStartedUseCaseProvider,
            postProjectCardSubmissionUseCaseProvider,
            updateProjectCardSubmissionUseCaseProvider,
            resubmitProjectCardSubmissionUseCaseProvider,
            deleteProjectCardSubmissionUseCaseProvider,
            provideGetProjectCardSubmissionsUseCaseProvider,
            provideSubmissionGradeUseCaseProvider,
            provideDismissAssignmentUseCaseProvider,
            provideGetUserProvider,
            journeyPathwayAnalyticsUseCaseProvider,
            providePostProjectCardRemarkProvider,
            provideUpdateProjectCardRemarkProvider,
            bindCreateInsight$PostCardUseCaseProvider,
            getCardSubscriptionUseCaseProvider);

    // Read only by the web risk use case.
    this.webRiskRepositoryProvider =
        new Factory<WebRiskRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public WebRiskRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getWebRiskRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Its only consumer is the middleware's members injector, so it is used once per component in
    // practice.
    this.webRiskUseCaseProvider =
        WebRiskUseCase_Factory.create(
            MembersInjectors.<WebRiskUseCase>noOp(),
            webRiskRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Sets the middleware's web risk use case field after construction.
    this.webRiskMiddlewareMembersInjector =
        WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);

    // The factory constructs the middleware and then runs the members injector above. DoubleCheck
    // then keeps that one injected middleware for the component's lifetime.
    this.webRiskMiddlewareProvider =
        DoubleCheck.provider(
            WebRiskMiddleware_Factory.create(webRiskMiddlewareMembersInjector));

    // Depends only on the ActivityModule passed to the builder. build() guarantees that module is
    // present, because it cannot be defaulted.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));

    // The fragment gets a fresh presenter, the event bus, the shared analytics service and the
    // shared web risk middleware. Each call to injectProjectDetailV2Fragment overwrites these
    // fields.
    this.projectDetailV2FragmentMembersInjector =
        ProjectDetailV2Fragment_MembersInjector.create(
            projectDetailV2PresenterProvider,
            eventBusProvider,
            provideGalvaTroAnalyticsServiceImplProvider,
            webRiskMiddlewareProvider);

    // Feeds the comment list, the delete-comment use case and the footer's post-comment use case.
    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public CommentsRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCommentsRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not cached; each comment list presenter receives its own list-loading use case.
    this.getCardCommentListProvider =
        GetCardCommentList_Factory.create(
            MembersInjectors.<GetCardCommentList>noOp(),
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Cached per component through CommentModule. Every comment list presenter built here shares
    // one delete-comment use case.
    this.provideDeleteCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                builder.commentModule,
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Used only by the comment list presenter. Footer likes go through CardFooterModule instead.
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

    // This presenter's factory takes no members injector, so everything it needs comes through
    // these four providers.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            getCardCommentListProvider,
            provideDeleteCardCommentUseCaseProvider,
            likeCardProvider,
            unLikeCardProvider);

    // Each injection into the comment list fragment pulls a fresh comment list presenter from the
    // provider above.
    this.cardDetailCommentListFragmentMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(
            cardCommentListPresenterProvider);

    // This provider and the five after it come from CardFooterModule and are not cached. Each
    // footer presenter therefore gets new results from the module on every build.
    this.provideGetUserSuggestionListUseCaseProvider =
        CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
            builder.cardFooterModule,
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Reads the same card repository as likeCardProvider but goes through CardFooterModule's
    // method instead of the constructor factory.
    this.provideLikCardUseCaseProvider =
        CardFooterModule_ProvideLikCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.provideUnLikeCardUseCaseProvider =
        CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Posts comments through the comments repository, the only footer use case not built over the
    // card or user repository.
    this.providePostCardCommentUseCaseProvider =
        CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
            builder.cardFooterModule,
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Bookmark and unbookmark take identical inputs and differ only in the CardFooterModule method
    // called.
    this.provideBookmarkCardUseCaseProvider =
        CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.provideUnBookmarkCardUseCaseProvider =
        CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The argument order must follow this factory's parameters: suggestions, like, unlike,
    // comment, bookmark, unbookmark.
    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            provideGetUserSuggestionListUseCaseProvider,
            provideLikCardUseCaseProvider,
            provideUnLikeCardUseCaseProvider,
            providePostCardCommentUseCaseProvider,
            provideBookmarkCardUseCaseProvider,
            provideUnBookmarkCardUseCaseProvider);

    // Each footer fragment injection gets a new footer presenter.
    this.cardDetailFooterFragmentMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);

    // Post-rating and mark-complete come from CardRatingContainerModule. The mark-not-complete use
    // case two steps below is constructor-built instead.
    this.providePostContentRatingUseCaseProvider =
        CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory.create(
            builder.cardRatingContainerModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.provideMarkUserContentCompletionsUseCaseProvider =
        CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
            builder.cardRatingContainerModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.provideMarkUserContentInCompletionsUseCaseProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Also receives the GetUser provider, so each rating presenter gets its own GetUser alongside
    // the three rating and completion use cases.
    this.cardContentRatingContainerPresenterProvider =
        CardContentRatingContainerPresenter_Factory.create(
            providePostContentRatingUseCaseProvider,
            provideMarkUserContentCompletionsUseCaseProvider,
            provideMarkUserContentInCompletionsUseCaseProvider,
            provideGetUserProvider);

    // Each injection into the rating container fragment creates a new rating presenter.
    this.cardContentRatingContainerFragmentMembersInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            cardContentRatingContainerPresenterProvider);

    // Shares the project detail presenter provider. The view-submission fragment receives its own
    // presenter but the same cached submission use cases as the project detail fragment.
    this.projectViewSubmissionFragmentMembersInjector =
        ProjectViewSubmissionFragment_MembersInjector.create(projectDetailV2PresenterProvider);

    // Feeds both the group details use case and the all-members list use case.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Provided by CardRatingContainerModule even though only the group-and-channel bottom sheet
    // presenter uses it.
    this.provideGroupDetailsProvider =
        CardRatingContainerModule_ProvideGroupDetailsFactory.create(
            builder.cardRatingContainerModule,
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Used only by the channel info use case.
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getChannelInfoUseCaseProvider =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.<GetChannelInfoUseCase>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Read by both bottom-sheet presenter factories. It is not cached, so each presenter gets its
    // own copy.
    this.getAllGroupMemberListUseCaseProvider =
        GetAllGroupMemberListUseCase_Factory.create(
            MembersInjectors.<GetAllGroupMemberListUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Follow and unfollow both run over the user repository and feed only the group-and-channel
    // bottom sheet presenter.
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

    // The argument order must match this factory: group details, channel info, member list,
    // follow, unfollow.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            provideGroupDetailsProvider,
            getChannelInfoUseCaseProvider,
            getAllGroupMemberListUseCaseProvider,
            followUserProvider,
            unFollowUserProvider);

    // Injects the nested wrapper class inside the bottom sheet fragment, not the fragment itself.
    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
            .create(cardDetailGroupChannelBottomSheetPresenterProvider);

    // Combines the all-members use case, GetUser and the cached project user-list use case. That
    // user-list instance is the one also held by project detail presenters.
    this.groupMemberListBottomSheetPresenterProvider =
        GroupMemberListBottomSheetPresenter_Factory.create(
            getAllGroupMemberListUseCaseProvider,
            provideGetUserProvider,
            projectDetailV2UserListUseCaseProvider);

    // Each wrapper injection produces a new group member presenter.
    this.groupMemberBottomSheetWrapperMembersInjector =
        GroupMemberListBottomSheetFragment_GroupMemberBottomSheetWrapper_MembersInjector.create(
            groupMemberListBottomSheetPresenterProvider);
  }

  /**
   * Each call writes the fragment's injected fields again and draws a new presenter from the
   * unscoped presenter provider.
   */
  @Override
  public void injectProjectDetailV2Fragment(ProjectDetailV2Fragment targetFragment) {
    projectDetailV2FragmentMembersInjector.injectMembers(targetFragment);
  }

  /**
   * Fills the comment list fragment's presenter field with a newly built comment list presenter.
   */
  @Override
  public void injectCardDetailCommentListFragment(CardDetailCommentListFragment targetFragment) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(targetFragment);
  }

  /**
   * Each call gives the footer fragment a new footer presenter built from six footer use cases.
   */
  @Override
  public void injectCardDetailFooterFragment(CardDetailFooterFragment cardDetailFooterFragment) {
    cardDetailFooterFragmentMembersInjector.injectMembers(cardDetailFooterFragment);
  }

  /**
   * Gives the rating container fragment a new presenter built from the rating, completion and
   * GetUser providers.
   */
  @Override
  public void injectCardContentRatingContainerFragment(
      CardContentRatingContainerFragment contentRatingContainerFragment) {
    cardContentRatingContainerFragmentMembersInjector.injectMembers(
        contentRatingContainerFragment);
  }

  /**
   * Injects a presenter built from the same provider as the project detail fragment, but as a
   * separate object.
   */
  @Override
  public void injectProjectViewSubmissionFragment(
      ProjectViewSubmissionFragment viewSubmissionFragment) {
    projectViewSubmissionFragmentMembersInjector.injectMembers(viewSubmissionFragment);
  }

  /**
   * Targets the nested wrapper type, so the caller must pass the wrapper instance rather than the
   * enclosing fragment.
   */
  @Override
  public void injectGroupChannelBottomSheetWrapper(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper
          targetFragment) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(targetFragment);
  }

  /**
   * Fills the wrapper's presenter field, which brings in the cached project user-list use case.
   */
  @Override
  public void injectGroupMemberBottomSheetWrapper(
      GroupMemberListBottomSheetFragment.GroupMemberBottomSheetWrapper bottomSheetWrapper) {
    groupMemberBottomSheetWrapperMembersInjector.injectMembers(bottomSheetWrapper);
  }

  /**
   * Runs all wiring eagerly at construction; no provider is created lazily later. Only
   * Builder.build() calls this.
   */
  private DaggerProjectDetailV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Collects the six modules and the application component. Once build() has filled in the
   * defaults, every module field is non-null when the component reads them.
   */
  public static final class Builder {
    /**
     * Left null unless set; build() then substitutes a default instance.
     */
    private CardDetailCommonModule cardDetailCommonModule;

    /**
     * Has no default. build() throws if this was never set.
     */
    private ActivityModule activityModule;

    private ProjectDetailV2Module projectDetailV2Module;

    private CommentModule commentModule;

    private CardFooterModule cardFooterModule;

    private CardRatingContainerModule cardRatingContainerModule;

    /**
     * Required, like the activity module. Every bridging factory reads it during initialize.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so callers must go through DaggerProjectDetailV2Component.builder().
     */
    private Builder() {}

    /**
     * Checks run in order, and a default is assigned before any later check throws. A build that
     * fails on the activity module therefore leaves the card detail common and project detail
     * modules already defaulted on this builder.
     */
    public ProjectDetailV2Component build() {
      // Only an unset module is replaced; one given to the setter is kept as is.
      if (cardDetailCommonModule == null) {
        this.cardDetailCommonModule = new CardDetailCommonModule();
      }
      if (projectDetailV2Module == null) {
        this.projectDetailV2Module = new ProjectDetailV2Module();
      }
      // This throw happens after two defaults have already been stored. Setting the module and
      // calling build() again reuses those defaults.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (cardFooterModule == null) {
        this.cardFooterModule = new CardFooterModule();
      }
      if (cardRatingContainerModule == null) {
        this.cardRatingContainerModule = new CardRatingContainerModule();
      }
      // This is the last required check. Without it, the bridging factories would hold a null
      // application component and fail on their first get().
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Hands the whole builder to the constructor, which reads its module fields and application
      // component during initialize.
      return new DaggerProjectDetailV2Component(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder postInsightModule(PostInsightModule postInsightModule) {
      // Null still throws NullPointerException here even though the module is never stored.
      Preconditions.checkNotNull(postInsightModule);
      return this;
    }

    /**
     * Rejects null with NullPointerException. A later call replaces any earlier module; the method
     * returns this for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null. The value is copied into each bridging factory during initialize, so changing
     * it after build() has no effect.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * An explicit module replaces the default that build() would otherwise create.
     */
    public Builder projectDetailV2Module(ProjectDetailV2Module projectDetailV2Module) {
      this.projectDetailV2Module = Preconditions.checkNotNull(projectDetailV2Module);
      return this;
    }

    /**
     * The DoubleCheck wrapper around the delete-comment use case calls this module's method only
     * once per component.
     */
    public Builder commentModule(CommentModule commentModule) {
      this.commentModule = Preconditions.checkNotNull(commentModule);
      return this;
    }

    /**
     * The module set here backs all six footer use case providers.
     */
    public Builder cardFooterModule(CardFooterModule cardFooterModule) {
      this.cardFooterModule = Preconditions.checkNotNull(cardFooterModule);
      return this;
    }

    /**
     * Backs the rating, mark-complete and group details providers.
     */
    public Builder cardRatingContainerModule(
        CardRatingContainerModule cardRatingContainerModule) {
      this.cardRatingContainerModule = Preconditions.checkNotNull(cardRatingContainerModule);
      return this;
    }

    /**
     * Backs the event bus and six card detail use cases, including GetCard and the promote pair.
     */
    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
      return this;
    }
  }
}
