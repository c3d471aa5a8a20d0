/*
 * Builds the object graph for the share-and-assign screens and fills presenters or an event bus
 * into their fragments. A Builder gathers a required ApplicationComponent and an optional
 * ShareAssignModule. The constructor then runs initialize once. It wraps the application
 * component's repositories and executors as providers, builds use-case providers on top of them,
 * then presenter providers, and finally one members injector per fragment type. Each inject method
 * later passes a single fragment to its injector. Presenters, the event bus and the three
 * module-provided use cases are cached per component instance, while the other use cases are
 * constructed anew on each get().
 */
package com.galvatro.feature.shareassign.di.component;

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
import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase;
import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase_Factory;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.ChangeGroupUserRoleUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ChangeGroupUserRoleUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveAssignmentsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveAssignmentsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase_Factory;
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
import com.galvatro.domain.feature.smartSearch.interactor.UserFieldsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserFieldsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;
import com.galvatro.feature.shareAssignV2.presenter.CurrentlyAssignedPresenter;
import com.galvatro.feature.shareAssignV2.presenter.CurrentlyAssignedPresenter_Factory;
import com.galvatro.feature.shareAssignV2.presenter.DirectReportsTabPresenter;
import com.galvatro.feature.shareAssignV2.presenter.DirectReportsTabPresenter_Factory;
import com.galvatro.feature.shareAssignV2.presenter.GroupTabPresenter;
import com.galvatro.feature.shareAssignV2.presenter.GroupTabPresenter_Factory;
import com.galvatro.feature.shareAssignV2.presenter.IndividualGroupTabPresenter;
import com.galvatro.feature.shareAssignV2.presenter.IndividualGroupTabPresenter_Factory;
import com.galvatro.feature.shareAssignV2.presenter.IndividualTabPresenter;
import com.galvatro.feature.shareAssignV2.presenter.IndividualTabPresenter_Factory;
import com.galvatro.feature.shareAssignV2.view.fragment.AssignCardToIndividualGroupV2Fragment;
import com.galvatro.feature.shareAssignV2.view.fragment.AssignCardToIndividualGroupV2Fragment_MembersInjector;
import com.galvatro.feature.shareAssignV2.view.fragment.AssignCardToMeV2Fragment;
import com.galvatro.feature.shareAssignV2.view.fragment.AssignDirectReportsTabV2Fragment;
import com.galvatro.feature.shareAssignV2.view.fragment.AssignDirectReportsTabV2Fragment_MembersInjector;
import com.galvatro.feature.shareAssignV2.view.fragment.AssignGroupTabV2Fragment;
import com.galvatro.feature.shareAssignV2.view.fragment.AssignGroupTabV2Fragment_MembersInjector;
import com.galvatro.feature.shareAssignV2.view.fragment.AssignIndividualTabV2Fragment;
import com.galvatro.feature.shareAssignV2.view.fragment.AssignIndividualTabV2Fragment_MembersInjector;
import com.galvatro.feature.shareAssignV2.view.fragment.CurrentlyAssignedTabV2Fragment;
import com.galvatro.feature.shareAssignV2.view.fragment.CurrentlyAssignedTabV2Fragment_MembersInjector;
import com.galvatro.feature.shareAssignV2.view.fragment.ShareAssignCardV2Fragment;
import com.galvatro.feature.shareAssignV2.view.fragment.ShareAssignCardV2Fragment_MembersInjector;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_EventBusFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetAssignableItemUseCaseFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter_Factory;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment_MembersInjector;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements ShareAssignComponent only through Provider and MembersInjector fields. All of them
 * are assigned inside initialize and none is reassigned afterward, so the wiring stays fixed for
 * the life of one component instance.
 */
