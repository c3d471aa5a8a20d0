/*
 * Assembles, per built instance, the providers for four fragment types. CreatePathwayV2Fragment
 * and DynamicPathwayFragment get the CreatePathwayPresenter and EventBus,
 * SearchOptionBottomSheetFragment gets a SearchOptionPresenter, and
 * PathwayCreationRTOptionFragment gets nothing. Builder requires an ApplicationComponent and an
 * ActivityModule and defaults CreatePathwayModules, then the constructor runs initialize().
 * Repositories and executors come from the ApplicationComponent on each request, use cases are
 * built over them, and both presenters, the EventBus and the Activity are memoized once per
 * component. As a result, the two pathway fragments injected from the same component share one
 * presenter and one EventBus.
 */
package com.galvatro.feature.createPathway.di.components;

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
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules_EventBusFactory;
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter_Factory;
import com.galvatro.feature.createPathway.view.fragment.CreatePathwayV2Fragment;
import com.galvatro.feature.createPathway.view.fragment.CreatePathwayV2Fragment_MembersInjector;
import com.galvatro.feature.createPathway.view.fragment.DynamicPathwayFragment;
import com.galvatro.feature.createPathway.view.fragment.DynamicPathwayFragment_MembersInjector;
import com.galvatro.feature.createPathway.view.fragment.PathwayCreationRTOptionFragment;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), since the constructor is private.
 */
public final class DaggerCreatePathwayComponents implements CreatePathwayComponents {
  /**
   * Field declaration order differs from the order in which initialize() assigns them; only the
   * assignment order affects the wiring.
   */
  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  /**
   * Memoized per component, so every SearchOptionBottomSheetFragment injected here shares one
   * presenter.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  /**
   * Captures only searchOptionPresenterProvider, which is why it is assigned at the very end of
   * initialize().
   */
  private MembersInjector<SearchOptionBottomSheetFragment> searchOptionBottomSheetFragmentMembersInjector;

  /**
   * Wrapped in DoubleCheck, so ActivityModule is asked for the Activity at most once per
   * component.
   */
  private Provider<Activity> activityProvider;

  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<CreateInsight> createInsightProvider;

  private Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider;

  /**
   * One presenter instance per component, handed to both CreatePathwayV2Fragment and
   * DynamicPathwayFragment through their injectors.
   */
  private Provider<CreatePathwayPresenter> createPathwayPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<CreatePathwayV2Fragment> createPathwayV2FragmentMembersInjector;

  /**
   * Five search use cases are built on this provider in initialize().
   */
  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private Provider<GetReportersUseCase> getReportersUseCaseProvider;

  /**
   * Built from the same presenter and EventBus providers as
   * createPathwayV2FragmentMembersInjector.
   */
  private MembersInjector<DynamicPathwayFragment> dynamicPathwayFragmentMembersInjector;

  /**
   * Every provider is assigned here, before build() returns the component.
   */
  private DaggerCreatePathwayComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order, because each factory gets the current value of the fields
   * passed in. A provider must therefore be assigned before any factory that takes it. The pathway
   * graph is wired first, then the search graph. groupListRepositoryProvider,
   * managerDashboardRepositoryProvider and createChannelV2RepositoryProvider each come before the
   * use cases that consume them, and the two executor providers come early because every use case
   * factory here takes them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Reads builder.activityModule, which build() has checked is non-null.
    this.activityProvider =
        DoubleCheck.provider(
            ActivityModule_ActivityFactory.create(builder.activityModule));

