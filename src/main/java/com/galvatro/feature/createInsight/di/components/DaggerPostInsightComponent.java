/*
 * Builds the object graph for the insight-creation screens. The Builder collects the modules and
 * the ApplicationComponent, build() checks the required ones, and the constructor runs initialize
 * once to wire every Provider field. Repository, executor and post-execution-thread bindings come
 * from the ApplicationComponent through small Factory adapters. They feed the use-case factories,
 * which in turn feed the two presenters. Each inject method hands a fragment to its
 * MembersInjector, which pulls the EventBus and presenter from these providers; every field is
 * assigned only inside initialize.
 */
package com.galvatro.feature.createInsight.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.EditSmartbite_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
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
import com.galvatro.feature.createInsight.di.modules.PostInsightModule;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule_EventBusFactory;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule_ProvidePostInsightUseCaseFactory;
import com.galvatro.feature.createInsight.view.fragment.CreateCardOptionsFragment;
import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter;
import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter_Factory;
import com.galvatro.feature.createPodcast.view.fragment.PodCastPreviewV2ScreenFragment;
import com.galvatro.feature.createPodcast.view.fragment.PodCastPreviewV2ScreenFragment_MembersInjector;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.managerDashboardConsumptionV2.di.module.ManagerDashboardConsumptionV2Module;
import com.galvatro.feature.managerDashboardConsumptionV2.di.module.ManagerDashboardConsumptionV2Module_ProvideGetReportersUseCaseFactory;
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
 * Wires PostInsightComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerPostInsightComponent implements PostInsightComponent {
  /**
   * Wrapped in DoubleCheck, so every PodCastPreviewV2ScreenFragment injected by this component
   * receives the same EventBus from the first get() onward.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Unscoped adapter over ApplicationComponent.getCardRepository, shared by the CreateInsight and
   * EditSmartbite factories; each read asks the application component again.
   */
  private Provider<CardRepository> cardRepositoryProvider;

  /**
   * Passed to every use-case factory in initialize; since each get() re-asks the
   * ApplicationComponent, whether executors are shared is decided there, not here.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Cached per component, so repeated reads of this provider yield one CreateInsight built from
   * the repository and executors current at the first get().
   */
  private Provider<CreateInsight> postInsightProvider;

  /**
   * Unscoped: each get() constructs a new EditSmartbite through its factory.
   */
  private Provider<EditSmartbite> editSmartbiteProvider;

  private Provider<PodcastPreviewPresenter> podcastPreviewPresenterProvider;

  /**
   * Both values it injects come from cached providers, so a recreated preview fragment injected by
   * the same component gets the same presenter instance as before.
   */
  private MembersInjector<PodCastPreviewV2ScreenFragment> podCastPreviewV2ScreenFragmentMembersInjector;

  /**
   * Repository source for the five search use cases (teams, users, channels, assigned teams,
   * shared teams and individuals).
   */
  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  /**
   * The only cached use case among the search presenter's inputs;
   * ManagerDashboardConsumptionV2Module builds it rather than a constructor factory.
   */
  private Provider<GetReportersUseCase> getReportersUseCaseProvider;

  /**
   * Shared by the not-curators and not-contributors use cases.
   */
  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  /**
   * Cached, so every SearchOptionBottomSheetFragment injected by this component shares one
   * presenter built from nine use-case providers.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  private MembersInjector<SearchOptionBottomSheetFragment> searchOptionBottomSheetFragmentMembersInjector;

  /**
   * Private: instances come only from Builder.build(), which has already validated or defaulted
   * everything initialize reads.
   */
  private DaggerPostInsightComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder; nothing is checked until build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before any factory that takes it, because factories
   * keep the Provider reference passed at that moment. Moving the cardRepositoryProvider
   * assignment below postInsightProvider would hand the CreateInsight factory a null provider that
   * fails on its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Uses the PostInsightModule set on the Builder, or the default instance build() created.
    this.eventBusProvider = DoubleCheck.provider(PostInsightModule_EventBusFactory.create(builder.postInsightModule));
    // Anonymous adapter: keeps builder.applicationComponent in a field and delegates on every
    // get(). A null return becomes a NullPointerException with the quoted message instead of
    // reaching a consumer.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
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
    // DoubleCheck lets providePostInsightUseCase run at most once per component, on the first
    // get(), reading one repository and both executors at that moment.
    this.postInsightProvider = DoubleCheck.provider(PostInsightModule_ProvidePostInsightUseCaseFactory.create(builder.postInsightModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The noOp injector means no EditSmartbite fields or methods are injected after construction;
    // all inputs go through the factory.
    this.editSmartbiteProvider = EditSmartbite_Factory.create(MembersInjectors.<EditSmartbite>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Cached presenter built from the cached CreateInsight and an unscoped EditSmartbite provider.
    this.podcastPreviewPresenterProvider = DoubleCheck.provider(PodcastPreviewPresenter_Factory.create(postInsightProvider, editSmartbiteProvider));
    this.podCastPreviewV2ScreenFragmentMembersInjector = PodCastPreviewV2ScreenFragment_MembersInjector.create(eventBusProvider, podcastPreviewPresenterProvider);
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The five search use cases share groupListRepositoryProvider; each construction asks the
    // ApplicationComponent again for the repository.
    this.getSearchTeamsUseCaseProvider = GetSearchTeamsUseCase_Factory.create(MembersInjectors.<GetSearchTeamsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSearchUsersUseCaseProvider = GetSearchUsersUseCase_Factory.create(MembersInjectors.<GetSearchUsersUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSearchChannelsUseCaseProvider = GetSearchChannelsUseCase_Factory.create(MembersInjectors.<GetSearchChannelsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAssignedTeamsUseCaseProvider = GetAssignedTeamsUseCase_Factory.create(MembersInjectors.<GetAssignedTeamsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSharedTeamsAndIndividualUseCaseProvider = GetSharedTeamsAndIndividualUseCase_Factory.create(MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.managerDashboardRepositoryProvider =
        new Factory<ManagerDashboardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ManagerDashboardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getManagerDashboardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The ManagerDashboardConsumptionV2Module from the Builder builds this, and DoubleCheck limits
    // it to one instance per component.
    this.getReportersUseCaseProvider = DoubleCheck.provider(ManagerDashboardConsumptionV2Module_ProvideGetReportersUseCaseFactory.create(builder.managerDashboardConsumptionV2Module, managerDashboardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.createChannelV2RepositoryProvider =
        new Factory<CreateChannelV2Repository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CreateChannelV2Repository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCreateChannelV2Repository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getNotCuratorsUseCaseProvider = GetNotCuratorsUseCase_Factory.create(MembersInjectors.<GetNotCuratorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.smartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.userSmartSearchUseCaseProvider = UserSmartSearchUseCase_Factory.create(MembersInjectors.<UserSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getNotContributorsUseCaseProvider = GetNotContributorsUseCase_Factory.create(MembersInjectors.<GetNotContributorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Argument order must match the presenter factory's parameter order; swapping two same-shaped
    // use-case providers would still compile only if their types matched, which here they do not.
    this.searchOptionPresenterProvider = DoubleCheck.provider(SearchOptionPresenter_Factory.create(getSearchTeamsUseCaseProvider, getSearchUsersUseCaseProvider, getSearchChannelsUseCaseProvider, getAssignedTeamsUseCaseProvider, getSharedTeamsAndIndividualUseCaseProvider, getReportersUseCaseProvider, getNotCuratorsUseCaseProvider, userSmartSearchUseCaseProvider, getNotContributorsUseCaseProvider));
    this.searchOptionBottomSheetFragmentMembersInjector = SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);
  }

  @Override
  public void inject(CreateCardOptionsFragment createCardOptionsFragment) {
    // Injects nothing: the noOp injector leaves the fragment unchanged, so
    // CreateCardOptionsFragment takes no dependencies from this component.
    MembersInjectors.<CreateCardOptionsFragment>noOp().injectMembers(createCardOptionsFragment);
  }

  @Override
  public void inject(PodCastPreviewV2ScreenFragment podCastPreviewV2ScreenFragment) {
    // Sets the EventBus and podcast presenter on the fragment.
    podCastPreviewV2ScreenFragmentMembersInjector.injectMembers(podCastPreviewV2ScreenFragment);
  }

  @Override
  public void inject(SearchOptionBottomSheetFragment searchOptionBottomSheetFragment) {
    // Sets the shared search presenter on the bottom sheet.
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(searchOptionBottomSheetFragment);
  }

  /**
   * Collects modules before build(). Each setter rejects null with a NullPointerException,
   * overwrites any earlier value and returns this for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private PostInsightModule postInsightModule;

    private EditSmartbiteModule editSmartbiteModule;

    private ManagerDashboardConsumptionV2Module managerDashboardConsumptionV2Module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent are mandatory and checked in that order, so with
     * both missing the exception names ActivityModule. The other three modules get default
     * instances that are stored back into the Builder, so a second build() reuses those same
     * module objects.
     */
    public PostInsightComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (postInsightModule == null) {
        this.postInsightModule = new PostInsightModule();
      }
      if (editSmartbiteModule == null) {
        this.editSmartbiteModule = new EditSmartbiteModule();
      }
      if (managerDashboardConsumptionV2Module == null) {
        this.managerDashboardConsumptionV2Module = new ManagerDashboardConsumptionV2Module();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostInsightComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder postInsightModule(PostInsightModule postInsightModule) {
      this.postInsightModule = Preconditions.checkNotNull(postInsightModule);
      return this;
    }

    public Builder editSmartbiteModule(EditSmartbiteModule editSmartbiteModule) {
      this.editSmartbiteModule = Preconditions.checkNotNull(editSmartbiteModule);
      return this;
    }

    public Builder managerDashboardConsumptionV2Module(ManagerDashboardConsumptionV2Module managerDashboardConsumptionV2Module) {
      this.managerDashboardConsumptionV2Module = Preconditions.checkNotNull(managerDashboardConsumptionV2Module);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
