/*
 * Builds the object graph for the create-live-event screen and its search options sheet. A Builder
 * collects an activity module, an optional settings module and a required application component,
 * and the private constructor passes them to initialize, which turns them into a chain of
 * providers. Repositories, the thread executor and the post-execution thread are read from the
 * application component on each request and feed the use-case factories, and those use cases feed
 * the two presenters. The fragment inject methods apply members injectors built from that chain,
 * while the activity inject methods forward to the application component.
 */
package com.galvatro.feature.createLiveEventCard.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.feature.cardCreation.view.fragment.RTOptionsFragment;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule;
import com.galvatro.feature.createLiveEventCard.presenter.CreateLiveEventPresenter;
import com.galvatro.feature.createLiveEventCard.presenter.CreateLiveEventPresenter_Factory;
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventV2Fragment;
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventV2Fragment_MembersInjector;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;
import com.galvatro.feature.settings.di.modules.SettingsModule;
import com.galvatro.feature.settings.di.modules.SettingsModule_EventBusFactory;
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
 * Holds one provider or members injector per dependency; every field is assigned only inside
 * initialize, so the graph is fixed once the component is built.
 */
public final class DaggerCreateLiveEventComponents implements CreateLiveEventComponents {
  /**
   * Kept so the activity inject methods can delegate to it; it is the same instance the builder
   * was given.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Wrapped in DoubleCheck, so the module is asked for the activity once per component and later
   * calls to getActivity return that same object.
   */
  private Provider<Activity> activity;

  /**
   * Also cached with DoubleCheck, so every CreateLiveEventV2Fragment injected through one
   * component shares a single EventBus.
   */
  private Provider<EventBus> eventBus;

  private Provider<CardRepository> cardRepository;

  private Provider<ThreadExecutor> threadExecutor;

  private Provider<PostExecutionThread> postExecutionThread;

  /**
   * Not cached: each get builds a new CreateInsight from the three providers above.
   */
  private Provider<CreateInsight> createInsight;

  /**
   * Not cached either, so each injected CreateLiveEventV2Fragment gets its own presenter with its
   * own CreateInsight.
   */
  private Provider<CreateLiveEventPresenter> createLiveEventPresenter;

  private MembersInjector<CreateLiveEventV2Fragment> createLiveEventFragmentInjector;

  private Provider<GroupListRepository> groupListRepository;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCase;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCase;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCase;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCase;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCase;

  private Provider<ManagerDashboardRepository> managerDashboardRepository;

  private Provider<GetReportersUseCase> getReportersUseCase;

  private Provider<CreateChannelV2Repository> createChannelV2Repository;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCase;

  private Provider<SmartSearchRepository> smartSearchRepository;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCase;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCase;

  /**
   * Cached with DoubleCheck, so every SearchOptionBottomSheetFragment injected through this
   * component shares one presenter and the use cases created for it.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenter;

  private MembersInjector<SearchOptionBottomSheetFragment> searchOptionFragmentInjector;

  /**
   * Entry point; callers must set the activity module and the application component before build,
   * or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory's create call captures the current value of the provider fields it
   * is given, so a provider must be assigned above every factory that takes it. For example,
   * moving the threadExecutor assignment below createInsight would hand CreateInsight_Factory a
   * null provider.
   */
  private void initialize(Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck.provider runs the wrapped factory on the first get only and returns the cached
    // result after that, guarding the first creation against concurrent calls.
    this.activity = DoubleCheck.provider(ActivityModule_ActivityFactory.create(Builder.getActivityModule(builder)));

    this.eventBus = DoubleCheck.provider(SettingsModule_EventBusFactory.create(Builder.getSettingsModule(builder)));

    // Anonymous factory that reads the application component from the builder once, then asks it
    // for the repository on every get without caching; a null result makes checkNotNull throw a
    // NullPointerException carrying the message below.
    this.cardRepository = new Factory<CardRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        // Instance initializer: runs when the anonymous factory is created, copying the component
        // reference so the factory no longer needs the builder afterwards.
        this.applicationComponent = Builder.getApplicationComponent(builder);
      }