    // Anonymous bridge to the parent component. It keeps no cached value, so each get() calls the
    // parent getter again, and any scoping belongs to the parent.
    this.learningQueueRepositoryProvider =
        new Factory<LearningQueueRepository>() {
          // Captured from the builder when initialize() runs, so later Builder changes are not
          // seen.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public LearningQueueRepository get() {
            // A null from the parent aborts with a NullPointerException carrying this message,
            // rather than letting null reach a use case.
            return Preconditions.checkNotNull(
                applicationComponent.getLearningQueueRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Passed to every use case factory in this component, in both the pathway and the search
    // graphs.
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

    this.postExecutionThreadProvider =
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

    // Not memoized, so each get() asks the factory again. The noOp injector sets nothing on the
    // use case once it is constructed.
    this.bookmarkSmartBitesListProvider =
        BookmarkSmartBitesList_Factory.create(
            MembersInjectors.<BookmarkSmartBitesList>noOp(),
            learningQueueRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Arguments follow GetPathwayDetail_Factory.create: repository, then thread executor, then
    // post-execution thread.
    this.getPathwayDetailProvider =
        GetPathwayDetail_Factory.create(
            MembersInjectors.<GetPathwayDetail>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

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

    this.getCardProvider =
        GetCard_Factory.create(
            MembersInjectors.<GetCard>noOp(),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Used by userSmartSearchUseCaseProvider as well as the internal search and card list use
    // cases, so all three reach the same parent getter.
    this.smartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.internalSearchUseCaseProvider =
        InternalSearchUseCase_Factory.create(
            MembersInjectors.<InternalSearchUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Feeds only createInsightProvider.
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

    this.createInsightProvider =
        CreateInsight_Factory.create(
            MembersInjectors.<CreateInsight>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getCardListFromCardIdsUseCaseProvider =
        GetCardListFromCardIdsUseCase_Factory.create(
            MembersInjectors.<GetCardListFromCardIdsUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Lazy: the six use case providers are asked for values only when the first injection requests
    // the presenter.
    this.createPathwayPresenterProvider =
        DoubleCheck.provider(
            CreatePathwayPresenter_Factory.create(
                bookmarkSmartBitesListProvider,
                getPathwayDetailProvider,
                getCardProvider,
                internalSearchUseCaseProvider,
                createInsightProvider,
                getCardListFromCardIdsUseCaseProvider));

    // builder.createPathwayModules is never null here, because build() supplies a default
    // CreatePathwayModules.
    this.eventBusProvider =
        DoubleCheck.provider(
            CreatePathwayModules_EventBusFactory.create(
                builder.createPathwayModules));

    // Assigned after the presenter and EventBus providers, which it captures.
    this.createPathwayV2FragmentMembersInjector =
        CreatePathwayV2Fragment_MembersInjector.create(
            createPathwayPresenterProvider, eventBusProvider);

    // Shares both providers with the CreatePathwayV2Fragment injector, so both fragment types
    // injected from one component see the same presenter and EventBus.
    this.dynamicPathwayFragmentMembersInjector =
        DynamicPathwayFragment_MembersInjector.create(
                createPathwayPresenterProvider, eventBusProvider);

    // Starts the search graph. This repository must be assigned before the five group-list use
    // cases below are created.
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

    // Each of these five use cases takes the group list repository plus the two executors, in that
    // argument order.
    this.getSearchTeamsUseCaseProvider =
        GetSearchTeamsUseCase_Factory.create(
            MembersInjectors.<GetSearchTeamsUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getSearchUsersUseCaseProvider =
        GetSearchUsersUseCase_Factory.create(
            MembersInjectors.<GetSearchUsersUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getSearchChannelsUseCaseProvider =
        GetSearchChannelsUseCase_Factory.create(
            MembersInjectors.<GetSearchChannelsUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getAssignedTeamsUseCaseProvider =
        GetAssignedTeamsUseCase_Factory.create(
            MembersInjectors.<GetAssignedTeamsUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getSharedTeamsAndIndividualUseCaseProvider =
        GetSharedTeamsAndIndividualUseCase_Factory.create(
            MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Must be assigned before getReportersUseCaseProvider, which is created next.
    this.managerDashboardRepositoryProvider =
        new Factory<ManagerDashboardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ManagerDashboardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getManagerDashboardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Argument order differs from the other use cases, with the executors first and the repository
    // last, matching GetReportersUseCase_Factory.create.
    this.getReportersUseCaseProvider =
        GetReportersUseCase_Factory.create(
            MembersInjectors.<GetReportersUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            managerDashboardRepositoryProvider);

    // Feeds both GetNotCuratorsUseCase and GetNotContributorsUseCase.
    this.createChannelV2RepositoryProvider =
        new Factory<CreateChannelV2Repository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CreateChannelV2Repository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCreateChannelV2Repository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNotCuratorsUseCaseProvider =
        GetNotCuratorsUseCase_Factory.create(
            MembersInjectors.<GetNotCuratorsUseCase>noOp(),
            createChannelV2RepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Reuses the smartSearchRepositoryProvider assigned for the pathway graph, so requests go to
    // the same parent getter.
    this.userSmartSearchUseCaseProvider =
        UserSmartSearchUseCase_Factory.create(
            MembersInjectors.<UserSmartSearchUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getNotContributorsUseCaseProvider =
        GetNotContributorsUseCase_Factory.create(
            MembersInjectors.<GetNotContributorsUseCase>noOp(),
            createChannelV2RepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Created only once all nine use case providers are assigned. It is memoized, so the first
    // SearchOptionBottomSheetFragment injection builds the presenter and later ones reuse it.
    this.searchOptionPresenterProvider =
        DoubleCheck.provider(
            SearchOptionPresenter_Factory.create(
                getSearchTeamsUseCaseProvider,
                getSearchUsersUseCaseProvider,
                getSearchChannelsUseCaseProvider,
                getAssignedTeamsUseCaseProvider,
                getSharedTeamsAndIndividualUseCaseProvider,
                getReportersUseCaseProvider,
                getNotCuratorsUseCaseProvider,
                userSmartSearchUseCaseProvider,
                getNotContributorsUseCaseProvider));

    // Needs only the presenter provider; the EventBus is not passed to this injector.
    this.searchOptionBottomSheetFragmentMembersInjector =
        SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);

  }

  /**
   * The noOp injector sets no fields, so this call leaves the fragment as it was.
   */
  @Override
  public void inject(PathwayCreationRTOptionFragment pathwayCreationRTOptionFragment) {
    MembersInjectors.<PathwayCreationRTOptionFragment>noOp()
        .injectMembers(pathwayCreationRTOptionFragment);
  }

  /**
   * Gives the fragment this component's shared presenter and EventBus.
   */
  @Override
  public void inject(DynamicPathwayFragment dynamicPathwayFragment) {
    dynamicPathwayFragmentMembersInjector.injectMembers(dynamicPathwayFragment);
  }

  @Override
  public void inject(CreatePathwayV2Fragment createPathwayV2Fragment) {
    createPathwayV2FragmentMembersInjector.injectMembers(createPathwayV2Fragment);
  }

  /**
   * Injects the memoized SearchOptionPresenter.
   */
  @Override
  public void inject(SearchOptionBottomSheetFragment searchOptionBottomSheetFragment) {
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(searchOptionBottomSheetFragment);
  }

  /**
   * Returns the memoized Activity, which ActivityModule supplies on the first call.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Holds the inputs for build(). ApplicationComponent and ActivityModule must be set, while
   * CreatePathwayModules may be left out.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    private CreatePathwayModules createPathwayModules;

    private Builder() {}

    /**
     * Checks ActivityModule first, then fills in a default CreatePathwayModules, then checks
     * ApplicationComponent. With both required inputs missing, the IllegalStateException names
     * ActivityModule.
     */
    public CreatePathwayComponents build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (createPathwayModules == null) {
        this.createPathwayModules = new CreatePathwayModules();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreatePathwayComponents(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     *     Please remove this unused module.
     */
    @Deprecated
    public Builder editSmartbiteModule(EditSmartbiteModule editSmartbiteModule) {
      // A null argument still throws here, although the argument is not kept.
      Preconditions.checkNotNull(editSmartbiteModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     *     Please remove this unused module.
     */
    @Deprecated
    public Builder learningQueueModule(LearningQueueModule learningQueueModule) {
      Preconditions.checkNotNull(learningQueueModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     *     Please remove this unused module.
     */
    @Deprecated
    public Builder pathwayModule(PathwayModule pathwayModule) {
      Preconditions.checkNotNull(pathwayModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     *     Please remove this unused module.
     */
    @Deprecated
    public Builder searchModule(SearchModule searchModule) {
      Preconditions.checkNotNull(searchModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     *     Please remove this unused module.
     */
    @Deprecated
    public Builder postInsightModule(PostInsightModule postInsightModule) {
      Preconditions.checkNotNull(postInsightModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null fails here with a NullPointerException at set time, before build() runs.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Replaces the default module that build() would otherwise create, so the EventBus comes from
     * the supplied instance.
     */
    public Builder createPathwayModules(CreatePathwayModules createPathwayModules) {
      this.createPathwayModules = Preconditions.checkNotNull(createPathwayModules);
      return this;
    }

    /**
     * Returns this, like each setter, so calls can be chained.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
