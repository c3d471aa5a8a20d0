/*
 * Assembles the object graph behind the create-group and share/assign fragments. The Builder
 * collects module instances and the ApplicationComponent, and build() checks them and fills in
 * defaults. The constructor then runs initialize, which chains providers in layers: repository and
 * executor adapters over the ApplicationComponent, then use-case factories, then the two presenter
 * factories, then members injectors. The inject methods hand a fragment to its injector, which
 * sets the presenter. Each DoubleCheck-wrapped provider holds one instance for the life of this
 * component, so every fragment injected through the same component shares those objects.
 */
package com.galvatro.feature.createGroup.di.component;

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
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase;
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveChannelFromGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveChannelFromGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveLeaderOrAdminUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveLeaderOrAdminUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetWritableChannelListUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module;
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule;
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule_ProvideCreateGroupModuleFactory;
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule_ProvideEditGroupModuleFactory;
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule_ProvidePostChannelModuleFactory;
import com.galvatro.feature.createGroup.presenter.CreateGroupPresenter;
import com.galvatro.feature.createGroup.presenter.CreateGroupPresenter_Factory;
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragment;
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragmentV2;
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragmentV2_MembersInjector;
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragment_MembersInjector;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_InviteRemoveGroupUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAllGroupMemberListFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAssignableItemUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_RemoveUserFromGroupUseCaseFactory;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter_Factory;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserSuggestionListUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires CreateGroupComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerCreateGroupComponent implements CreateGroupComponent {
  /**
   * Like the other ApplicationComponent-backed fields, this provider calls back into that
   * component on each get() and keeps nothing itself.
   */
  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Wrapped in DoubleCheck, so its first get() fixes one use case, built from the repository and
   * executors fetched at that moment, for this component.
   */
  private Provider<CreateGroupUseCase> createGroupUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider;

  private Provider<PostChannelUseCase> postChannelUseCaseProvider;

  private Provider<EditGroupUseCase> editGroupUseCaseProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() constructs a new use case; the other bare factory
   * fields behave the same way.
   */
  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider;

  private Provider<RemoveLeaderOrAdminUseCase> removeLeaderOrAdminUseCaseProvider;

  private Provider<RemoveChannelFromGroupUseCase> removeChannelFromGroupUseCaseProvider;

  /**
   * A single cached presenter is shared by both create-group fragment injectors, so a
   * CreateGroupFragment and a CreateGroupFragmentV2 injected here receive the same instance.
   */
  private Provider<CreateGroupPresenter> createGroupPresenterProvider;

  private MembersInjector<CreateGroupFragment> createGroupFragmentMembersInjector;

  private MembersInjector<CreateGroupFragmentV2> createGroupFragmentV2MembersInjector;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Provided through UserModule and cached; it is the first argument of the share/assign
   * presenter.
   */
  private Provider<GetUserSuggestionList> getUserSelectionListProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetWritableChannelUseCase> getWritableChannelListProvider;

  /**
   * Cached and built from GroupListModule with the group-list repository.
   */
  private Provider<GetAssignableItemUseCase> assignableItemListProvider;

  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider;

  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  private Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  /**
   * Cached like the create-group presenter, and read only by the bottom-sheet injector below.
   */
  private Provider<ShareAssignPresenter> shareAssignPresenterProvider;

  private MembersInjector<ShareAssignBottomSheetFragment> shareAssignBottomSheetFragmentMembersInjector;

  /**
   * All wiring happens once, during construction. The builder's values are copied into the
   * providers here, so calling the builder's setters after build() leaves this component
   * unchanged.
   */
  private DaggerCreateGroupComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * A fresh Builder starts with nothing set; activityModule and applicationComponent must both be
   * supplied before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory receives the current value of the provider fields passed to it, so
   * a provider must be assigned before any line that passes it on. If an assignment moved below
   * its first use, the dependent factory would store null and fail with a NullPointerException on
   * its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Every get() asks the ApplicationComponent again. checkNotNull turns a null answer into a
    // NullPointerException carrying the quoted message, and any scoping comes from the
    // ApplicationComponent side.
    this.groupRepositoryProvider =
        new Factory<GroupRepository>() {
          // The component reference is read from the builder once, when this provider is created.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same adapter pattern for the worker-thread executor, which is passed to every use case built
    // below.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same adapter pattern for the post-execution thread, the third argument of every use-case
    // factory here.
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The factory receives the builder's module instance, which is either the one supplied or the
    // default from build(). DoubleCheck caches its result.
    this.createGroupUseCaseProvider = DoubleCheck.provider(CreateGroupModule_ProvideCreateGroupModuleFactory.create(builder.createGroupModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Fetched from the ApplicationComponent like the group repository. Most groupDetails and
    // search use cases below depend on it.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Comes from GroupListModule through the factory named InviteRemoveGroupUseCase, and is cached
    // per component.
    this.inviteUserToGroupUseCaseProvider = DoubleCheck.provider(GroupListModule_InviteRemoveGroupUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Uses the same CreateGroupModule instance and the same three input providers as the create
    // use case. Each has its own DoubleCheck, so each use case is cached separately.
    this.postChannelUseCaseProvider = DoubleCheck.provider(CreateGroupModule_ProvidePostChannelModuleFactory.create(builder.createGroupModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.editGroupUseCaseProvider = DoubleCheck.provider(CreateGroupModule_ProvideEditGroupModuleFactory.create(builder.createGroupModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // MembersInjectors.noOp() means the use case needs no field injection after its constructor
    // runs. Because the result is not cached, the presenter factory gets a new instance each time
    // it runs.
    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.<GetGroupDetailsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // This cached instance is also passed to the share/assign presenter below, so both presenters
    // built by one component hold the same member-list use case.
    this.getAllGroupMemberListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetAllGroupMemberListFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.removeUserFromGroupUseCaseProvider = DoubleCheck.provider(GroupListModule_RemoveUserFromGroupUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.removeLeaderOrAdminUseCaseProvider = RemoveLeaderOrAdminUseCase_Factory.create(MembersInjectors.<RemoveLeaderOrAdminUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The executors come first and the repository last, which matches this factory's create
    // signature. Keep that order rather than copying the neighbouring lines.
    this.removeChannelFromGroupUseCaseProvider = RemoveChannelFromGroupUseCase_Factory.create(MembersInjectors.<RemoveChannelFromGroupUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider);
    // On first get(), nine use cases are pulled and the result is cached. The unscoped ones are
    // built right then, and the cached ones may already exist if another consumer asked first.
    this.createGroupPresenterProvider = DoubleCheck.provider(CreateGroupPresenter_Factory.create(createGroupUseCaseProvider, inviteUserToGroupUseCaseProvider, postChannelUseCaseProvider, editGroupUseCaseProvider, getGroupDetailsUseCaseProvider, getAllGroupMemberListUseCaseProvider, removeUserFromGroupUseCaseProvider, removeLeaderOrAdminUseCaseProvider, removeChannelFromGroupUseCaseProvider));
    // The injector keeps the presenter provider rather than a presenter, so nothing is built until
    // the first inject call.
    this.createGroupFragmentMembersInjector = CreateGroupFragment_MembersInjector.create(createGroupPresenterProvider);
    // Shares the cached presenter provider with the V1 injector above.
    this.createGroupFragmentV2MembersInjector = CreateGroupFragmentV2_MembersInjector.create(createGroupPresenterProvider);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Cached; built from UserModule with the user repository and the shared executors.
    this.getUserSelectionListProvider = DoubleCheck.provider(UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Cached; the channel repository comes from the ApplicationComponent.
    this.getWritableChannelListProvider = DoubleCheck.provider(ChannelModule_ProvideGetWritableChannelListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.assignableItemListProvider = DoubleCheck.provider(GroupListModule_ProvideGetAssignableItemUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Cached; built from GroupListModule with the group-list repository, like the assignable-item
    // use case above.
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
    // Unscoped, so each share/assign presenter construction gets a new search use case.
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
    // Both this and the not-curators use case read from the same CreateChannelV2Repository
    // adapter. Neither is cached.
    this.getNotContributorsUseCaseProvider = GetNotContributorsUseCase_Factory.create(MembersInjectors.<GetNotContributorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getNotCuratorsUseCaseProvider = GetNotCuratorsUseCase_Factory.create(MembersInjectors.<GetNotCuratorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Like the remove-channel factory, this one takes the repository last; the order follows its
    // create signature.
    this.getUserInviteGroupUseCaseProvider = GetUserInviteGroupUseCase_Factory.create(MembersInjectors.<GetUserInviteGroupUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider);
    this.getSearchTeamsUseCaseProvider = GetSearchTeamsUseCase_Factory.create(MembersInjectors.<GetSearchTeamsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Eleven providers feed the cached presenter. The ones wrapped in DoubleCheck return the same
    // instances the create-group graph uses, and the bare factories build new use cases when the
    // presenter is first built.
    this.shareAssignPresenterProvider = DoubleCheck.provider(ShareAssignPresenter_Factory.create(getUserSelectionListProvider, getWritableChannelListProvider, assignableItemListProvider, getLeaderBoardGroupListUseCaseProvider, userSmartSearchUseCaseProvider, getShareableGroupListUseCaseProvider, getNotContributorsUseCaseProvider, getNotCuratorsUseCaseProvider, getAllGroupMemberListUseCaseProvider, getUserInviteGroupUseCaseProvider, getSearchTeamsUseCaseProvider));
    this.shareAssignBottomSheetFragmentMembersInjector = ShareAssignBottomSheetFragment_MembersInjector.create(shareAssignPresenterProvider);
  }

  @Override
  public void injectCreateGroupFragment(CreateGroupFragment createGroupFragment) {
    // The first inject through either create-group fragment triggers construction of the presenter
    // and its use cases; later injects reuse that presenter.
    createGroupFragmentMembersInjector.injectMembers(createGroupFragment);
  }

  @Override
  public void injectCreateGroupFragmentV2(CreateGroupFragmentV2 createGroupFragmentV2) {
    createGroupFragmentV2MembersInjector.injectMembers(createGroupFragmentV2);
  }

  @Override
  public void injectShareAssignBottomSheetFragment(ShareAssignBottomSheetFragment shareAssignBottomSheetFragment) {
    // Sets the cached share/assign presenter, building it on the first call.
    shareAssignBottomSheetFragmentMembersInjector.injectMembers(shareAssignBottomSheetFragment);
  }

  /**
   * Collects the modules and the ApplicationComponent. Modules left unset are default-constructed
   * in build(), while ActivityModule and ApplicationComponent are required.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private CreateGroupModule createGroupModule;

    private UserModule userModule;

    private ChannelModule channelModule;

    private CreateChannelV2Module createChannelV2Module;

    private GroupListModule groupListModule;

    private CardModule cardModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks ActivityModule before filling in defaults, so
     * builder().applicationComponent(app).build() throws an IllegalStateException naming
     * ActivityModule. Defaults are stored back into the builder, so a second build() on the same
     * builder reuses those module instances.
     */
    public CreateGroupComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (createGroupModule == null) {
        this.createGroupModule = new CreateGroupModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (createChannelV2Module == null) {
        this.createChannelV2Module = new CreateChannelV2Module();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateGroupComponent(this);
    }

    /**
     * Setters reject null at once through checkNotNull. To get a default module, skip the call
     * rather than passing null. Each setter returns the builder so calls can be chained.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder createGroupModule(CreateGroupModule createGroupModule) {
      this.createGroupModule = Preconditions.checkNotNull(createGroupModule);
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

    public Builder createChannelV2Module(CreateChannelV2Module createChannelV2Module) {
      this.createChannelV2Module = Preconditions.checkNotNull(createChannelV2Module);
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = Preconditions.checkNotNull(groupListModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    /**
     * Required: build() throws an IllegalStateException if this was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
