/*
 * Builds the launcher's object graph. initialize wires providers in dependency order: repositories
 * and executors come from the ApplicationComponent and are combined into RestApiServiceRequest and
 * LoginToOrganization. Those feed LauncherPresenter and, finally, the LauncherFragment members
 * injector. inject(LauncherFragment) uses that graph, while each activity inject method hands the
 * activity to the ApplicationComponent. Builder.build refuses to create the component until both
 * the ActivityModule and the ApplicationComponent are supplied.
 */
package com.galvatro.feature.launcher.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization_Factory;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest_Factory;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.feature.launcher.presenter.LauncherPresenter;
import com.galvatro.feature.launcher.presenter.LauncherPresenter_Factory;
import com.galvatro.feature.launcher.view.fragment.LauncherFragment;
import com.galvatro.feature.launcher.view.fragment.LauncherFragment_MembersInjector;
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
 * Wires LauncherComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerLauncherComponent implements LauncherComponent {
  /**
   * Kept for the activity inject methods, which forward to it.
   */
  private ApplicationComponent applicationComponent;

  private Provider<Activity> activityProvider;

  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private Provider<LoginUserRepository> loginUserRepositoryProvider;

  private Provider<LoginToOrganization> loginToOrganizationProvider;

  private Provider<LauncherPresenter> launcherPresenterProvider;

  private MembersInjector<LauncherFragment> launcherFragmentMembersInjector;

  private DaggerLauncherComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck creates the Activity binding on the first get() and returns that same object for
    // the life of this component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each bridge factory copies the ApplicationComponent reference when created and calls it on
    // every get(). A null return becomes a NullPointerException.
    this.restApiServiceRepositoryProvider =
        new Factory<RestApiServiceRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public RestApiServiceRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getRestApiServiceRepository(), "Cannot return null from a non-@Nullable component method");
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
    // create() captures the provider objects passed at this point, so each provider field must be
    // assigned before any factory that uses it; otherwise a null would be captured. The noOp
    // injector means nothing is field-injected into the request after it is constructed.
    this.restApiServiceRequestProvider = RestApiServiceRequest_Factory.create(MembersInjectors.<RestApiServiceRequest>noOp(), restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.loginUserRepositoryProvider =
        new Factory<LoginUserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LoginUserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLoginUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.loginToOrganizationProvider = LoginToOrganization_Factory.create(MembersInjectors.<LoginToOrganization>noOp(), loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The presenter and the fragment injector get the same request providers without a DoubleCheck
    // wrapper. Whether the fragment and the presenter share one RestApiServiceRequest therefore
    // depends on those factories, not on any caching here.
    this.launcherPresenterProvider = LauncherPresenter_Factory.create(restApiServiceRequestProvider, loginToOrganizationProvider);
    this.launcherFragmentMembersInjector = LauncherFragment_MembersInjector.create(launcherPresenterProvider, restApiServiceRequestProvider, loginToOrganizationProvider);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(LauncherFragment launcherFragment) {
    launcherFragmentMembersInjector.injectMembers(launcherFragment);
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects the ApplicationComponent overload that takes BaseActivity, so only the
    // members that overload injects are set on this activity.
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
    // Passed without a cast, so overload resolution picks the most specific ApplicationComponent
    // inject that accepts this static type.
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

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public LauncherComponent build() {
      // Both dependencies are checked here, so a missing one fails at build time with the type's
      // name instead of later as a NullPointerException.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLauncherComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws at once. If a setter is called twice, the last value is kept.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
