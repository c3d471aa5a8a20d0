/*
 * Builds the object graph for ProfileV5Fragment. The Builder collects the application component
 * and four modules, and build() checks the two required values and fills in defaults. initialize()
 * then creates every provider once, in dependency order: first the application-component lookups,
 * then use cases and presenters, then the fragment's members injector. inject(ProfileV5Fragment)
 * draws from those providers. The activity inject methods pass straight to the application
 * component, and getActivity returns the activity from ActivityModule.
 */
package com.galvatro.feature.profileV5.view.di.components;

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
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetLearningTranscriptUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList_Factory;
import com.galvatro.domain.feature.user.interactor.GetUserProfileById;
import com.galvatro.domain.feature.user.interactor.GetUserProfileById_Factory;
import com.galvatro.domain.feature.user.interactor.GetUserTranscriptUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.UserLearningHoursUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter;
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter_Factory;
import com.galvatro.feature.profileV5.view.di.modules.ProfileV5Module;
import com.galvatro.feature.profileV5.view.di.modules.ProfileV5Module_ProvideGetSearchTopicsUseCaseFactory;
import com.galvatro.feature.profileV5.view.di.modules.ProfileV5Module_ProvideGetUserAssignmentListUseCaseFactory;
import com.galvatro.feature.profileV5.view.di.modules.ProfileV5Module_ProvideOfflineContentUseCaseFactory;
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Fragment;
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Fragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetLearningTranscriptUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserTranscriptUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUserLearningHoursUseCaseFactory;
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
 * Wires ProfileV5Component. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerProfileV5Component implements ProfileV5Component {
  /**
   * Kept for the pass-through inject methods; the lookup factories below read the same reference
   * from the builder.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Each provider field is assigned once, in initialize(), and is never reassigned afterwards, so
   * a reference handed to another factory stays valid for the component's life.
   */
  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;

  private Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  /**
   * Cached per component, so every fragment injected by one component shares this EventBus.
   */
  private Provider<EventBus> eventBusProvider;

  private Provider<GetUser> getUserProvider;

  private Provider<GetSmartBiteScore> getSmartBiteScoreProvider;

  private Provider<UserClcDataUseCase> userClcDataUseCaseProvider;

  private Provider<UserLearningHoursUseCase> userLearningHoursUseCaseProvider;

  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

  private Provider<GetSkillsPassportCredentialListUseCase> getSkillsPassportCredentialListUseCaseProvider;

  private Provider<GetUserInsightList> getUserInsightListProvider;

  private Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider;

  private Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider;

  private Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<GetSearchTopics> getSearchTopicsProvider;

  private Provider<GetUserTranscriptUseCase> getUserTranscriptUseCaseProvider;

  private Provider<GetLearningTranscriptUseCase> getLearningTranscriptUseCaseProvider;

  private Provider<AddManagerRepository> addManagerRepositoryProvider;

  private Provider<GetManagerUseCase> getManagerUseCaseProvider;

  private Provider<GetUserProfileById> getUserProfileByIdProvider;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Cached per component; see where it is assigned for what that means for the use cases it holds.
   */
  private Provider<ProfileV5Presenter> profileV5PresenterProvider;

  /**
   * Holds the six providers for ProfileV5Fragment's fields and runs them on each inject call.
   */
  private MembersInjector<ProfileV5Fragment> profileV5FragmentMembersInjector;

  private Provider<Activity> activityProvider;

  private DaggerProfileV5Component(Builder builder) {
    // Runs in the constructor, so every provider exists before inject or getActivity can be
    // called.
    initialize(builder);
  }

  /**
   * The only way to obtain a Builder, because its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters, because each create() call receives the current value of the
   * provider fields it names. A field assigned later would be passed in as null. For example,
   * markUserContentCompletionsProvider needs cardRepositoryProvider, threadExecutorProvider and
   * postExecutionThreadProvider, all of which are set before it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // Application-component lookups are plain Factories with no caching: each get() asks the
    // application component again. Whether the same repository comes back each time is up to the
    // application component.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            // A null result becomes a NullPointerException carrying the quoted message here,
            // before any use case is constructed with it.
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // threadExecutorProvider and postExecutionThreadProvider are passed to each use-case factory
    // below, so every use case gets its executor and post-execution thread from the application
    // component at construction.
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
    // The no-op members injector means the factory fills no fields after the constructor; the
    // repository and the two thread providers are the constructor's only inputs. Unscoped, so each
    // get() builds a new use case.
    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unscoped, so each fragment injection gets a new MarkAsCompletePresenter built from a fresh
    // pair of completion use cases.
    this.markAsCompletePresenterProvider = MarkAsCompletePresenter_Factory.create(markUserContentCompletionsProvider, markUserContentInCompletionsProvider);
    // DoubleCheck makes the analytics service one instance per component. The first get() calls
    // into ActivityModule under double-checked locking, and later calls return that same object.
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    this.assignmentRepositoryProvider =
        new Factory<AssignmentRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AssignmentRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAssignmentRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DismissAssignmentUseCase reads the assignment repository looked up just above, together with
    // the shared thread providers.
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.analyticsShareBadgeUseCaseProvider = AnalyticsShareBadgeUseCase_Factory.create(MembersInjectors.<AnalyticsShareBadgeUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    // AssignmentPresenter and ShareBadgePresenter are unscoped like MarkAsCompletePresenter, so
    // each injection builds a new one of each.
    this.shareBadgePresenterProvider = ShareBadgePresenter_Factory.create(analyticsShareBadgeUseCaseProvider);
    // builder.userModule is never null here, because build() supplies a default UserModule.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    this.getUserProvider = GetUser_Factory.create(MembersInjectors.<GetUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSmartBiteScoreProvider = GetSmartBiteScore_Factory.create(MembersInjectors.<GetSmartBiteScore>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userClcDataUseCaseProvider = UserClcDataUseCase_Factory.create(MembersInjectors.<UserClcDataUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Every binding that comes from a module method here is wrapped in DoubleCheck, while the use
    // cases built by their own factory classes are not. Among those class-built objects only
    // ProfileV5Presenter is cached.
    this.userLearningHoursUseCaseProvider = DoubleCheck.provider(UserModule_ProvideUserLearningHoursUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.skillsPassportRepositoryProvider =
        new Factory<SkillsPassportRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SkillsPassportRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSkillsPassportRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Uses the skills-passport repository lookup defined just above, but the same thread providers
    // as every other use case.
    this.getSkillsPassportCredentialListUseCaseProvider = GetSkillsPassportCredentialListUseCase_Factory.create(MembersInjectors.<GetSkillsPassportCredentialListUseCase>noOp(), skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getUserInsightListProvider = GetUserInsightList_Factory.create(MembersInjectors.<GetUserInsightList>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSharedCardUseCaseProvider = GetSharedCardUseCase_Factory.create(MembersInjectors.<GetSharedCardUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getCompletedCardUseCaseProvider = GetCompletedCardUseCase_Factory.create(MembersInjectors.<GetCompletedCardUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getPrivateCardUseCaseProvider = GetPrivateCardUseCase_Factory.create(MembersInjectors.<GetPrivateCardUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.likeCardProvider = LikeCard_Factory.create(MembersInjectors.<LikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unLikeCardProvider = UnLikeCard_Factory.create(MembersInjectors.<UnLikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.followUserProvider = FollowUser_Factory.create(MembersInjectors.<FollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowUserProvider = UnFollowUser_Factory.create(MembersInjectors.<UnFollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.bookmarkCardProvider = BookmarkCard_Factory.create(MembersInjectors.<BookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unBookmarkCardProvider = UnBookmarkCard_Factory.create(MembersInjectors.<UnBookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // PromoteCardUseCase and UnPromoteCardUseCase come from CardModule and are cached, unlike
    // LikeCard or BookmarkCard above, which are rebuilt on each get().
    this.promoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unPromoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // DeleteCard is built on the user repository, not on the card repository used by the other
    // card actions.
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // GetCard depends on the detailed-card repository lookup defined just above it.
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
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
    this.offlineAccessRepositoryProvider =
        new Factory<OfflineAccessRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OfflineAccessRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOfflineAccessRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // builder.profileV5Module is never null here, because build() substitutes a new
    // ProfileV5Module when none was set.
    this.offlineContentUseCaseProvider = DoubleCheck.provider(ProfileV5Module_ProvideOfflineContentUseCaseFactory.create(builder.profileV5Module, offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.learningQueueRepositoryProvider =
        new Factory<LearningQueueRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LearningQueueRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLearningQueueRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getUserAssignmentListProvider = DoubleCheck.provider(ProfileV5Module_ProvideGetUserAssignmentListUseCaseFactory.create(builder.profileV5Module, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.onBoardingRepositoryProvider =
        new Factory<OnBoardingRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OnBoardingRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOnBoardingRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getSearchTopicsProvider = DoubleCheck.provider(ProfileV5Module_ProvideGetSearchTopicsUseCaseFactory.create(builder.profileV5Module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getUserTranscriptUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetUserTranscriptUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getLearningTranscriptUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetLearningTranscriptUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.addManagerRepositoryProvider =
        new Factory<AddManagerRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AddManagerRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAddManagerRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // GetManagerUseCase_Factory takes the thread providers before the repository, as do the
    // share-badge and journey-pathway analytics factories. Arguments are positional, so each call
    // must follow its own factory's parameter order.
    this.getManagerUseCaseProvider = GetManagerUseCase_Factory.create(MembersInjectors.<GetManagerUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, addManagerRepositoryProvider);
    this.getUserProfileByIdProvider = GetUserProfileById_Factory.create(MembersInjectors.<GetUserProfileById>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.contentAnalyticRepositoryProvider =
        new Factory<ContentAnalyticRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContentAnalyticRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContentAnalyticRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.journeyPathwayAnalyticsUseCaseProvider = JourneyPathwayAnalyticsUseCase_Factory.create(MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, contentAnalyticRepositoryProvider);
    // The presenter is cached per component, so the 28 use-case providers are read only once, on
    // the first get(). Unscoped use cases such as GetUser are therefore built a single time per
    // component, even though their own providers would build a new object on each call. A second
    // ProfileV5Fragment injected through the same component receives the same presenter.
    this.profileV5PresenterProvider = DoubleCheck.provider(ProfileV5Presenter_Factory.create(getUserProvider, getSmartBiteScoreProvider, userClcDataUseCaseProvider, userLearningHoursUseCaseProvider, getSkillsPassportCredentialListUseCaseProvider, getUserInsightListProvider, getSharedCardUseCaseProvider, getCompletedCardUseCaseProvider, getPrivateCardUseCaseProvider, likeCardProvider, unLikeCardProvider, followUserProvider, unFollowUserProvider, bookmarkCardProvider, unBookmarkCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, deleteCardProvider, getCardProvider, publishPathwayProvider, offlineContentUseCaseProvider, getUserAssignmentListProvider, getSearchTopicsProvider, getUserTranscriptUseCaseProvider, getLearningTranscriptUseCaseProvider, getManagerUseCaseProvider, getUserProfileByIdProvider, journeyPathwayAnalyticsUseCaseProvider));
    // Arguments are positional and must match the injector's create() parameters: the three
    // unscoped presenters, then the analytics service, EventBus and ProfileV5Presenter.
    this.profileV5FragmentMembersInjector = ProfileV5Fragment_MembersInjector.create(markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider, assignmentPresenterProvider, shareBadgePresenterProvider, eventBusProvider, profileV5PresenterProvider);
    // Assigned last and read only by getActivity; no other binding in this component depends on
    // it.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public void inject(ProfileV5Fragment fragment) {
    // Pulls one value from each of the six providers. The MarkAsComplete, Assignment and
    // ShareBadge presenters are new each time, while the analytics service, EventBus and
    // ProfileV5Presenter are the component-wide instances.
    profileV5FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public Activity getActivity() {
    // The first call runs ActivityModule's method; later calls return that cached activity.
    return activityProvider.get();
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast makes overload resolution choose the application component's inject method for
    // BaseActivity, so only what that method fills is injected. None of this component's own
    // providers take part.
    applicationComponent.inject((BaseActivity) edBotActivity);
  }

  @Override
  public void inject(LoginToOrgActivity loginToOrgActivity) {
    applicationComponent.inject((BaseActivity) loginToOrgActivity);
  }

  @Override
  public void inject(LoginViaEnterpriseSSOActivity loginViaEnterpriseSSOActivity) {
    applicationComponent.inject((BaseActivity) loginViaEnterpriseSSOActivity);
  }

  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
    // Without a cast, the call resolves to the application component's most specific inject
    // overload that accepts a DetailCardV2BaseActivity.
    applicationComponent.inject(detailCardV2BaseActivity);
  }

  @Override
  public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
    applicationComponent.inject((BaseActivity) darkThemeSettingActivity);
  }

  @Override
  public void inject(CoursewareActivity coursewareActivity) {
    applicationComponent.inject((BaseActivity) coursewareActivity);
  }

  @Override
  public void inject(CourseContentItemActivity courseContentItemActivity) {
    applicationComponent.inject((BaseActivity) courseContentItemActivity);
  }

  /**
   * Collects the inputs for one component. ActivityModule and ApplicationComponent must be
   * supplied; UserModule, CardModule and ProfileV5Module fall back to new default instances when
   * unset.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private CardModule cardModule;

    private ProfileV5Module profileV5Module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ProfileV5Component build() {
      // Checked before the defaults and before applicationComponent, so when both required values
      // are missing the error names ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        // The default is stored in the builder, so a second build() reuses this same module
        // instance; each component still keeps its own DoubleCheck caches.
        this.userModule = new UserModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (profileV5Module == null) {
        this.profileV5Module = new ProfileV5Module();
      }
      if (applicationComponent == null) {
        // A missing application component would leave every repository lookup and pass-through
        // inject without a target, so it is rejected here.
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The component reads the builder's fields only during construction, so setter calls made
      // after build() affect only later builds.
      return new DaggerProfileV5Component(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws at once, so a setter can never put back an unset state; the only
      // way to get a default module is to leave its setter uncalled.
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

    public Builder profileV5Module(ProfileV5Module profileV5Module) {
      this.profileV5Module = Preconditions.checkNotNull(profileV5Module);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
