/*
 * Builds the object graph for the create-channel fragment and the share/assign bottom sheet.
 * Builder collects modules and the parent ApplicationComponent, and build() checks the two
 * required inputs and fills in default modules. The private constructor then hands the builder to
 * initialize(), which creates every provider once, in dependency order. Repositories, the thread
 * executor and the post-execution thread come from ApplicationComponent through small adapters
 * that refuse null. Use cases built by their own factories are unscoped, while the activity, both
 * presenters and the module-provided use cases are cached per component. The fragment inject
 * methods run stored MembersInjectors, and the activity inject methods forward to
 * ApplicationComponent.
 */
package com.galvatro.feature.channelV2.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.interactor.AddCarouselsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.AddCarouselsToChannelUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.CreateWidgetsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.CreateWidgetsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetEclSourcesUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetEclSourcesUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetLanguageCodesUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetLanguageCodesUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetSourcesContentUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetSourcesContentUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetTaxonomyTreeUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTaxonomyTreeUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetTuningTopicsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTuningTopicsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetWidgetsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetWidgetsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.UpdateProgrammingUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateProgrammingUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.UpdateWidgetsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateWidgetsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase_Factory;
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
import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter;
import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter_Factory;
import com.galvatro.feature.channelV2.view.fragment.CreateChannelV2Fragment;
import com.galvatro.feature.channelV2.view.fragment.CreateChannelV2Fragment_MembersInjector;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAllGroupMemberListFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAssignableItemUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter_Factory;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserSuggestionListUseCaseFactory;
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

import javax.inject.Provider;