public final class DaggerShareAssignComponent implements ShareAssignComponent {
  /**
   * Like the other repository and executor providers below, this holds no instance of its own:
   * each get() asks the application component again.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Wrapped in DoubleCheck, so one instance is built on first use and then reused for as long as
   * this component lives.
   */
  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetWritableChannelUseCase> provideGetWritableChannelListUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetAssignableItemUseCase> provideGetAssignableItemUseCaseProvider;

  /**
   * A plain Dagger factory with no caching: every get() constructs a new
   * GetLeaderBoardGroupListUseCase.
   */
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
   * Cached through DoubleCheck, so every ShareAssignBottomSheetFragment injected by this component
   * receives the same presenter instance.
   */
  private Provider<ShareAssignPresenter> shareAssignPresenterProvider;

  private MembersInjector<ShareAssignBottomSheetFragment> shareAssignBottomSheetFragmentMembersInjector;

  /**
   * One EventBus per component. Both the ShareAssignCardFragment and ShareAssignCardV2Fragment
   * injectors take this provider, so card fragments of either kind injected here share a single
   * bus.
   */
  private Provider<EventBus> eventBusProvider;

  private MembersInjector<ShareAssignCardFragment> shareAssignCardFragmentMembersInjector;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private Provider<GetReportersUseCase> getReportersUseCaseProvider;

  /**
   * Cached presenter for the search-option bottom sheet; it is built from nine of the use-case
   * providers declared above.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  private MembersInjector<SearchOptionBottomSheetFragment>
      searchOptionBottomSheetFragmentMembersInjector;

  private MembersInjector<ShareAssignCardV2Fragment> shareAssignCardV2FragmentMembersInjector;

  private Provider<RemoveAssignmentsUseCase> removeAssignmentsUseCaseProvider;

  private Provider<ShareToGroupUseCase> shareToGroupUseCaseProvider;

  /**
   * Like every presenter provider in this class, this one is DoubleCheck-cached: repeated
   * injections of its fragment type through one component share one presenter.
   */
  private Provider<CurrentlyAssignedPresenter> currentlyAssignedPresenterProvider;

  private MembersInjector<CurrentlyAssignedTabV2Fragment>
      currentlyAssignedTabV2FragmentMembersInjector;

  private Provider<GroupTabPresenter> groupTabPresenterProvider;

  private MembersInjector<AssignGroupTabV2Fragment> assignGroupTabV2FragmentMembersInjector;

  private Provider<ChangeGroupUserRoleUseCase> changeGroupUserRoleUseCaseProvider;

  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<CreateGroupUseCase> createGroupUseCaseProvider;

  private Provider<UserFieldsUseCase> userFieldsUseCaseProvider;

  /**
   * Distinct from individualGroupTabPresenterProvider even though both take identical inputs; each
   * has its own DoubleCheck and so its own cached instance.
   */
  private Provider<IndividualTabPresenter> individualTabPresenterProvider;

  private MembersInjector<AssignIndividualTabV2Fragment>
      assignIndividualTabV2FragmentMembersInjector;

  private Provider<DirectReportsTabPresenter> directReportsTabPresenterProvider;

  private MembersInjector<AssignDirectReportsTabV2Fragment>
      assignDirectReportsTabV2FragmentMembersInjector;

  private Provider<IndividualGroupTabPresenter> individualGroupTabPresenterProvider;

  private MembersInjector<AssignCardToIndividualGroupV2Fragment>
      assignCardToIndividualGroupV2FragmentMembersInjector;

