/*
 * Builds the object graph behind a multi-question quiz detail screen and the card fragments it
 * hosts: the quiz detail fragment, its comment list, its footer and its group/channel bottom sheet
 * wrapper. Repositories and both executor bindings are fetched from the ApplicationComponent on
 * every request. Use cases are built from them, presenters from the use cases, and one members
 * injector per fragment type from the presenters. build() fills in default modules, the
 * constructor runs initialize() once, and each inject* method forwards to its prepared injector.
 */
package com.galvatro.feature.quiz.di.component;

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
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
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
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase_Factory;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardFooterModule;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.presenter.CardCommentListPresenter;
import com.galvatro.feature.card.presenter.CardCommentListPresenter_Factory;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter_Factory;
import com.galvatro.feature.card.presenter.CardFooterPresenter;
import com.galvatro.feature.card.presenter.CardFooterPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_EventBusFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvideDownloadReportUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter_Factory;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * Wires MultiQuestionQuizDetailComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerMultiQuestionQuizDetailComponent implements MultiQuestionQuizDetailComponent {
  /**
   * Each get() calls the quiz detail module's event bus method again. Nothing here caches it, so
   * whether fragments share one bus depends on what that method returns.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Read by GetCard, ContentAnalyticsUseCase and CardStartedUseCase.
   */
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  /**
   * Passed to every use-case provider below. Being uncached, it asks the application component for
   * the executor each time a use case is built.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Built through a quiz detail module method with the detailed card repository and both
   * executors. That method is asked again for every presenter created.
   */
  private Provider<GetCard> getCardProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  /**
   * Feeds DeleteCard, GetCardSubscriptionUseCase, the footer's user suggestion use case,
   * FollowUser and UnFollowUser.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> deleteCardProvider;

  /**
   * Feeds the promote, unpromote, rating, completion, download, like, unlike, bookmark and
   * unbookmark use cases.
   */
  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  /**
   * Reads the assignment repository. Only the quiz detail presenter uses it.
   */
  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  /**
   * Reads the content analytic repository. Only the quiz detail presenter uses it.
   */
  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  /**
   * Comes from a quiz detail module method with the executors and card repository. Only the quiz
   * detail presenter uses it.
   */
  private Provider<DownloadReportUseCase> downloadReportUseCaseProvider;

  private Provider<MultiQuestionQuizDetailPresenter> multiQuestionQuizDetailPresenterProvider;

  /**
   * Wrapped in DoubleCheck in initialize(), so one analytics service serves every quiz detail
   * fragment injected by this component. A second component gets its own.
   */
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * There is one injector per fragment type. Each is created once in initialize() and reused for
   * every fragment of that type.
   */
  private MembersInjector<MultiQuestionQuizDetailFragment> multiQuestionQuizDetailFragmentMembersInjector;

  /**
   * Used by the comment list's GetCardCommentList and delete-comment use case, and by the footer's
   * post-comment use case.
   */
  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  private Provider<DeleteCardCommentUseCase> deleteCardCommentProvider;

  /**
   * This LikeCard binding and cardFooterLikeUseCaseProvider are independent. This one, used by the
   * comment list presenter, builds a new LikeCard per get(), while the footer's is cached once per
   * component. The same split holds for the two UnLikeCard providers.
   */
  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  /**
   * Unscoped, so each comment list fragment injected gets a presenter of its own.
   */
  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentMembersInjector;

  /**
   * The six cardFooter* providers come from CardFooterModule and are each wrapped in DoubleCheck.
   * Every footer presenter from this component therefore shares the same six use-case instances.
   */
  private Provider<GetUserSuggestionList> cardFooterUserSuggestionUseCaseProvider;

  private Provider<LikeCard> cardFooterLikeUseCaseProvider;

  private Provider<UnLikeCard> cardFooterUnLikeUseCaseProvider;

  private Provider<PostCardComment> cardFooterPostCommentUseCaseProvider;

  private Provider<BookmarkCard> cardFooterBookmarkUseCaseProvider;

  private Provider<UnBookmarkCard> cardFooterUnBookmarkUseCaseProvider;

  private Provider<CardFooterPresenter> cardFooterPresenterProvider;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

  /**
   * Shared by the bottom sheet's group details and all-members use cases.
   */
  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  /**
   * An unscoped presenter built from five uncached use cases, so each wrapper injection rebuilds
   * all of them.
   */
  private Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider;

  private MembersInjector<GroupChannelBottomSheetWrapper> groupChannelBottomSheetWrapperMembersInjector;

  /**
   * initialize() runs in the constructor, so every provider and injector is ready before any
   * inject* call.
   */
  private DaggerMultiQuestionQuizDetailComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The constructor is private, so components are only made through builder() and build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order in initialize() matters. Each create() or anonymous factory keeps the provider
    // references it receives at that moment. A provider must be assigned above any line that
    // passes it on, or the dependent binding would hold null.
    this.eventBusProvider = MultiQuestionQuizDetailModule_EventBusFactory.create(builder.multiQuestionQuizDetailModule);
    // Each anonymous factory reads builder.applicationComponent once, when created. On every get()
    // it calls the matching accessor and throws NullPointerException with the quoted message if
    // that returns null.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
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
    // GetCard, DeleteCard, PostContentRating and DownloadReportUseCase come from
    // MultiQuestionQuizDetailModule methods, which receive the repository and executor providers.
    // The remaining quiz-presenter use cases are built by their own factories.
    this.getCardProvider = MultiQuestionQuizDetailModule_ProvideGetCardUseCaseFactory.create(builder.multiQuestionQuizDetailModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // MembersInjectors.noOp() means the factory only calls the constructor and injects no fields
    // afterward. The same holds for every noOp() use below.
    this.contentAnalyticsUseCaseProvider = ContentAnalyticsUseCase_Factory.create(MembersInjectors.<ContentAnalyticsUseCase>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.deleteCardProvider = MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory.create(builder.multiQuestionQuizDetailModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.promoteCardUseCaseProvider = PromoteCardUseCase_Factory.create(MembersInjectors.<PromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unPromoteCardUseCaseProvider = UnPromoteCardUseCase_Factory.create(MembersInjectors.<UnPromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardStartedUseCaseProvider = CardStartedUseCase_Factory.create(MembersInjectors.<CardStartedUseCase>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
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
    this.contentAnalyticRepositoryProvider =
        new Factory<ContentAnalyticRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContentAnalyticRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContentAnalyticRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // JourneyPathwayAnalyticsUseCase, like DownloadReportUseCase below, takes the two executors
    // before its repository. Each factory's arguments follow its own create() signature, so any
    // reordering here must match that signature.
    this.journeyPathwayAnalyticsUseCaseProvider = JourneyPathwayAnalyticsUseCase_Factory.create(MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, contentAnalyticRepositoryProvider);
    this.getCardSubscriptionUseCaseProvider = GetCardSubscriptionUseCase_Factory.create(MembersInjectors.<GetCardSubscriptionUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.postContentRatingProvider = MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory.create(builder.multiQuestionQuizDetailModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.downloadReportUseCaseProvider = MultiQuestionQuizDetailModule_ProvideDownloadReportUseCaseFactory.create(builder.multiQuestionQuizDetailModule, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
    // The presenter is unscoped, so each injectQuizDetail() call builds a new presenter and asks
    // all thirteen uncached use-case providers again. For example, two quiz detail fragments
    // injected by one component get two presenters and two GetCard lookups, but one analytics
    // service.
    this.multiQuestionQuizDetailPresenterProvider = MultiQuestionQuizDetailPresenter_Factory.create(MembersInjectors.<MultiQuestionQuizDetailPresenter>noOp(), getCardProvider, contentAnalyticsUseCaseProvider, deleteCardProvider, postContentRatingProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, cardStartedUseCaseProvider, dismissAssignmentUseCaseProvider, markUserContentInCompletionsProvider, markUserContentCompletionsProvider, downloadReportUseCaseProvider, journeyPathwayAnalyticsUseCaseProvider, getCardSubscriptionUseCaseProvider);
    // DoubleCheck makes the activity module's analytics service a single instance for this
    // component, created on the first get().
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // The quiz detail fragment thus gets a new presenter and a fresh call to the module's event
    // bus method on each injection, but always the same analytics service.
    this.multiQuestionQuizDetailFragmentMembersInjector = MultiQuestionQuizDetailFragment_MembersInjector.create(multiQuestionQuizDetailPresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CommentsRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCommentsRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getCardCommentListProvider = GetCardCommentList_Factory.create(MembersInjectors.<GetCardCommentList>noOp(), commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The delete-comment use case is cached per component, so every comment list presenter from
    // this component shares it. Its GetCardCommentList, LikeCard and UnLikeCard are rebuilt per
    // presenter.
    this.deleteCardCommentProvider = DoubleCheck.provider(CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.likeCardProvider = LikeCard_Factory.create(MembersInjectors.<LikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unLikeCardProvider = UnLikeCard_Factory.create(MembersInjectors.<UnLikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardCommentListPresenterProvider = CardCommentListPresenter_Factory.create(getCardCommentListProvider, deleteCardCommentProvider, likeCardProvider, unLikeCardProvider);
    this.cardDetailCommentListFragmentMembersInjector = CardDetailCommentListFragment_MembersInjector.create(cardCommentListPresenterProvider);
    // CardFooterModule's methods receive the repository and executor providers. The user
    // suggestion and post-comment use cases read the user and comments repositories; the other
    // four read the card repository.
    this.cardFooterUserSuggestionUseCaseProvider = DoubleCheck.provider(CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(builder.cardFooterModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.cardFooterLikeUseCaseProvider = DoubleCheck.provider(CardFooterModule_ProvideLikCardUseCaseFactory.create(builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.cardFooterUnLikeUseCaseProvider = DoubleCheck.provider(CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.cardFooterPostCommentUseCaseProvider = DoubleCheck.provider(CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(builder.cardFooterModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.cardFooterBookmarkUseCaseProvider = DoubleCheck.provider(CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.cardFooterUnBookmarkUseCaseProvider = DoubleCheck.provider(CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Each footer fragment gets a new CardFooterPresenter, but the six use cases inside it are the
    // cached instances above.
    this.cardFooterPresenterProvider = CardFooterPresenter_Factory.create(cardFooterUserSuggestionUseCaseProvider, cardFooterLikeUseCaseProvider, cardFooterUnLikeUseCaseProvider, cardFooterPostCommentUseCaseProvider, cardFooterBookmarkUseCaseProvider, cardFooterUnBookmarkUseCaseProvider);
    this.cardDetailFooterFragmentMembersInjector = CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);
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
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getChannelInfoUseCaseProvider = GetChannelInfoUseCase_Factory.create(MembersInjectors.<GetChannelInfoUseCase>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAllGroupMemberListUseCaseProvider = GetAllGroupMemberListUseCase_Factory.create(MembersInjectors.<GetAllGroupMemberListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.followUserProvider = FollowUser_Factory.create(MembersInjectors.<FollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowUserProvider = UnFollowUser_Factory.create(MembersInjectors.<UnFollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardDetailGroupChannelBottomSheetPresenterProvider = CardDetailGroupChannelBottomSheetPresenter_Factory.create(getGroupDetailsUseCaseProvider, getChannelInfoUseCaseProvider, getAllGroupMemberListUseCaseProvider, followUserProvider, unFollowUserProvider);
    // This is the last assignment. Nothing in initialize() calls get(), so no application
    // component accessor runs and no dependency is created until the first inject* call.
    this.groupChannelBottomSheetWrapperMembersInjector = CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector.create(cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Each of the four inject methods forwards to its injector from initialize(), so injecting costs
   * only the providers' get() calls.
   */
  @Override
  public void injectQuizDetail(MultiQuestionQuizDetailFragment multiQuestionQuizDetailFragment) {
    multiQuestionQuizDetailFragmentMembersInjector.injectMembers(multiQuestionQuizDetailFragment);
  }

  /**
   * The comment list, footer and bottom sheet wrapper are served by the same component as the quiz
   * detail fragment. They therefore share its cached delete-comment and footer use cases.
   */
  @Override
  public void injectCommentList(CardDetailCommentListFragment cardDetailCommentListFragment) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(cardDetailCommentListFragment);
  }

  @Override
  public void injectFooter(CardDetailFooterFragment cardDetailFooterFragment) {
    cardDetailFooterFragmentMembersInjector.injectMembers(cardDetailFooterFragment);
  }

  @Override
  public void injectGroupChannelWrapper(GroupChannelBottomSheetWrapper groupChannelBottomSheetWrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(groupChannelBottomSheetWrapper);
  }

  public static final class Builder {
    /**
     * activityModule and applicationComponent are required. The three other modules are optional
     * and get defaults in build().
     */
    private ActivityModule activityModule;

    private MultiQuestionQuizDetailModule multiQuestionQuizDetailModule;

    private CommentModule commentModule;

    private CardFooterModule cardFooterModule;

    /**
     * Every repository and executor binding in this component is read from this value.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in field order: activityModule, then the defaults, then applicationComponent.
     * With neither required value set, the exception names ActivityModule. With only
     * applicationComponent missing, the three default modules are created before build() throws.
     */
    public MultiQuestionQuizDetailComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (multiQuestionQuizDetailModule == null) {
        // The default module is stored back into the builder, so calling build() twice on one
        // builder reuses the same module instance for both components. The comment and card footer
        // modules behave the same way.
        this.multiQuestionQuizDetailModule = new MultiQuestionQuizDetailModule();
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (cardFooterModule == null) {
        this.cardFooterModule = new CardFooterModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMultiQuestionQuizDetailComponent(this);
    }

    /**
     * Every setter rejects null at once through Preconditions.checkNotNull and returns the builder
     * for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder multiQuestionQuizDetailModule(MultiQuestionQuizDetailModule multiQuestionQuizDetailModule) {
      this.multiQuestionQuizDetailModule = Preconditions.checkNotNull(multiQuestionQuizDetailModule);
      return this;
    }

    /**
     * Supplying a module replaces the default that build() would otherwise create.
     */
    public Builder commentModule(CommentModule commentModule) {
      this.commentModule = Preconditions.checkNotNull(commentModule);
      return this;
    }

    public Builder cardFooterModule(CardFooterModule cardFooterModule) {
      this.cardFooterModule = Preconditions.checkNotNull(cardFooterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