/**
 * Wires CreateChannelV2Component. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerCreateChannelV2Component implements CreateChannelV2Component {
  /**
   * After initialize() this is read only by the activity inject methods. The provider adapters
   * hold their own copy taken from the builder.
   */
  private ApplicationComponent applicationComponent;

  private Provider<Activity> activityProvider;

  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CreateChannelUseCase> createChannelUseCaseProvider;

  private Provider<AddCollaboratorsToChannelUseCase> addCollaboratorsToChannelUseCaseProvider;

  private Provider<AddCuratorsToChannelUseCase> addCuratorsToChannelUseCaseProvider;

  private Provider<GetCuratorsUseCase> getCuratorsUseCaseProvider;

  private Provider<GetContributorsUseCase> getContributorsUseCaseProvider;

  private Provider<GetTrustedCollaboratorsUseCase> getTrustedCollaboratorsUseCaseProvider;

  private Provider<RemoveCuratorsFromChannelUseCase> removeCuratorsFromChannelUseCaseProvider;

  private Provider<RemoveCollaboratorsFromChannelUseCase> removeCollaboratorsFromChannelUseCaseProvider;

  private Provider<UpdateChannelUseCase> updateChannelUseCaseProvider;

  private Provider<GetWidgetsUseCase> getWidgetsUseCaseProvider;

  private Provider<UpdateWidgetsUseCase> updateWidgetsUseCaseProvider;

  private Provider<CreateWidgetsUseCase> createWidgetsUseCaseProvider;

  private Provider<GetTaxonomyTreeUseCase> getTaxonomyTreeUseCaseProvider;

  private Provider<GetTuningTopicsUseCase> getTuningTopicsUseCaseProvider;

  private Provider<UpdateProgrammingUseCase> updateProgrammingUseCaseProvider;

  private Provider<GetLanguageCodesUseCase> getLanguageCodesUseCaseProvider;

  private Provider<GetSourcesContentUseCase> getSourcesContentUseCaseProvider;

  private Provider<GetEclSourcesUseCase> getEclSourcesUseCaseProvider;

  private Provider<AddCarouselsToChannelUseCase> addCarouselsToChannelUseCaseProvider;

  /**
   * Cached per component, so one CreateChannelV2Presenter is shared by every
   * CreateChannelV2Fragment injected through this instance.
   */
  private Provider<CreateChannelV2Presenter> createChannelV2PresenterProvider;

  private MembersInjector<CreateChannelV2Fragment> createChannelV2FragmentMembersInjector;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Holds the GetUserSuggestionList binding that UserModule supplies, cached per component.
   */
  private Provider<GetUserSuggestionList> getUserSelectionListProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetWritableChannelUseCase> getWritableChannelListProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  /**
   * Holds GroupListModule's GetAssignableItemUseCase binding, cached per component.
   */
  private Provider<GetAssignableItemUseCase> assignableItemListProvider;

  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  private Provider<ShareAssignPresenter> shareAssignPresenterProvider;

  /**
   * Wraps the cached ShareAssignPresenter provider, so every bottom sheet injected here receives
   * the same presenter.
   */
  private MembersInjector<ShareAssignBottomSheetFragment> shareAssignBottomSheetFragmentMembersInjector;

  /**
   * Instances come only from Builder.build(), which has already ensured that ActivityModule and
   * ApplicationComponent are present.
   */
  private DaggerCreateChannelV2Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck calls the module's factory once and returns the cached Activity afterwards, so
    // getActivity() gives the same object for the life of this component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Adapter over the parent component that performs no caching of its own. Every get() asks
    // ApplicationComponent again, and checkNotNull throws NullPointerException if the parent
    // returns null.
    this.createChannelV2RepositoryProvider =
        new Factory<CreateChannelV2Repository>() {
          // Copied from the builder when initialize() runs, so setting a different parent on the
          // builder later does not change this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CreateChannelV2Repository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCreateChannelV2Repository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same adapter pattern. Every use case below shares this executor provider and the
    // post-execution one, and each get() goes back to the parent.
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
    // Unscoped: each get() builds a new CreateChannelUseCase. The no-op injector means no field
    // injection follows construction. This and the next eight use cases take the repository
    // provider first.
    this.createChannelUseCaseProvider = CreateChannelUseCase_Factory.create(MembersInjectors.<CreateChannelUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.addCollaboratorsToChannelUseCaseProvider = AddCollaboratorsToChannelUseCase_Factory.create(MembersInjectors.<AddCollaboratorsToChannelUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.addCuratorsToChannelUseCaseProvider = AddCuratorsToChannelUseCase_Factory.create(MembersInjectors.<AddCuratorsToChannelUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getCuratorsUseCaseProvider = GetCuratorsUseCase_Factory.create(MembersInjectors.<GetCuratorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getContributorsUseCaseProvider = GetContributorsUseCase_Factory.create(MembersInjectors.<GetContributorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getTrustedCollaboratorsUseCaseProvider = GetTrustedCollaboratorsUseCase_Factory.create(MembersInjectors.<GetTrustedCollaboratorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.removeCuratorsFromChannelUseCaseProvider = RemoveCuratorsFromChannelUseCase_Factory.create(MembersInjectors.<RemoveCuratorsFromChannelUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.removeCollaboratorsFromChannelUseCaseProvider = RemoveCollaboratorsFromChannelUseCase_Factory.create(MembersInjectors.<RemoveCollaboratorsFromChannelUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.updateChannelUseCaseProvider = UpdateChannelUseCase_Factory.create(MembersInjectors.<UpdateChannelUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // These six factories take the two thread providers first and the repository last. The
    // differing provider types turn a misordered argument into a compile error, not a silent swap.
    this.getWidgetsUseCaseProvider = GetWidgetsUseCase_Factory.create(MembersInjectors.<GetWidgetsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, createChannelV2RepositoryProvider);
    this.updateWidgetsUseCaseProvider = UpdateWidgetsUseCase_Factory.create(MembersInjectors.<UpdateWidgetsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, createChannelV2RepositoryProvider);
    this.createWidgetsUseCaseProvider = CreateWidgetsUseCase_Factory.create(MembersInjectors.<CreateWidgetsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, createChannelV2RepositoryProvider);
    this.getTaxonomyTreeUseCaseProvider = GetTaxonomyTreeUseCase_Factory.create(MembersInjectors.<GetTaxonomyTreeUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, createChannelV2RepositoryProvider);
    this.getTuningTopicsUseCaseProvider = GetTuningTopicsUseCase_Factory.create(MembersInjectors.<GetTuningTopicsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, createChannelV2RepositoryProvider);
    this.updateProgrammingUseCaseProvider = UpdateProgrammingUseCase_Factory.create(MembersInjectors.<UpdateProgrammingUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, createChannelV2RepositoryProvider);
    this.getLanguageCodesUseCaseProvider = GetLanguageCodesUseCase_Factory.create(MembersInjectors.<GetLanguageCodesUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, createChannelV2RepositoryProvider);
    // Back to the repository-first order used by the earlier channel use cases.
    this.getSourcesContentUseCaseProvider = GetSourcesContentUseCase_Factory.create(MembersInjectors.<GetSourcesContentUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getEclSourcesUseCaseProvider = GetEclSourcesUseCase_Factory.create(MembersInjectors.<GetEclSourcesUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.addCarouselsToChannelUseCaseProvider = AddCarouselsToChannelUseCase_Factory.create(MembersInjectors.<AddCarouselsToChannelUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Cached per component: the first get() builds the presenter from the nineteen use-case
    // providers, and later calls return that same presenter.
    this.createChannelV2PresenterProvider = DoubleCheck.provider(CreateChannelV2Presenter_Factory.create(createChannelUseCaseProvider, addCollaboratorsToChannelUseCaseProvider, addCuratorsToChannelUseCaseProvider, getCuratorsUseCaseProvider, getContributorsUseCaseProvider, getTrustedCollaboratorsUseCaseProvider, removeCuratorsFromChannelUseCaseProvider, removeCollaboratorsFromChannelUseCaseProvider, updateChannelUseCaseProvider, getWidgetsUseCaseProvider, updateWidgetsUseCaseProvider, createWidgetsUseCaseProvider, getTaxonomyTreeUseCaseProvider, getTuningTopicsUseCaseProvider, updateProgrammingUseCaseProvider, getLanguageCodesUseCaseProvider, getSourcesContentUseCaseProvider, getEclSourcesUseCaseProvider, addCarouselsToChannelUseCaseProvider));
    // The injector holds the cached presenter provider, so every fragment injected through this
    // component ends up with one shared presenter.
    this.createChannelV2FragmentMembersInjector = CreateChannelV2Fragment_MembersInjector.create(createChannelV2PresenterProvider);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // UserModule's binding is wrapped in DoubleCheck, so unlike the factory-built use cases it is
    // created once per component.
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
    // The writable-channel use case from ChannelModule is built on the channel repository adapter
    // and the shared thread providers, and cached per component.
    this.getWritableChannelListProvider = DoubleCheck.provider(ChannelModule_ProvideGetWritableChannelListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The assignable-item and leaderboard bindings use the same group-list repository adapter but
    // are cached separately, each built on its own first request.
    this.assignableItemListProvider = DoubleCheck.provider(GroupListModule_ProvideGetAssignableItemUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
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
    // Unscoped: each get() builds a new UserSmartSearchUseCase from the smart-search repository
    // adapter.
    this.userSmartSearchUseCaseProvider = UserSmartSearchUseCase_Factory.create(MembersInjectors.<UserSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getShareableGroupListUseCaseProvider = GetShareableGroupListUseCase_Factory.create(MembersInjectors.<GetShareableGroupListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The not-contributor and not-curator lookups read from the create-channel repository, not the
    // group-list one, even though they feed the share presenter.
    this.getNotContributorsUseCaseProvider = GetNotContributorsUseCase_Factory.create(MembersInjectors.<GetNotContributorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getNotCuratorsUseCaseProvider = GetNotCuratorsUseCase_Factory.create(MembersInjectors.<GetNotCuratorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAllGroupMemberListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetAllGroupMemberListFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // This factory takes the thread providers before the group-list repository, unlike its
    // neighbours.
    this.getUserInviteGroupUseCaseProvider = GetUserInviteGroupUseCase_Factory.create(MembersInjectors.<GetUserInviteGroupUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider);
    this.getSearchTeamsUseCaseProvider = GetSearchTeamsUseCase_Factory.create(MembersInjectors.<GetSearchTeamsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Cached per component, like the create-channel presenter. It mixes cached module bindings
    // with unscoped factories, and all eleven providers are handed over here.
    this.shareAssignPresenterProvider = DoubleCheck.provider(ShareAssignPresenter_Factory.create(getUserSelectionListProvider, getWritableChannelListProvider, assignableItemListProvider, getLeaderBoardGroupListUseCaseProvider, userSmartSearchUseCaseProvider, getShareableGroupListUseCaseProvider, getNotContributorsUseCaseProvider, getNotCuratorsUseCaseProvider, getAllGroupMemberListUseCaseProvider, getUserInviteGroupUseCaseProvider, getSearchTeamsUseCaseProvider));
    this.shareAssignBottomSheetFragmentMembersInjector = ShareAssignBottomSheetFragment_MembersInjector.create(shareAssignPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    // Returns the cached activity. The module's factory only runs on the first call.
    return activityProvider.get();
  }

  @Override
  public void inject(CreateChannelV2Fragment createChannelV2Fragment) {
    // Sets the fragment's presenter from the cached provider, so repeated injections, even of
    // different fragments, share the same presenter.
    createChannelV2FragmentMembersInjector.injectMembers(createChannelV2Fragment);
  }

  @Override
  public void inject(ShareAssignBottomSheetFragment shareAssignBottomSheetFragment) {
    // Gives the bottom sheet the component-wide ShareAssignPresenter.
    shareAssignBottomSheetFragmentMembersInjector.injectMembers(shareAssignBottomSheetFragment);
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects ApplicationComponent's BaseActivity overload. No member injector of this
    // component runs, so only what that parent method handles gets injected.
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
    // There is no cast here. The call resolves to whichever ApplicationComponent inject method
    // best matches DetailCardV2BaseActivity's declared type.
    applicationComponent.inject(detailCardV2BaseActivity);
  }

  @Override
  public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
    // Forwards through the BaseActivity overload, the same as the other activity methods.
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
   * Setters reject null immediately. build() may be called more than once: each call makes a new
   * component, and those components share the module instances stored on this builder.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private CreateChannelV2Module createChannelV2Module;

    private UserModule userModule;

    private GroupListModule groupListModule;

    private CardModule cardModule;

    private ChannelModule channelModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public CreateChannelV2Component build() {
      // ActivityModule has no default and must be set before build().
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Missing optional modules are created with no-argument constructors and stored back on the
      // builder, so a second build() reuses the same module objects.
      if (createChannelV2Module == null) {
        this.createChannelV2Module = new CreateChannelV2Module();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      // The parent component is checked after the modules. If both required inputs are missing,
      // the ActivityModule error is the one reported.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateChannelV2Component(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected at this call, so a missing-module error from build() can only mean this
      // setter was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder createChannelV2Module(CreateChannelV2Module createChannelV2Module) {
      this.createChannelV2Module = Preconditions.checkNotNull(createChannelV2Module);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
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

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // The adapters created in initialize() copy this reference, so it must be set before build()
      // and cannot be swapped into an existing component.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
