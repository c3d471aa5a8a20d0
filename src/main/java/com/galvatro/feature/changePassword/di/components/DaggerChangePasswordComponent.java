/*
 * Wires the change-password screen's object graph. Builder collects an activity module, an
 * application component and a change-password module, and the private constructor runs initialize
 * once to chain providers together. Each get of the repository, thread executor and post-execution
 * thread asks the application component again. Those three feed the use-case factory, whose single
 * memoized result feeds a memoized presenter, and the fragment injector writes that presenter into
 * ChangePasswordFragment. The activity-typed inject overloads do nothing themselves and hand the
 * activity to the application component, so build must succeed before any get or inject call.
 */
package com.galvatro.feature.changePassword.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.ChangePasswordUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.changePassword.di.modules.ChangePasswordModule;
import com.galvatro.feature.changePassword.di.modules.ChangePasswordModule_ProvideChangePasswordUseCaseFactory;
import com.galvatro.feature.changePassword.presenter.ChangePasswordPresenter;
import com.galvatro.feature.changePassword.presenter.ChangePasswordPresenter_Factory;
import com.galvatro.feature.changePassword.view.fragment.ChangePasswordFragment;
import com.galvatro.feature.changePassword.view.fragment.ChangePasswordFragment_MembersInjector;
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
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangePasswordComponent implements ChangePasswordComponent {
  /**
   * Kept after initialize so the activity-typed inject overloads below can delegate to the parent
   * graph.
   */
  private ApplicationComponent applicationComponent;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private MembersInjector<ChangePasswordFragment> fragmentMembersInjector;

  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  private Provider<Activity> activityProvider;

  private Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

  /**
   * Private, so an instance exists only after Builder.build has confirmed the activity module and
   * application component are set.
   */
  private DaggerChangePasswordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call captures the provider reference it is given at that moment, so
   * a provider must be assigned before it is passed on. Building the presenter provider before
   * changePasswordUseCaseProvider, for example, would leave the presenter factory holding null.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;

    // DoubleCheck memoizes the module's activity, so every getActivity call on this component
    // returns the same Activity.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Each anonymous Factory copies the application component into its own field and calls it on
    // every get, so these three values are not cached here. A null from the parent fails at once
    // through checkNotNull with the message below.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // Memoized: the first get pulls the three parent values and builds one ChangePasswordUseCase,
    // and later gets return that same instance.
    this.changePasswordUseCaseProvider =
        DoubleCheck.provider(
            ChangePasswordModule_ProvideChangePasswordUseCaseFactory.create(
                builder.changePasswordModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Also memoized, so every fragment injected through this component receives the one presenter
    // built around the single use case.
    this.changePasswordPresenterProvider =
        DoubleCheck.provider(
            ChangePasswordPresenter_Factory.create(changePasswordUseCaseProvider));

    // Assigned last because it needs the presenter provider from the step above.
    this.fragmentMembersInjector =
        ChangePasswordFragment_MembersInjector.create(changePasswordPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(ChangePasswordFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast makes the call resolve to the application component's BaseActivity overload, so
    // only BaseActivity-level members are injected.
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
    // No cast here, so the call resolves to whichever application-component inject overload best
    // matches DetailCardV2BaseActivity.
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
   * Each setter rejects null at once and may be called again, with the last value kept.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private ChangePasswordModule changePasswordModule;

    private Builder() {}

    /**
     * Checks run in this order: a missing activity module throws first, so if both required inputs
     * are absent the message names ActivityModule. The change-password module is optional and
     * defaults to a new instance.
     */
    public ChangePasswordComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (changePasswordModule == null) {
        this.changePasswordModule = new ChangePasswordModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangePasswordComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder changePasswordModule(ChangePasswordModule changePasswordModule) {
      this.changePasswordModule = Preconditions.checkNotNull(changePasswordModule);
      return this;
    }
  }
}
