/*
 * Builds the settings dependency graph. The Builder requires the activity module and the
 * application component and defaults the other modules, then initialize creates the providers in
 * dependency order. UpdateProfileInfo, the download manager service, SettingsPresenter and the
 * Activity are built once per component, while the onboarding data and DeleteUser use cases are
 * built on each request. SettingsFragment receives the download service and the presenter through
 * its members injector, and the other inject methods hand their activities to the application
 * component.
 */
package com.galvatro.feature.settings.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData_Factory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.user.interactor.DeleteUser;
import com.galvatro.domain.feature.user.interactor.DeleteUser_Factory;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.feature.settings.di.modules.SettingsModule;
import com.galvatro.feature.settings.di.modules.SettingsModule_ProvideUpdateProfileInfoUseCaseFactory;
import com.galvatro.feature.settings.presenter.SettingsPresenter;
import com.galvatro.feature.settings.presenter.SettingsPresenter_Factory;
import com.galvatro.feature.settings.view.fragment.SettingsFragment;
import com.galvatro.feature.settings.view.fragment.SettingsFragment_MembersInjector;
import com.galvatro.service.DownloadManagerService;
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
 * Wires SettingsComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerSettingsComponent implements SettingsComponent {
  /**
   * Kept after initialize because the activity inject methods delegate to it.
   */
  private ApplicationComponent applicationComponent;

  private Provider<DownloadManagerService> downloadManagerServiceProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private Provider<DeleteUser> deleteUserProvider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private Provider<Activity> activityProvider;

  private DaggerSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck makes the download service one instance per component, so every SettingsFragment
    // injected by this component shares it.
    this.downloadManagerServiceProvider = DoubleCheck.provider(DetailedCourseModule_ProvideDownloadManagerServiceImplFactory.create(builder.detailedCourseModule));
    // Each anonymous Factory captures the application component from the builder and asks it again
    // on every get(); a null answer throws NullPointerException with the message shown.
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
    // Must follow the three providers above, because create reads those fields as they are at this
    // point; the result is cached, so one UpdateProfileInfo exists per component.
    this.updateProfileInfoProvider = DoubleCheck.provider(SettingsModule_ProvideUpdateProfileInfoUseCaseFactory.create(builder.settingsModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.onBoardingRepositoryProvider =
        new Factory<OnBoardingRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OnBoardingRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOnBoardingRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // These use cases need no members injection (noOp) and are not cached, so each get() builds a
    // new one; since the presenter that asks for them is cached, each is built once for that
    // presenter.
    this.getOnBoardingInitialDataProvider = GetOnBoardingInitialData_Factory.create(MembersInjectors.<GetOnBoardingInitialData>noOp(), onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.deleteUserProvider = DeleteUser_Factory.create(MembersInjectors.<DeleteUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // One SettingsPresenter per component, so repeated injections of SettingsFragment through this
    // component receive the same presenter.
    this.settingsPresenterProvider = DoubleCheck.provider(SettingsPresenter_Factory.create(updateProfileInfoProvider, getOnBoardingInitialDataProvider, deleteUserProvider));
    // Built after both cached providers it takes; inject(SettingsFragment) uses it.
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(downloadManagerServiceProvider, settingsPresenterProvider);
    // The Activity comes from the ActivityModule that build() requires, and DoubleCheck keeps the
    // first value it returns.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Activity injections here use none of this component's own bindings; each activity is upcast to
   * BaseActivity so the application component's BaseActivity injection method is the one chosen.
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
    // Without a cast, Java picks the application component's most specific inject overload that
    // accepts a DetailCardV2BaseActivity.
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
   * Setters can be called in any order and repeated; the last value set wins.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private SettingsModule settingsModule;

    private ChannelModule channelModule;

    private DetailedCourseModule detailedCourseModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when activityModule or applicationComponent is missing; the
     * settings, channel and detailed course modules are created with their no-argument
     * constructors when not given.
     */
    public SettingsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (detailedCourseModule == null) {
        this.detailedCourseModule = new DetailedCourseModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    /**
     * Each setter rejects null through checkNotNull with NullPointerException and returns the
     * builder for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
      this.detailedCourseModule = Preconditions.checkNotNull(detailedCourseModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
