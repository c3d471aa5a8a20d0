/*
 * Assembles the pay wall's object graph from an ActivityModule and an ApplicationComponent
 * supplied through its Builder. initialize runs once per instance and links providers in
 * dependency order. Three application-level services feed a GetCurrentUser factory, which feeds a
 * presenter cached for the component's lifetime, and the fragment injector hands that presenter
 * out. The activity from the module is cached the same way. Each activity inject overload does no
 * work of its own and forwards to the application component.
 */
package com.galvatro.feature.payment.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.payment.presenter.PayWallPresenter;
import com.galvatro.feature.payment.presenter.PayWallPresenter_Factory;
import com.galvatro.feature.payment.view.fragment.PayWallFragment;
import com.galvatro.feature.payment.view.fragment.PayWallFragment_MembersInjector;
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
 * Wires PayWallComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerPayWallComponent implements PayWallComponent {
  /**
   * Kept for the activity inject overloads, which forward to it; the anonymous factories hold
   * their own copies.
   */
  private ApplicationComponent applicationComponent;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetCurrentUser> getCurrentUserProvider;

  /**
   * Wrapped in DoubleCheck, so every PayWallFragment injected through one component receives the
   * same presenter.
   */
  private Provider<PayWallPresenter> payWallPresenterProvider;

  private MembersInjector<PayWallFragment> payWallFragmentMembersInjector;

  private Provider<Activity> activityProvider;

  private DaggerPayWallComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // Each anonymous factory asks the application component on every get() and throws a
    // NullPointerException with the given message if the result is null.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Captured from the builder when initialize runs, so calling a builder setter again
          // afterwards does not affect this factory.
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
    // Must come after the three application factories it reads. GetCurrentUser gets no member
    // injection (noOp). It is unscoped, but only the presenter factory requests it here, so it is
    // built once per component.
    this.getCurrentUserProvider = GetCurrentUser_Factory.create(MembersInjectors.<GetCurrentUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.payWallPresenterProvider = DoubleCheck.provider(PayWallPresenter_Factory.create(getCurrentUserProvider));
    this.payWallFragmentMembersInjector = PayWallFragment_MembersInjector.create(payWallPresenterProvider);
    // The module's activity is obtained on the first getActivity() call and the same object is
    // returned afterwards.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public void inject(PayWallFragment payWallFragment) {
    // Sets the fragment's presenter field from the cached presenter provider.
    payWallFragmentMembersInjector.injectMembers(payWallFragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast to BaseActivity selects the ApplicationComponent overload for that base type, so
    // the activity gets the injection defined for BaseActivity rather than for its own class.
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
    // There is no cast here, so the call binds to whichever ApplicationComponent.inject overload
    // best matches DetailCardV2BaseActivity's declared type.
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

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {}

    public PayWallComponent build() {
      // Both dependencies are checked at build time, so a missing one fails here, before any
      // provider is created.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayWallComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null as soon as the setter is called, so build() can only see a module that was
      // never set or was set to a real value.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
