/*
 * Builds the object graph that injects EdBotFragment. The builder checks and defaults its modules,
 * initialize wires thirty-five providers once, and inject(EdBotFragment) pulls presenters, an
 * EventBus and an analytics service from them. Repositories, the thread executor and the
 * post-execution thread come from ApplicationComponent through small factories that ask it again
 * on every get(). Everything provided by a module, plus EdBotPresenter, is wrapped in DoubleCheck
 * and created once per component; the other use cases and presenters are made anew on each
 * request. The activity inject methods use none of these providers and delegate to
 * ApplicationComponent.
 */
package com.galvatro.feature.edBot.di.components;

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
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.edbot.interactor.AddUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.DeleteUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.feature.feed.interactor.AddUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.edBot.di.modules.EdBotModule;
import com.galvatro.feature.edBot.di.modules.EdBotModule_ProvideAddUserEdBotChatUseCaseFactory;
import com.galvatro.feature.edBot.di.modules.EdBotModule_ProvideDeleteUserEdBotChatUseCaseFactory;
import com.galvatro.feature.edBot.di.modules.EdBotModule_ProvideGetUserEdBotChatUseCaseFactory;
import com.galvatro.feature.edBot.presenter.EdBotPresenter;
import com.galvatro.feature.edBot.presenter.EdBotPresenter_Factory;
import com.galvatro.feature.edBot.view.fragment.EdBotFragment;
import com.galvatro.feature.edBot.view.fragment.EdBotFragment_MembersInjector;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideAddUserInterestUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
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
 * Wires EdBotComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerEdBotComponent implements EdBotComponent {
  /**
   * Kept for the activity inject methods; the anonymous provider factories hold their own copies
   * taken from the builder.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Cached, so getActivity returns the same Activity for the life of this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * This and every other ApplicationComponent-backed provider is unscoped, so each get() repeats
   * the component call; any caching is left to ApplicationComponent.
   */
  private Provider<EdBotRepository> edBotRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The three EdBot chat use cases and the three interest use cases are cached, so EdBotPresenter
   * gets one shared instance of each.
   */
  private Provider<GetUserEdBotChatUseCase> edBotChatProvider;

  private Provider<AddUserChatMessageUseCase> addEdBotChatProvider;

  private Provider<FeedRepository> feedRepositoryProvider;

  private Provider<GetUserInterestTopicList> getUserInterestProvider;

  private Provider<DeleteUserInterestUseCase> deleteIntrestTopicProvider;

  private Provider<AddUserInterestUseCase> addIntrestTopicProvider;

  private Provider<DeleteUserChatMessageUseCase> deleteEdBotChatProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Scoped: every EdBotFragment injected through this component receives the same presenter.
   */
  private Provider<EdBotPresenter> edBotPresenterProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  /**
   * Unscoped: each request builds a new AssignmentPresenter around a new DismissAssignmentUseCase.
   */
  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  /**
   * Built last in initialize, from providers that must already be assigned by then.
   */
  private MembersInjector<EdBotFragment> edBotFragmentMembersInjector;

  /**
   * Private, so components come only from Builder.build, which has already checked the required
   * inputs.
   */
  private DaggerEdBotComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each factory receives the provider fields as they stand at that
   * moment, so moving a line above a provider it reads would hand that factory a null and break
   * the binding.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck.provider stores the first get() result and returns it on later calls, locking so
    // that concurrent first calls still yield one instance.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each anonymous Factory copies builder.applicationComponent into a final field while
    // initialize runs, so changing the builder afterwards does not affect this component.
    this.edBotRepositoryProvider =
        new Factory<EdBotRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public EdBotRepository get() {
            // A null from ApplicationComponent becomes a NullPointerException with this message
            // instead of reaching a use case.
            return Preconditions.checkNotNull(
                applicationComponent.getEdBotRepository(), "Cannot return null from a non-@Nullable component method");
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
    // All three EdBot use cases share the repository, executor and post-execution thread providers
    // assigned just above.
    this.edBotChatProvider = DoubleCheck.provider(EdBotModule_ProvideGetUserEdBotChatUseCaseFactory.create(builder.edBotModule, edBotRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.addEdBotChatProvider = DoubleCheck.provider(EdBotModule_ProvideAddUserEdBotChatUseCaseFactory.create(builder.edBotModule, edBotRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.feedRepositoryProvider =
        new Factory<FeedRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FeedRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFeedRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The interest use cases come from FeaturedCardModule but read FeedRepository from
    // ApplicationComponent.
    this.getUserInterestProvider = DoubleCheck.provider(FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.deleteIntrestTopicProvider = DoubleCheck.provider(FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.addIntrestTopicProvider = DoubleCheck.provider(FeaturedCardModule_ProvideAddUserInterestUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.deleteEdBotChatProvider = DoubleCheck.provider(EdBotModule_ProvideDeleteUserEdBotChatUseCaseFactory.create(builder.edBotModule, edBotRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The six card-action use cases are cached per component and all read the same CardRepository
    // provider, which the completion use cases further down also use.
    this.likeCardProvider = DoubleCheck.provider(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unLikeCardProvider = DoubleCheck.provider(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.bookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unBookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.promoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unPromoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Unscoped: each get() constructs a new DeleteCard, and MembersInjectors.noOp() means nothing
    // is field-injected into it afterwards.
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.smartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // InternalSearchUseCase reads SmartSearchRepository from ApplicationComponent and is rebuilt
    // on each request.
    this.internalSearchUseCaseProvider = InternalSearchUseCase_Factory.create(MembersInjectors.<InternalSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // GetCard reads DetailedCardRepository, not the CardRepository the card actions use.
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.contentAnalyticRepositoryProvider =
        new Factory<ContentAnalyticRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContentAnalyticRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContentAnalyticRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Argument order differs here: the executor providers come first and the repository provider
    // last.
    this.journeyPathwayAnalyticsUseCaseProvider = JourneyPathwayAnalyticsUseCase_Factory.create(MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, contentAnalyticRepositoryProvider);
    // Sixteen providers feed the presenter. Because it is wrapped in DoubleCheck,
    // EdBotPresenter_Factory produces at most one presenter per component.
    this.edBotPresenterProvider = DoubleCheck.provider(EdBotPresenter_Factory.create(edBotChatProvider, addEdBotChatProvider, getUserInterestProvider, deleteIntrestTopicProvider, addIntrestTopicProvider, deleteEdBotChatProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, deleteCardProvider, internalSearchUseCaseProvider, getCardProvider, journeyPathwayAnalyticsUseCaseProvider));
    this.assignmentRepositoryProvider =
        new Factory<AssignmentRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AssignmentRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAssignmentRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Unscoped, so every AssignmentPresenter built from the next line gets its own
    // DismissAssignmentUseCase.
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
    // UserModule's EventBus factory is wrapped in DoubleCheck, so one EventBus object serves this
    // whole component.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Comes from the same ActivityModule as the Activity and is cached the same way.
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // The completion use cases share the CardRepository provider with the card actions but are
    // unscoped.
    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unscoped: each request builds a new MarkAsCompletePresenter with fresh completion use cases.
    this.markAsCompletePresenterProvider = MarkAsCompletePresenter_Factory.create(markUserContentCompletionsProvider, markUserContentInCompletionsProvider);
    // Which injected objects repeat across fragments follows from the wrapping above. The
    // presenter, EventBus and analytics service are cached; the assignment and completion
    // presenters are not.
    this.edBotFragmentMembersInjector = EdBotFragment_MembersInjector.create(edBotPresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
  }

  /**
   * ActivityModule's factory runs at most once per component; later calls return the stored
   * Activity.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Of all the inject methods, only this one reads the providers built in initialize.
   */
  @Override
  public void inject(EdBotFragment edBotFragment) {
    edBotFragmentMembersInjector.injectMembers(edBotFragment);
  }

  /**
   * The cast selects ApplicationComponent's BaseActivity overload, so only members declared for
   * BaseActivity and its supertypes get injected, not the subclass's own.
   */
  @Override
  public void inject(EdBotActivity edBotActivity) {
    applicationComponent.inject((BaseActivity) edBotActivity);
  }

  /**
   * Same BaseActivity delegation as above; the activity methods below follow it too, except
   * DetailCardV2BaseActivity.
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
   * No cast here, so the call goes to whichever ApplicationComponent overload best matches
   * DetailCardV2BaseActivity's static type.
   */
  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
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
   * Collects the modules and the parent component; each setter returns this for chaining and
   * replaces any earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private EdBotModule edBotModule;

    private FeaturedCardModule featuredCardModule;

    private UserModule userModule;

    private SearchModule searchModule;

    private CardModule cardModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent are required, and the other modules fall back to
     * no-argument defaults. The defaults are written into the builder, so a second build reuses
     * those same module instances for the new component.
     */
    public EdBotComponent build() {
      // Checked first, so a missing ActivityModule fails before any default module is created.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (edBotModule == null) {
        this.edBotModule = new EdBotModule();
      }
      if (featuredCardModule == null) {
        this.featuredCardModule = new FeaturedCardModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      // Checked after the defaults, so a failure here still leaves the default modules stored in
      // the builder.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEdBotComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException at once rather than surfacing at build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder edBotModule(EdBotModule edBotModule) {
      this.edBotModule = Preconditions.checkNotNull(edBotModule);
      return this;
    }

    public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
      this.featuredCardModule = Preconditions.checkNotNull(featuredCardModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