      @Override
      public CardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.threadExecutor = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = Builder.getApplicationComponent(builder);
      }

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.postExecutionThread = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = Builder.getApplicationComponent(builder);
      }

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The noOp members injector means CreateInsight receives nothing beyond its constructor
    // arguments.
    this.createInsight = CreateInsight_Factory.create(
        MembersInjectors.<CreateInsight>noOp(), cardRepository, threadExecutor, postExecutionThread);

    this.createLiveEventPresenter =
        CreateLiveEventPresenter_Factory.create(createInsight);

    this.createLiveEventFragmentInjector =
        CreateLiveEventV2Fragment_MembersInjector.create(eventBus, createLiveEventPresenter);

    // This one repository provider is shared by the five search use cases below.
    this.groupListRepository = new Factory<GroupListRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = Builder.getApplicationComponent(builder);
      }

      @Override
      public GroupListRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The five use cases from here on share the same argument order: no-op injector, group-list
    // repository, thread executor, post-execution thread.
    this.getSearchTeamsUseCase = GetSearchTeamsUseCase_Factory.create(
        MembersInjectors.<GetSearchTeamsUseCase>noOp(),
        groupListRepository,
        threadExecutor,
        postExecutionThread);

    this.getSearchUsersUseCase = GetSearchUsersUseCase_Factory.create(
        MembersInjectors.<GetSearchUsersUseCase>noOp(),
        groupListRepository,
        threadExecutor,
        postExecutionThread);

    this.getSearchChannelsUseCase = GetSearchChannelsUseCase_Factory.create(
        MembersInjectors.<GetSearchChannelsUseCase>noOp(),
        groupListRepository,
        threadExecutor,
        postExecutionThread);

    this.getAssignedTeamsUseCase = GetAssignedTeamsUseCase_Factory.create(
        MembersInjectors.<GetAssignedTeamsUseCase>noOp(),
        groupListRepository,
        threadExecutor,
        postExecutionThread);

    this.getSharedTeamsAndIndividualUseCase = GetSharedTeamsAndIndividualUseCase_Factory.create(
        MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(),
        groupListRepository,
        threadExecutor,
        postExecutionThread);

    // Backs only the reporters use case below.
    this.managerDashboardRepository = new Factory<ManagerDashboardRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = Builder.getApplicationComponent(builder);
      }

      @Override
      public ManagerDashboardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getManagerDashboardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Here the repository is passed last, after the executor and post-execution thread, which is
    // the reverse of the other use cases; keep the order the factory's create expects.
    this.getReportersUseCase = GetReportersUseCase_Factory.create(
        MembersInjectors.<GetReportersUseCase>noOp(),
        threadExecutor,
        postExecutionThread,
        managerDashboardRepository);

    // Feeds both the not-curators and the not-contributors use cases.
    this.createChannelV2Repository = new Factory<CreateChannelV2Repository>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = Builder.getApplicationComponent(builder);
      }

      @Override
      public CreateChannelV2Repository get() {
        return Preconditions.checkNotNull(applicationComponent.getCreateChannelV2Repository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getNotCuratorsUseCase = GetNotCuratorsUseCase_Factory.create(
        MembersInjectors.<GetNotCuratorsUseCase>noOp(),
        createChannelV2Repository,
        threadExecutor,
        postExecutionThread);

    this.smartSearchRepository = new Factory<SmartSearchRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = Builder.getApplicationComponent(builder);
      }

      @Override
      public SmartSearchRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.userSmartSearchUseCase = UserSmartSearchUseCase_Factory.create(
        MembersInjectors.<UserSmartSearchUseCase>noOp(),
        smartSearchRepository,
        threadExecutor,
        postExecutionThread);

    this.getNotContributorsUseCase = GetNotContributorsUseCase_Factory.create(
        MembersInjectors.<GetNotContributorsUseCase>noOp(),
        createChannelV2Repository,
        threadExecutor,
        postExecutionThread);

    // The presenter takes nine use-case providers; because it is cached, each is resolved once,
    // when the presenter is first requested.
    this.searchOptionPresenter = DoubleCheck.provider(SearchOptionPresenter_Factory.create(
        getSearchTeamsUseCase,
        getSearchUsersUseCase,
        getSearchChannelsUseCase,
        getAssignedTeamsUseCase,
        getSharedTeamsAndIndividualUseCase,
        getReportersUseCase,
        getNotCuratorsUseCase,
        userSmartSearchUseCase,
        getNotContributorsUseCase));

    // Every injected bottom sheet receives the single cached presenter.
    this.searchOptionFragmentInjector =
        SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenter);
  }

  @Override
  public Activity getActivity() {
    // The first call creates the activity through the module; later calls return that same
    // instance.
    return activity.get();
  }

  @Override
  public void injectSearchOptionFragment(SearchOptionBottomSheetFragment fragment) {
    // Sets the fragment's presenter to the shared, cached SearchOptionPresenter.
    searchOptionFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectRTOptionsFragment(RTOptionsFragment fragment) {
    // RTOptionsFragment gets nothing injected; the no-op injector leaves the fragment untouched.
    MembersInjectors.<RTOptionsFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectCreateLiveEventFragment(CreateLiveEventV2Fragment fragment) {
    // Sets the fragment's shared EventBus and a freshly built CreateLiveEventPresenter.
    createLiveEventFragmentInjector.injectMembers(fragment);
  }

  /**
   * Only reachable through Builder.build, which has already checked the required parts.
   */
  private DaggerCreateLiveEventComponents(Builder builder) {

    initialize(builder);
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast makes Java resolve to the application component's inject overload that takes a
    // BaseActivity.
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
    // No cast here: the call resolves to the application component's overload that best matches
    // DetailCardV2BaseActivity.
    applicationComponent.inject(detailCardV2BaseActivity);
  }

  @Override
  public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
    // Same BaseActivity delegation as the other activity inject methods.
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
   * Collects the modules and parent component; each setter rejects null at once, so a missing part
   * shows up either there or in build.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private SettingsModule settingsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Static accessors used by initialize and the anonymous factories to read the builder's
     * fields.
     */
    public static ActivityModule getActivityModule(Builder builder) {
      return builder.activityModule;
    }

    public static SettingsModule getSettingsModule(Builder builder) {
      return builder.settingsModule;
    }

    public static ApplicationComponent getApplicationComponent(Builder builder) {
      return builder.applicationComponent;
    }

    /**
     * Required: build throws IllegalStateException if this was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Deprecated
    public Builder postInsightModule(PostInsightModule postInsightModule) {
      Preconditions.checkNotNull(postInsightModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    /**
     * Required: it supplies the repositories, executor, post-execution thread and the activity
     * inject targets.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks the activity module, defaults the settings module, checks the application component,
     * then builds the graph in one pass.
     */
    public CreateLiveEventComponents build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (settingsModule == null) {
        // Default used only when the caller never set a settings module.
        this.settingsModule = new SettingsModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateLiveEventComponents(this);
    }
  }
}
