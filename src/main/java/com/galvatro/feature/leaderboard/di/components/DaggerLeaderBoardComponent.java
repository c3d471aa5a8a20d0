/*
 * Builds the object graph for the leaderboard screen: a LeaderBoardPresenter backed by
 * leaderboard, group list and group details use cases, an EventBus, and an Activity. The Builder
 * collects the modules and the application component and supplies defaults for the two optional
 * modules. initialize() then chains the providers so each one is created after the providers it
 * consumes. The repository and thread providers defer to ApplicationComponent.
 * ApplicationComponent is also the target of the seven activity inject methods, which add nothing
 * from this component.
 */
package com.galvatro.feature.leaderboard.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
import com.galvatro.feature.leaderboard.presenter.LeaderBoardPresenter;
import com.galvatro.feature.leaderboard.presenter.LeaderBoardPresenter_Factory;
import com.galvatro.feature.leaderboard.view.fragment.LeaderBoardFragment;
import com.galvatro.feature.leaderboard.view.fragment.LeaderBoardFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetLeaderBoardUseCaseFactory;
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
 * Wires LeaderBoardComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerLeaderBoardComponent implements LeaderBoardComponent {
  /**
   * Held for the activity inject methods. The anonymous factories below capture their own copy
   * from the builder instead of reading this field.
   */
  private ApplicationComponent applicationComponent;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetLeaderBoardUseCase> getLeaderBoardUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  /**
   * Scoped, so every injection through this component receives the same presenter.
   */
  private Provider<LeaderBoardPresenter> leaderBoardPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<LeaderBoardFragment> leaderBoardFragmentMembersInjector;

  private Provider<Activity> activityProvider;

  /**
   * Private: instances come only from Builder.build(), which has already checked the required
   * parts.
   */
  private DaggerLeaderBoardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // Each get() asks the application component again. A null result fails with a
    // NullPointerException carrying the quoted message, at get() time rather than at build time.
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
    // Wrapped in DoubleCheck, so the use case is built on the first get() and reused for the life
    // of this component. The three providers it receives must already be assigned above, because
    // create() captures their current values. Moving this line earlier would pass null.
    this.getLeaderBoardUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetLeaderBoardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Cached the same way as the leaderboard use case, but drawing on the group list repository
    // instead of the user repository.
    this.getLeaderBoardGroupListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Not wrapped in DoubleCheck, so every get() builds a new GetGroupDetailsUseCase, and noOp()
    // means no members are injected into it after construction. In practice only one is made,
    // because its only consumer here, the presenter, is cached.
    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.<GetGroupDetailsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The presenter is cached too, so the first injection fixes which use case instances it holds
    // for the rest of this component's life.
    this.leaderBoardPresenterProvider = DoubleCheck.provider(LeaderBoardPresenter_Factory.create(getLeaderBoardUseCaseProvider, getLeaderBoardGroupListUseCaseProvider, getGroupDetailsUseCaseProvider));
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // The fragment injector takes the cached presenter and EventBus providers, so repeated
    // inject(LeaderBoardFragment) calls give every fragment the same two objects.
    this.leaderBoardFragmentMembersInjector = LeaderBoardFragment_MembersInjector.create(leaderBoardPresenterProvider, eventBusProvider);
    // Comes from the activityModule passed to the Builder. DoubleCheck makes getActivity() return
    // the same object on every call.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public void inject(LeaderBoardFragment leaderBoardFragment) {
    leaderBoardFragmentMembersInjector.injectMembers(leaderBoardFragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects ApplicationComponent's inject overload that takes BaseActivity, whatever
    // overloads exist for the subclass.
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
    // There is no cast here, so Java picks the most specific ApplicationComponent inject overload
    // that accepts DetailCardV2BaseActivity. That overload may differ from the BaseActivity one
    // used by the neighbouring methods.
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
   * Collects the inputs for build(). Setters may be called in any order and repeated, and the last
   * value wins.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private GroupListModule groupListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public LeaderBoardComponent build() {
      // activityModule is checked first, so when both required parts are missing the error names
      // ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The user and group list modules are optional and get a fresh default instance when not
      // supplied.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLeaderBoardComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws here at once rather than at build().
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

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
