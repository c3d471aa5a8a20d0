/*
 * Assembles the object graph for the pathway list screen. Repositories, thread executors and the
 * activity inject hooks come from an ApplicationComponent. Use cases and the presenter come from
 * feature modules and per-class factories. The Builder gathers the modules and the
 * ApplicationComponent. initialize then wires every provider in dependency order. After that,
 * inject(PathwayListFragment) hands the fragment a presenter, an EventBus and an analytics
 * service. Each cached binding holds one instance for the life of one built component, so two
 * fragments injected through the same component share one presenter.
 */
package com.galvatro.feature.pathwayList.di.components;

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
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase_Factory;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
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
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelStreamListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGroupCardListFactory;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvideGetPathwayListUseCaseFactory;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvidePathwayListUseCaseFactory;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter_Factory;
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment;
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserInsightListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUserBadgeUseCaseFactory;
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
 * Wires PathwayListComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerPathwayListComponent implements PathwayListComponent {
  /**
   * Kept only for the activity inject methods below, which forward to it; each repository and
   * executor provider holds its own reference taken from the same builder.
   */
  private ApplicationComponent applicationComponent;

  /**
   * This provider and the other ApplicationComponent-backed providers do no caching: every get()
   * asks the ApplicationComponent again, so any reuse of the returned instance is decided there.
   */
  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Despite its name, this field holds the GetPathwayList use case; GetAddablePathwayListUseCase
   * lives in getPathwayListProvider below.
   */
  private Provider<GetPathwayList> getPathwaysProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<DismissCard> dismissCardProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserInsightList> getUserInsightListProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  /**
   * Unlike most use-case providers here, this one and the publish, journey list, pathway detail
   * and analytics providers are not wrapped in DoubleCheck, so each get() builds a new use case.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelStreamCardList> getChannelStreamListProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupCardListUseCase> getGroupCardListInfoProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<UserBadgeUseCase> getUserBadgeProvider;

  /**
   * Holds GetAddablePathwayListUseCase, built by the pathway module's ProvidePathwayListUseCase
   * method; do not confuse it with getPathwaysProvider.
   */
  private Provider<GetAddablePathwayListUseCase> getPathwayListProvider;

  private Provider<PostPollCardOption> postPollCardOptionProvider;

  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<JourneyRepository> journeyRepositoryProvider;

  private Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Cached with DoubleCheck, so the first get() builds the presenter and later calls on this
   * component return that same object.
   */
  private Provider<PathwayListPresenter> pathwayListPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * Sets the fragment's presenter, EventBus and analytics fields from the three providers given to
   * it in initialize.
   */
  private MembersInjector<PathwayListFragment> pathwayListFragmentMembersInjector;

  /**
   * Cached per component; the Activity comes from the ActivityModule given to the Builder.
   */
  private Provider<Activity> activityProvider;

  private DaggerPathwayListComponent(Builder builder) {
    // All providers are created up front here; no instance is built until some provider's get()
    // runs, at the first inject or getActivity call.
    initialize(builder);
  }

  /**
   * Entry point: set the ActivityModule and ApplicationComponent, optionally override the other
   * modules, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // Each get() calls the matching ApplicationComponent getter and rejects a null result. The
    // getter is called on demand, not captured at wiring time.
    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            // A null repository from the ApplicationComponent raises NullPointerException with
            // this message at the moment a dependent object is built, not when the component is
            // built.
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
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
    // Order matters in this method: a provider must be assigned before it is passed to a factory,
    // or the factory would capture null. Here pathwayRepositoryProvider and both executor
    // providers are set first.
    this.getPathwaysProvider = DoubleCheck.provider(PathwayModule_ProvideGetPathwayListUseCaseFactory.create(builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Shared by every card use case below except GetCard, which reads from the detailed card
    // repository instead.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Each card action use case is cached separately, so the like and unlike actions are distinct
    // objects built from the same repository and executors.
    this.likeCardProvider = DoubleCheck.provider(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unLikeCardProvider = DoubleCheck.provider(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.bookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unBookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.dismissCardProvider = DoubleCheck.provider(CardModule_ProvideDismissCardCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getUserInsightListProvider = DoubleCheck.provider(UserModule_ProvideGetUserInsightListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.deleteCardProvider = DoubleCheck.provider(UserModule_ProvideDeleteCardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.markUserContentCompletionsProvider = DoubleCheck.provider(CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Built through its own class factory rather than CardModule; the no-op members injector means
    // nothing beyond the constructor arguments is set.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.postContentRatingProvider = DoubleCheck.provider(CardModule_ProvidePostContentRatingUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getChannelStreamListProvider = DoubleCheck.provider(ChannelModule_ProvideGetChannelStreamListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getGroupCardListInfoProvider = DoubleCheck.provider(GroupListModule_ProvideGroupCardListFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // GetCard is fed from detailedCardRepositoryProvider, not cardRepositoryProvider, even though
    // it comes from CardModule.
    this.getCardProvider = DoubleCheck.provider(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getUserBadgeProvider = DoubleCheck.provider(UserModule_ProvideUserBadgeUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getPathwayListProvider = DoubleCheck.provider(PathwayModule_ProvidePathwayListUseCaseFactory.create(builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.postPollCardOptionProvider = DoubleCheck.provider(CardModule_ProvidePostPollCardOptionUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Not cached: each get() constructs a new PublishPathway from the pathway repository and both
    // executors.
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.journeyRepositoryProvider =
        new Factory<JourneyRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public JourneyRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getJourneyRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The journey repository provider is assigned just above, so this factory receives a live
    // provider.
    this.getJourneyListUseCaseProvider = GetJourneyListUseCase_Factory.create(MembersInjectors.<GetJourneyListUseCase>noOp(), journeyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.promoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unPromoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.contentAnalyticRepositoryProvider =
        new Factory<ContentAnalyticRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContentAnalyticRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContentAnalyticRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The constructor argument order here puts the executors first and the repository last, unlike
    // the other use cases; the factory's create method fixes that order.
    this.journeyPathwayAnalyticsUseCaseProvider = JourneyPathwayAnalyticsUseCase_Factory.create(MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, contentAnalyticRepositoryProvider);
    // Every one of the 23 providers above must already be assigned, which is why this line comes
    // after all of them. Because the result is cached, the unscoped use cases inside it are built
    // only once per component, when the presenter is first created.
    this.pathwayListPresenterProvider = DoubleCheck.provider(PathwayListPresenter_Factory.create(getPathwaysProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, dismissCardProvider, getUserInsightListProvider, deleteCardProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, getChannelStreamListProvider, getGroupCardListInfoProvider, getCardProvider, getUserBadgeProvider, getPathwayListProvider, postPollCardOptionProvider, publishPathwayProvider, getJourneyListUseCaseProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, getPathwayDetailProvider, journeyPathwayAnalyticsUseCaseProvider));
    // The EventBus depends only on UserModule; cached, so all injections through this component
    // get the same instance.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // Needs the presenter, EventBus and analytics providers, so it must follow their assignments.
    this.pathwayListFragmentMembersInjector = PathwayListFragment_MembersInjector.create(pathwayListPresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public void inject(PathwayListFragment pathwayListFragment) {
    // Each call fills the fragment's fields; because those providers are cached, repeated calls
    // inject the same presenter instance.
    pathwayListFragmentMembersInjector.injectMembers(pathwayListFragment);
  }

  @Override
  public Activity getActivity() {
    // Returns the same Activity on every call for this component.
    return activityProvider.get();
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects the ApplicationComponent overload taking BaseActivity, so only the members
    // that overload sets are injected.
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
    // Passed without a cast, so Java picks the most specific ApplicationComponent.inject overload
    // for DetailCardV2BaseActivity's static type.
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
   * Collects modules and the parent ApplicationComponent; setters may be called in any order and
   * repeated calls overwrite the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private PathwayModule pathwayModule;

    private CardModule cardModule;

    private UserModule userModule;

    private ChannelModule channelModule;

    private GroupListModule groupListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public PathwayListComponent build() {
      // Checked before defaults are filled: the ActivityModule cannot be default-constructed here
      // and must be supplied.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // These four modules and GroupListModule fall back to fresh no-argument instances when not
      // set.
      if (pathwayModule == null) {
        this.pathwayModule = new PathwayModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      // The ApplicationComponent is required; without it none of the repository or executor
      // providers could work.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The new component reads this builder's fields only during construction, so later changes
      // to the builder do not affect it.
      return new DaggerPathwayListComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Each setter rejects null immediately with NullPointerException and returns the builder for
      // chaining.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder pathwayModule(PathwayModule pathwayModule) {
      this.pathwayModule = Preconditions.checkNotNull(pathwayModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = Preconditions.checkNotNull(groupListModule);
      return this;
    }

    /**
     * Supplies repositories, executors and the activity inject methods; the same instance is read
     * by every delegating provider.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
