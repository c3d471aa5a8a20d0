/*
 * Builds the object graph for the suggested-influencer list fragment and the share-assign bottom
 * sheet. The user, group list, channel, smart search and channel-v2 repositories, and the two
 * executors, come from the ApplicationComponent on every get(). Each use case is built from one
 * repository plus the thread executor and the post-execution thread, and the use cases feed the
 * two presenters. The presenters, together with the event bus, feed the two fragments' members
 * injectors. The activity, presenters, event bus and module-made use cases are cached per
 * component instance, while use cases built by their own factories are not.
 */
package com.galvatro.feature.suggestedInfluencerList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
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
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetWritableChannelListUseCaseFactory;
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
import com.galvatro.feature.suggestedInfluencerList.presenter.SuggestedInfluencerListPresenter;
import com.galvatro.feature.suggestedInfluencerList.presenter.SuggestedInfluencerListPresenter_Factory;
import com.galvatro.feature.suggestedInfluencerList.view.fragment.SuggestedInfluencerListFragment;
import com.galvatro.feature.suggestedInfluencerList.view.fragment.SuggestedInfluencerListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetRecommendedUserListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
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
 * Wires SuggestedInfluencerComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerSuggestedInfluencerComponent implements SuggestedInfluencerComponent {
  /**
   * Used only by the activity inject overloads; the repository and executor factories capture
   * their own copy from the builder.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Cached, so every getActivity() call returns the same Activity for the life of this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Unscoped: each get() calls ApplicationComponent.getUserRepository() again. It feeds the
   * recommended-list, follow, unfollow and user-suggestion use cases.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Passed to every use case in this component, together with the post-execution thread; each
   * get() goes back to the ApplicationComponent.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Cached; only the influencer list presenter takes it.
   */
  private Provider<GetRecommendedUserList> getRecommendedUserListProvider;

  /**
   * Cached; the influencer presenter takes it alongside the unfollow use case.
   */
  private Provider<FollowUser> followUserProvider;

  /**
   * Feeds the member list, remove, invite, assignable item, leaderboard, shareable group, user
   * invite and team search use cases.
   */
  private Provider<GroupListRepository> groupListRepositoryProvider;

  /**
   * The only use case both presenters take, so the influencer presenter and the share-assign
   * presenter receive it from the same cached provider.
   */
  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  /**
   * Both this and the invite use case are built from the group list repository and cached per
   * component.
   */
  private Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider;

  private Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider;

  /**
   * Each get() asks the ApplicationComponent again; feeds the carousel and writable-channel use
   * cases.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  /**
   * Cached, so every fragment injected through this component gets the same influencer presenter.
   */
  private Provider<SuggestedInfluencerListPresenter> suggestedInfluencerListPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Holds no value itself; it reads the cached presenter and event bus providers each time a
   * fragment is injected.
   */
  private MembersInjector<SuggestedInfluencerListFragment> suggestedInfluencerListFragmentMembersInjector;

  /**
   * Cached; supplies GetUserSuggestionList to the share-assign presenter only.
   */
  private Provider<GetUserSuggestionList> getUserSelectionListProvider;

  private Provider<GetWritableChannelUseCase> getWritableChannelListProvider;

  private Provider<GetAssignableItemUseCase> assignableItemListProvider;

  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  /**
   * Unscoped; only the user smart-search use case reads it.
   */
  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  /**
   * Not DoubleCheck-wrapped, so each get() builds a new use case; the cached share-assign
   * presenter limits how often that happens.
   */
  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  /**
   * Built fresh on each get(), like the other use cases created with noOp() below.
   */
  private Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider;

  /**
   * Each get() calls ApplicationComponent.getCreateChannelV2Repository(); it feeds the
   * not-contributors and not-curators use cases.
   */
  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  private Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  /**
   * Cached, so every bottom sheet injected through this component shares one share-assign
   * presenter.
   */
  private Provider<ShareAssignPresenter> shareAssignPresenterProvider;

  /**
   * Built from the share-assign presenter provider alone.
   */
  private MembersInjector<ShareAssignBottomSheetFragment> shareAssignBottomSheetFragmentMembersInjector;

  private DaggerSuggestedInfluencerComponent(Builder builder) {
    // Runs once, from this constructor, which only build() reaches after its checks.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each create(...) receives provider fields by value, so a provider must be assigned before
    // any line that passes it on. For example, moving the group list repository factory below the
    // member-list use case would hand that factory a null provider, failing at its first get().
    this.applicationComponent = builder.applicationComponent;
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each get() calls the ApplicationComponent getter and throws NullPointerException with this
    // message if it returns null, so a missing repository shows up here rather than inside a use
    // case. Every repository and executor factory below follows the same pattern.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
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
    // DoubleCheck runs the module's provide method on the first get() only; later calls return
    // that same use case.
    this.getRecommendedUserListProvider = DoubleCheck.provider(UserModule_ProvideGetRecommendedUserListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.followUserProvider = DoubleCheck.provider(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Assigned here because the next line passes it to the member-list use case factory.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getAllGroupMemberListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetAllGroupMemberListFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unFollowUserProvider = DoubleCheck.provider(UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.removeUserFromGroupUseCaseProvider = DoubleCheck.provider(GroupListModule_RemoveUserFromGroupUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.inviteUserToGroupUseCaseProvider = DoubleCheck.provider(GroupListModule_InviteRemoveGroupUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Assigned just before the carousel use case, which is the first consumer of this provider.
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Cached; the last input the influencer presenter needs, so the presenter can be wired on the
    // next line.
    this.getCarouselsChannelListProvider = DoubleCheck.provider(ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The seven use cases go in the factory's constructor order, and DoubleCheck keeps the first
    // presenter built.
    this.suggestedInfluencerListPresenterProvider = DoubleCheck.provider(SuggestedInfluencerListPresenter_Factory.create(getRecommendedUserListProvider, followUserProvider, getAllGroupMemberListUseCaseProvider, unFollowUserProvider, removeUserFromGroupUseCaseProvider, inviteUserToGroupUseCaseProvider, getCarouselsChannelListProvider));
    // Cached per component, so every influencer list fragment injected here gets the same
    // EventBus.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Can be wired before the share-assign providers because it depends only on the influencer
    // presenter and event bus.
    this.suggestedInfluencerListFragmentMembersInjector = SuggestedInfluencerListFragment_MembersInjector.create(suggestedInfluencerListPresenterProvider, eventBusProvider);
    // Start of the share-assign presenter's inputs; these four use cases are module-made and
    // DoubleCheck-cached.
    this.getUserSelectionListProvider = DoubleCheck.provider(UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getWritableChannelListProvider = DoubleCheck.provider(ChannelModule_ProvideGetWritableChannelListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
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
    // MembersInjectors.noOp() injects nothing, so the use case gets everything through its
    // constructor. Without DoubleCheck, each get() constructs a new one, and the same holds for
    // the five other use-case factories below that take noOp().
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
    this.getNotContributorsUseCaseProvider = GetNotContributorsUseCase_Factory.create(MembersInjectors.<GetNotContributorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getNotCuratorsUseCaseProvider = GetNotCuratorsUseCase_Factory.create(MembersInjectors.<GetNotCuratorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // This factory takes the executors before the repository, unlike its neighbours; the types
    // differ, so swapping them would not compile.
    this.getUserInviteGroupUseCaseProvider = GetUserInviteGroupUseCase_Factory.create(MembersInjectors.<GetUserInviteGroupUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider);
    this.getSearchTeamsUseCaseProvider = GetSearchTeamsUseCase_Factory.create(MembersInjectors.<GetSearchTeamsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Eleven use cases in the factory's constructor order; the member-list provider here is the
    // same cached one the influencer presenter uses.
    this.shareAssignPresenterProvider = DoubleCheck.provider(ShareAssignPresenter_Factory.create(getUserSelectionListProvider, getWritableChannelListProvider, assignableItemListProvider, getLeaderBoardGroupListUseCaseProvider, userSmartSearchUseCaseProvider, getShareableGroupListUseCaseProvider, getNotContributorsUseCaseProvider, getNotCuratorsUseCaseProvider, getAllGroupMemberListUseCaseProvider, getUserInviteGroupUseCaseProvider, getSearchTeamsUseCaseProvider));
    this.shareAssignBottomSheetFragmentMembersInjector = ShareAssignBottomSheetFragment_MembersInjector.create(shareAssignPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    // Returns the same cached Activity on every call; the first call makes ActivityModule supply
    // it.
    return activityProvider.get();
  }


  /**
   * Delegates to the injector built in initialize(), so the fragment receives this component's
   * cached presenter and event bus.
   */
  @Override
  public void injectSuggestedInfluencerListFragment(SuggestedInfluencerListFragment suggestedInfluencerListFragment) {
    suggestedInfluencerListFragmentMembersInjector.injectMembers(suggestedInfluencerListFragment);
  }

  /**
   * Delegates to the injector built in initialize(), so every bottom sheet receives this
   * component's cached share-assign presenter.
   */
  @Override
  public void injectShareAssignBottomSheetFragment(ShareAssignBottomSheetFragment shareAssignFragment) {
    shareAssignBottomSheetFragmentMembersInjector.injectMembers(shareAssignFragment);
  }

  /**
   * The cast makes Java choose ApplicationComponent.inject(BaseActivity), so this component adds
   * no bindings of its own here; the other casting overloads below work the same way.
   */
  @Override
  public void inject(EdBotActivity edBotActivity) {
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
    // No cast, so Java picks the most specific ApplicationComponent.inject overload that accepts
    // DetailCardV2BaseActivity.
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
   * Setters reject null with NullPointerException when called; calling a setter again replaces the
   * earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private GroupListModule groupListModule;

    private CardModule cardModule;

    private ChannelModule channelModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Only the ActivityModule and the ApplicationComponent are required, checked in that order.
     * The other four modules are default-constructed and kept in the builder. A second build()
     * therefore reuses those module instances, while its new component keeps separate caches.
     */
    public SuggestedInfluencerComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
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
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSuggestedInfluencerComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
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

    /**
     * Required: build() throws IllegalStateException if this was never set.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
