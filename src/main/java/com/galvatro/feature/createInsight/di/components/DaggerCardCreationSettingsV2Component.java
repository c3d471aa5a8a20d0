/*
 * Builds the object graph for CardCreationSettingsV2Component. The Builder collects modules and
 * the ApplicationComponent, and build() checks or defaults them. The private constructor then runs
 * initialize(), which creates every provider once, in dependency order. Module-provided use cases
 * and both presenters are cached, while the use cases made through their own _Factory classes are
 * built fresh on each get(). Each inject() just hands its fragment to a members injector that
 * holds the presenter provider for that sheet.
 */
package com.galvatro.feature.createInsight.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase_Factory;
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
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAllGroupMemberListFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumptionV2.di.module.ManagerDashboardConsumptionV2Module;
import com.galvatro.feature.managerDashboardConsumptionV2.di.module.ManagerDashboardConsumptionV2Module_ProvideGetReportersUseCaseFactory;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetAssignableItemUseCaseFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter_Factory;
import com.galvatro.feature.shareassign.view.fragment.RestrictToBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.RestrictToBottomSheetFragment_MembersInjector;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires CardCreationSettingsV2Component. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerCardCreationSettingsV2Component implements CardCreationSettingsV2Component {
  /**
   * This provider is used only by the user suggestion use case in initialize(). Like every
   * provider backed by ApplicationComponent, it leaves any reuse of the repository to that
   * component.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * The thread executor and post-execution providers feed every use case factory in initialize(),
   * so they are assigned before any of them.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Holds the GetUserSuggestionList use case from ShareAssignModule. It is cached, so one instance
   * serves this component.
   */
  private Provider<GetUserSuggestionList> getUserSelectionListProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetWritableChannelUseCase> getWritableChannelListProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetAssignableItemUseCase> assignableItemListProvider;

  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider;

  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  /**
   * Cached. Whatever the share-assign and restrict-to injectors obtain from this provider within
   * one component is one and the same ShareAssignPresenter.
   */
  private Provider<ShareAssignPresenter> shareAssignPresenterProvider;

  /**
   * Built once in initialize(), around shareAssignPresenterProvider.
   */
  private MembersInjector<ShareAssignBottomSheetFragment> shareAssignBottomSheetFragmentMembersInjector;

  private MembersInjector<RestrictToBottomSheetFragment> restrictToBottomSheetFragmentMembersInjector;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private Provider<GetReportersUseCase> getReportersUseCaseProvider;

  private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  private MembersInjector<SearchOptionBottomSheetFragment> searchOptionBottomSheetFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the required
   * inputs. initialize() can therefore read the builder's fields directly.
   */
  private DaggerCardCreationSettingsV2Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Java reads each provider field at the moment it is passed to a create()
   * call, so moving a line above the assignment of a provider it uses would pass null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Each anonymous factory copies builder.applicationComponent into its own final field,
          // so it no longer needs the builder after initialize() returns.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            // checkNotNull throws NullPointerException with this message if ApplicationComponent
            // hands back null. The value is not stored, so the next get() asks the component
            // again.
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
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
    // DoubleCheck caches the first result. The first get() calls the module's provide method
    // through the factory, and every later get() on this component, from any thread, returns that
    // same object.
    this.getUserSelectionListProvider = DoubleCheck.provider(ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory.create(builder.shareAssignModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getWritableChannelListProvider = DoubleCheck.provider(ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory.create(builder.shareAssignModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // This use case and the leaderboard one on the next line both read
    // groupListRepositoryProvider, but each is cached on its own. They are two distinct objects,
    // each built with the repository ApplicationComponent returned at that moment.
    this.assignableItemListProvider = DoubleCheck.provider(ShareAssignModule_ProvideGetAssignableItemUseCaseFactory.create(builder.shareAssignModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getLeaderBoardGroupListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.smartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Unscoped, so each get() makes a new UserSmartSearchUseCase. The no-op members injector means
    // nothing is injected after construction. Both presenters receive this same provider.
    this.userSmartSearchUseCaseProvider = UserSmartSearchUseCase_Factory.create(MembersInjectors.<UserSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getShareableGroupListUseCaseProvider = GetShareableGroupListUseCase_Factory.create(MembersInjectors.<GetShareableGroupListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.createChannelV2RepositoryProvider =
        new Factory<CreateChannelV2Repository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CreateChannelV2Repository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCreateChannelV2Repository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The not-contributors use case and the not-curators one on the next line both read
    // CreateChannelV2Repository. Both are unscoped, and each provider is handed to both
    // presenters.
    this.getNotContributorsUseCaseProvider = GetNotContributorsUseCase_Factory.create(MembersInjectors.<GetNotContributorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getNotCuratorsUseCaseProvider = GetNotCuratorsUseCase_Factory.create(MembersInjectors.<GetNotCuratorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The one module-provided use case in the group list section that goes to the share-assign
    // presenter alone; it is cached like the other module bindings.
    this.getAllGroupMemberListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetAllGroupMemberListFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // This factory takes the executors before the repository, unlike its neighbors. Arguments are
    // matched by position to the use case's constructor, so this order has to follow that
    // constructor.
    this.getUserInviteGroupUseCaseProvider = GetUserInviteGroupUseCase_Factory.create(MembersInjectors.<GetUserInviteGroupUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider);
    // Created before shareAssignPresenterProvider, because that presenter and the search option
    // presenter both take it.
    this.getSearchTeamsUseCaseProvider = GetSearchTeamsUseCase_Factory.create(MembersInjectors.<GetSearchTeamsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Eleven providers, passed by position, so their order must match
    // ShareAssignPresenter_Factory.create. Wrapping the factory in DoubleCheck makes the presenter
    // one per component.
    this.shareAssignPresenterProvider = DoubleCheck.provider(ShareAssignPresenter_Factory.create(getUserSelectionListProvider, getWritableChannelListProvider, assignableItemListProvider, getLeaderBoardGroupListUseCaseProvider, userSmartSearchUseCaseProvider, getShareableGroupListUseCaseProvider, getNotContributorsUseCaseProvider, getNotCuratorsUseCaseProvider, getAllGroupMemberListUseCaseProvider, getUserInviteGroupUseCaseProvider, getSearchTeamsUseCaseProvider));
    // The share-assign and restrict-to injectors are both given the same cached presenter
    // provider.
    this.shareAssignBottomSheetFragmentMembersInjector = ShareAssignBottomSheetFragment_MembersInjector.create(shareAssignPresenterProvider);
    this.restrictToBottomSheetFragmentMembersInjector = RestrictToBottomSheetFragment_MembersInjector.create(shareAssignPresenterProvider);
    // GetSearchUsersUseCase is built on groupListRepositoryProvider, like the channel,
    // assigned-teams and shared-teams use cases on the next three lines.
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
    // The only binding that needs ManagerDashboardRepository. It is cached like the other
    // module-provided use cases.
    this.getReportersUseCaseProvider = DoubleCheck.provider(ManagerDashboardConsumptionV2Module_ProvideGetReportersUseCaseFactory.create(builder.managerDashboardConsumptionV2Module, managerDashboardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Nine inputs. Four of them (search teams, not-curators, smart search and not-contributors)
    // are the same provider objects the share-assign presenter received. This provider has its own
    // cache, so the two presenters are distinct objects.
    this.searchOptionPresenterProvider = DoubleCheck.provider(SearchOptionPresenter_Factory.create(getSearchTeamsUseCaseProvider, getSearchUsersUseCaseProvider, getSearchChannelsUseCaseProvider, getAssignedTeamsUseCaseProvider, getSharedTeamsAndIndividualUseCaseProvider, getReportersUseCaseProvider, getNotCuratorsUseCaseProvider, userSmartSearchUseCaseProvider, getNotContributorsUseCaseProvider));
    this.searchOptionBottomSheetFragmentMembersInjector = SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);
  }

  @Override
  public void inject(ShareAssignBottomSheetFragment shareAssignBottomSheetFragment) {
    // Each inject() only delegates, and nothing is built here, because initialize() has already
    // created the injectors.
    shareAssignBottomSheetFragmentMembersInjector.injectMembers(shareAssignBottomSheetFragment);
  }

  @Override
  public void inject(RestrictToBottomSheetFragment restrictToBottomSheetFragment) {
    restrictToBottomSheetFragmentMembersInjector.injectMembers(restrictToBottomSheetFragment);
  }

  @Override
  public void inject(SearchOptionBottomSheetFragment searchOptionBottomSheetFragment) {
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(searchOptionBottomSheetFragment);
  }

  /**
   * Collects the component's inputs. Each setter rejects null with a NullPointerException and
   * returns this for chaining, and a second call replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ShareAssignModule shareAssignModule;

    private GroupListModule groupListModule;

    private ManagerDashboardConsumptionV2Module managerDashboardConsumptionV2Module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent have no default and must be set. The other three
     * modules are created with their no-argument constructors when absent. For example,
     * builder().applicationComponent(app).build() throws IllegalStateException naming
     * ActivityModule.
     */
    public CardCreationSettingsV2Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (shareAssignModule == null) {
        this.shareAssignModule = new ShareAssignModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (managerDashboardConsumptionV2Module == null) {
        this.managerDashboardConsumptionV2Module = new ManagerDashboardConsumptionV2Module();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The builder passes itself, including any defaults filled in above. Calling build() again
      // makes a second component with its own caches that shares the same module objects.
      return new DaggerCardCreationSettingsV2Component(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws at once, so a null module is caught at the setter rather than later in
      // build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder shareAssignModule(ShareAssignModule shareAssignModule) {
      this.shareAssignModule = Preconditions.checkNotNull(shareAssignModule);
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = Preconditions.checkNotNull(groupListModule);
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