  /**
   * The only way to reach this constructor is Builder.build, which has already defaulted the
   * module and verified that the application component is set.
   */
  private DaggerShareAssignComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder. applicationComponent must be set on it before build(), or build()
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order here matters. Each factory receives provider fields as they stand at that
   * moment, so a field must be assigned before any later statement passes it on. Moving
   * shareAssignPresenterProvider above the eleven use-case providers it takes, for example, would
   * hand it null fields.
   */
  private void initialize(final Builder builder) {

    // Adapts the application component's getter into a Provider. The component reference is copied
    // out of the builder when this anonymous factory is created, so later changes to the builder
    // do not reach it.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UserRepository get() {
            // Calls the getter on every get() without caching. Preconditions.checkNotNull turns a
            // null result into a NullPointerException carrying this message.
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Every use-case factory in this method takes this provider together with
    // postExecutionThreadProvider. The lookup is the same as for the user repository: lazy,
    // uncached and null-checked.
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

    // Module-provided and DoubleCheck-cached, so the ShareAssignModule provider method runs on the
    // first get() and its result is reused afterwards. The module comes from the builder: either
    // the one supplied or a default created by build().
    this.provideGetUserSuggestionListUseCaseProvider =
        DoubleCheck.provider(
            ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                builder.shareAssignModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Consumed only by the writable-channel use case just below, and so it must be assigned before
    // that line.
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same cached module pattern as the user-suggestion use case, but fed from the channel
    // repository instead of the user repository.
    this.provideGetWritableChannelListUseCaseProvider =
        DoubleCheck.provider(
            ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory.create(
                builder.shareAssignModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The group-list repository feeds most use cases in this method, so it is assigned early;
    // every later factory that takes it depends on it already being set.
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

    // The third and last module-provided use case; like the other two it is cached for the
    // component's lifetime.
    this.provideGetAssignableItemUseCaseProvider =
        DoubleCheck.provider(
            ShareAssignModule_ProvideGetAssignableItemUseCaseFactory.create(
                builder.shareAssignModule,
                groupListRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Passing MembersInjectors.noOp() means each freshly constructed use case gets no further
    // field injection after its constructor runs.
    this.getLeaderBoardGroupListUseCaseProvider =
        GetLeaderBoardGroupListUseCase_Factory.create(
            MembersInjectors.<GetLeaderBoardGroupListUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Read by two use cases, UserSmartSearchUseCase and UserFieldsUseCase.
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

    // Uncached, so each get() builds a new instance. This provider reaches every presenter here
    // except CurrentlyAssignedPresenter.
    this.userSmartSearchUseCaseProvider =
        UserSmartSearchUseCase_Factory.create(
            MembersInjectors.<UserSmartSearchUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getShareableGroupListUseCaseProvider =
        GetShareableGroupListUseCase_Factory.create(
            MembersInjectors.<GetShareableGroupListUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Serves only the two channel-membership use cases below, which depend on it being assigned
    // first.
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

    this.getNotContributorsUseCaseProvider =
        GetNotContributorsUseCase_Factory.create(
            MembersInjectors.<GetNotContributorsUseCase>noOp(),
            createChannelV2RepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getNotCuratorsUseCaseProvider =
        GetNotCuratorsUseCase_Factory.create(
            MembersInjectors.<GetNotCuratorsUseCase>noOp(),
            createChannelV2RepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getAllGroupMemberListUseCaseProvider =
        GetAllGroupMemberListUseCase_Factory.create(
            MembersInjectors.<GetAllGroupMemberListUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The arguments come in a different order from the neighbouring factories, with the executors
    // first and the repository last, to match this factory's create signature. The providers have
    // different types, so swapping them would fail to compile rather than miswire.
    this.getUserInviteGroupUseCaseProvider =
        GetUserInviteGroupUseCase_Factory.create(
            MembersInjectors.<GetUserInviteGroupUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            groupListRepositoryProvider);

    // Passed to six presenters: ShareAssign, SearchOption, GroupTab, IndividualTab,
    // DirectReportsTab and IndividualGroupTab. Because it is an uncached factory, sharing the
    // provider does not share an instance.
    this.getSearchTeamsUseCaseProvider =
        GetSearchTeamsUseCase_Factory.create(
            MembersInjectors.<GetSearchTeamsUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Eleven providers in a fixed positional order that must match the presenter factory's create
    // parameters. All eleven are assigned above this statement.
    this.shareAssignPresenterProvider =
        DoubleCheck.provider(
            ShareAssignPresenter_Factory.create(
                provideGetUserSuggestionListUseCaseProvider,
                provideGetWritableChannelListUseCaseProvider,
                provideGetAssignableItemUseCaseProvider,
                getLeaderBoardGroupListUseCaseProvider,
                userSmartSearchUseCaseProvider,
                getShareableGroupListUseCaseProvider,
                getNotContributorsUseCaseProvider,
                getNotCuratorsUseCaseProvider,
                getAllGroupMemberListUseCaseProvider,
                getUserInviteGroupUseCaseProvider,
                getSearchTeamsUseCaseProvider));

    // Gives ShareAssignBottomSheetFragment only the cached ShareAssignPresenter.
    this.shareAssignBottomSheetFragmentMembersInjector =
        ShareAssignBottomSheetFragment_MembersInjector.create(shareAssignPresenterProvider);

    // The event bus comes from the module, so supplying a custom ShareAssignModule to the builder
    // changes the bus both card fragments receive.
    this.eventBusProvider =
        DoubleCheck.provider(ShareAssignModule_EventBusFactory.create(builder.shareAssignModule));

    // The original card fragment takes only the event bus, with no presenter.
    this.shareAssignCardFragmentMembersInjector =
        ShareAssignCardFragment_MembersInjector.create(eventBusProvider);

    // This and the next three search and assignment use cases are all built over the group-list
    // repository with the shared executors, and none of them is cached.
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

    // Used only by the reporters use case below.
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

    // Executors come first and the repository last, matching this factory's signature.
    this.getReportersUseCaseProvider =
        GetReportersUseCase_Factory.create(
            MembersInjectors.<GetReportersUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            managerDashboardRepositoryProvider);

    // Reuses four providers that ShareAssignPresenter also takes: search teams, not-curators,
    // smart search and not-contributors. The two presenters share providers, not cached use-case
    // objects.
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

    // Gives SearchOptionBottomSheetFragment its cached presenter.
    this.searchOptionBottomSheetFragmentMembersInjector =
        SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);

    // The V2 card fragment receives the same eventBusProvider as ShareAssignCardFragment. Within
    // one component, both therefore obtain the same EventBus instance.
    this.shareAssignCardV2FragmentMembersInjector =
        ShareAssignCardV2Fragment_MembersInjector.create(eventBusProvider);

    // The argument order puts the executors first and the repository last, as this factory's
    // create signature requires.
    this.removeAssignmentsUseCaseProvider =
        RemoveAssignmentsUseCase_Factory.create(
            MembersInjectors.<RemoveAssignmentsUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            groupListRepositoryProvider);

    this.shareToGroupUseCaseProvider =
        ShareToGroupUseCase_Factory.create(
            MembersInjectors.<ShareToGroupUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Built from four providers: assigned teams, remove assignments, shared teams and individuals,
    // and share to group.
    this.currentlyAssignedPresenterProvider =
        DoubleCheck.provider(
            CurrentlyAssignedPresenter_Factory.create(
                getAssignedTeamsUseCaseProvider,
                removeAssignmentsUseCaseProvider,
                getSharedTeamsAndIndividualUseCaseProvider,
                shareToGroupUseCaseProvider));

    // Gives CurrentlyAssignedTabV2Fragment its cached presenter.
    this.currentlyAssignedTabV2FragmentMembersInjector =
        CurrentlyAssignedTabV2Fragment_MembersInjector.create(currentlyAssignedPresenterProvider);

    // Five providers, all assigned above; the group tab is given no create-group or role-change
    // use case.
    this.groupTabPresenterProvider =
        DoubleCheck.provider(
            GroupTabPresenter_Factory.create(
                getSearchTeamsUseCaseProvider,
                getSearchUsersUseCaseProvider,
                getAssignedTeamsUseCaseProvider,
                getSharedTeamsAndIndividualUseCaseProvider,
                userSmartSearchUseCaseProvider));

    // Gives AssignGroupTabV2Fragment the cached GroupTabPresenter.
    this.assignGroupTabV2FragmentMembersInjector =
        AssignGroupTabV2Fragment_MembersInjector.create(groupTabPresenterProvider);

    // Built on the group-list repository, not on the GroupRepository declared just below.
    this.changeGroupUserRoleUseCaseProvider =
        ChangeGroupUserRoleUseCase_Factory.create(
            MembersInjectors.<ChangeGroupUserRoleUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Read only by CreateGroupUseCase, so it can sit this late as long as it stays above that
    // factory.
    this.groupRepositoryProvider =
        new Factory<GroupRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public GroupRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Executors first and repository last here too, following this factory's parameter order.
    this.createGroupUseCaseProvider =
        CreateGroupUseCase_Factory.create(
            MembersInjectors.<CreateGroupUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            groupRepositoryProvider);

    // A second use case over the smart-search repository; it is passed to the individual and
    // individual-group tab presenters.
    this.userFieldsUseCaseProvider =
        UserFieldsUseCase_Factory.create(
            MembersInjectors.<UserFieldsUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Takes eight providers. The order must match IndividualTabPresenter_Factory.create, and
    // createGroupUseCaseProvider, userFieldsUseCaseProvider and changeGroupUserRoleUseCaseProvider
    // must already be assigned above.
    this.individualTabPresenterProvider =
        DoubleCheck.provider(
            IndividualTabPresenter_Factory.create(
                getSearchTeamsUseCaseProvider,
                getSearchUsersUseCaseProvider,
                getAssignedTeamsUseCaseProvider,
                getSharedTeamsAndIndividualUseCaseProvider,
                userSmartSearchUseCaseProvider,
                createGroupUseCaseProvider,
                userFieldsUseCaseProvider,
                changeGroupUserRoleUseCaseProvider));

    // Gives AssignIndividualTabV2Fragment its cached presenter.
    this.assignIndividualTabV2FragmentMembersInjector =
        AssignIndividualTabV2Fragment_MembersInjector.create(individualTabPresenterProvider);

    // The only tab presenter that also takes getReportersUseCaseProvider, alongside the common
    // search and assignment providers.
    this.directReportsTabPresenterProvider =
        DoubleCheck.provider(
            DirectReportsTabPresenter_Factory.create(
                getSearchTeamsUseCaseProvider,
                getSearchUsersUseCaseProvider,
                getAssignedTeamsUseCaseProvider,
                getSharedTeamsAndIndividualUseCaseProvider,
                getReportersUseCaseProvider,
                userSmartSearchUseCaseProvider));

    // Gives AssignDirectReportsTabV2Fragment its cached presenter.
    this.assignDirectReportsTabV2FragmentMembersInjector =
        AssignDirectReportsTabV2Fragment_MembersInjector.create(
            directReportsTabPresenterProvider);

    // Receives the same eight providers, in the same order, as IndividualTabPresenter, but under
    // its own DoubleCheck, so it is a separate presenter.
    this.individualGroupTabPresenterProvider =
        DoubleCheck.provider(
            IndividualGroupTabPresenter_Factory.create(
                getSearchTeamsUseCaseProvider,
                getSearchUsersUseCaseProvider,
                getAssignedTeamsUseCaseProvider,
                getSharedTeamsAndIndividualUseCaseProvider,
                userSmartSearchUseCaseProvider,
                createGroupUseCaseProvider,
                userFieldsUseCaseProvider,
                changeGroupUserRoleUseCaseProvider));

    // The last assignment. Once it runs, every injector used by the inject methods below is
    // non-null.
    this.assignCardToIndividualGroupV2FragmentMembersInjector =
        AssignCardToIndividualGroupV2Fragment_MembersInjector.create(
            individualGroupTabPresenterProvider);
  }

  /**
   * Fills the fragment from the cached SearchOptionPresenter. Injecting a second fragment through
   * the same component hands it that same presenter.
   */
  @Override
  public void injectSearchOptionBottomSheet(SearchOptionBottomSheetFragment fragment) {
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Sets the shared ShareAssignPresenter on the fragment.
   */
  @Override
  public void injectShareAssignBottomSheet(ShareAssignBottomSheetFragment fragment) {
    shareAssignBottomSheetFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Sets the shared GroupTabPresenter on the fragment.
   */
  @Override
  public void injectAssignGroupTab(AssignGroupTabV2Fragment fragment) {
    assignGroupTabV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Gives the V2 card fragment only the component's EventBus.
   */
  @Override
  public void injectShareAssignCardV2(ShareAssignCardV2Fragment fragment) {
    shareAssignCardV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Gives the original card fragment the same EventBus as the V2 card.
   */
  @Override
  public void injectShareAssignCard(ShareAssignCardFragment fragment) {
    shareAssignCardFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Sets the shared CurrentlyAssignedPresenter on the fragment.
   */
  @Override
  public void injectCurrentlyAssignedTab(CurrentlyAssignedTabV2Fragment fragment) {
    currentlyAssignedTabV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Sets the shared DirectReportsTabPresenter on the fragment.
   */
  @Override
  public void injectAssignDirectReportsTab(AssignDirectReportsTabV2Fragment fragment) {
    assignDirectReportsTabV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Sets the IndividualGroupTabPresenter, which is distinct from the one used by
   * injectAssignIndividualTab.
   */
  @Override
  public void injectAssignCardToIndividualGroup(AssignCardToIndividualGroupV2Fragment fragment) {
    assignCardToIndividualGroupV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Sets the shared IndividualTabPresenter on the fragment.
   */
  @Override
  public void injectAssignIndividualTab(AssignIndividualTabV2Fragment fragment) {
    assignIndividualTabV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * No injector is kept for this fragment type. The no-op injector leaves all of the fragment's
   * members as they were, so it receives nothing from this component.
   */
  @Override
  public void injectAssignCardToMe(AssignCardToMeV2Fragment fragment) {
    MembersInjectors.noOp().injectMembers(fragment);
  }

  /**
   * Collects the two inputs that initialize reads. It can be obtained only through
   * DaggerShareAssignComponent.builder().
   */
  public static final class Builder {
    /**
     * Optional. build() creates a default ShareAssignModule when this is still null.
     */
    private ShareAssignModule shareAssignModule;

    /**
     * Required. It supplies every repository and both executors used in initialize.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private so that builder() is the only entry point.
     */
    private Builder() {}

    /**
     * Null-checks the ActivityModule and then discards it. A non-null value therefore has no
     * effect on the graph, while a null one still throws NullPointerException.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null straight away with NullPointerException instead of waiting for build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Fills in defaults, validates, and constructs a new component on each call. For example,
     * calling build() twice on one builder yields two components, each with its own cached
     * presenters and EventBus. If the module had been defaulted, both components share that one
     * module instance, because the first call stored it in the field.
     */
    public ShareAssignComponent build() {
      // The default is created before the applicationComponent check, so a failing build() still
      // leaves a module stored on the builder.
      if (shareAssignModule == null) {
        this.shareAssignModule = new ShareAssignModule();
      }
      // The application component is the only input without a default, and nothing in initialize
      // could work without it.
      if (applicationComponent == null) {
        // The message names ApplicationComponent by its canonical class name, followed by "must be
        // set".
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Hands the builder itself to the constructor. initialize reads both fields during that
      // call, and later changes to the builder do not alter this component.
      return new DaggerShareAssignComponent(this);
    }

    /**
     * Rejects null with NullPointerException. A module supplied here replaces the default that
     * build() would otherwise create.
     */
    public Builder shareAssignModule(ShareAssignModule shareAssignModule) {
      this.shareAssignModule = Preconditions.checkNotNull(shareAssignModule);
      return this;
    }
  }
}
