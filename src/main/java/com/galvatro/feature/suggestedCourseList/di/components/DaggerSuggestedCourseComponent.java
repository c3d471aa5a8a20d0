/*
 * Builds the object graph for the suggested-course screen. The Builder collects the modules and
 * the ApplicationComponent, and build() checks them. initialize() then chains the providers:
 * repositories and executors are pulled from the ApplicationComponent, passed into the
 * CourseModule use-case factories, then into the presenter factory and finally into the fragment's
 * members injector. The activity, both use cases, the presenter and the event bus are each created
 * once per component instance and then reused. The activity inject overloads wire nothing here and
 * hand the activity to the ApplicationComponent. The constructor is private, so an instance can
 * only come from builder().build().
 */
package com.galvatro.feature.suggestedCourseList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetPromotionalCourseListUseCaseFactory;
import com.galvatro.feature.suggestedCourseList.presenter.SuggestedCourseListPresenter;
import com.galvatro.feature.suggestedCourseList.presenter.SuggestedCourseListPresenter_Factory;
import com.galvatro.feature.suggestedCourseList.view.fragment.SuggestedCourseListFragment;
import com.galvatro.feature.suggestedCourseList.view.fragment.SuggestedCourseListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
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

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires SuggestedCourseComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerSuggestedCourseComponent implements SuggestedCourseComponent {
  /**
   * Kept so the activity inject overloads can delegate to it after construction; the anonymous
   * factories in initialize() capture their own copy from the builder instead.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Wrapped in DoubleCheck, so getActivity() and activity() both return the same Activity for the
   * life of this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Unscoped: each get() asks the ApplicationComponent again, so whether the same repository comes
   * back depends on that component.
   */
  private Provider<CourseRepository> courseRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetPromotionalCourseList> getPromotionalCourseListProvider;

  private Provider<EnrollPromotionalCourse> enrollPromotionalCourseProvider;

  /**
   * Cached, so every fragment injected through this component receives the same presenter
   * instance.
   */
  private Provider<SuggestedCourseListPresenter> suggestedCourseListPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Holds no value of its own; it calls the presenter and event bus providers each time a fragment
   * is injected.
   */
  private MembersInjector<SuggestedCourseListFragment> suggestedCourseListFragmentMembersInjector;

  private DaggerSuggestedCourseComponent(Builder builder) {
    // initialize runs once, from this constructor, which only build() reaches after its checks.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assignment order matters because each create(...) call receives the provider fields by
    // value. A provider must therefore be assigned before any line that passes it on. Moving a
    // line up would hand a null provider to a factory, and the NullPointerException would appear
    // only at that factory's first get().
    this.applicationComponent = builder.applicationComponent;
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each get() calls the ApplicationComponent's getter and throws NullPointerException with the
    // given message if it returns null, so a null repository surfaces here rather than inside a
    // use case; the two executor factories below follow the same pattern.
    this.courseRepositoryProvider =
        new Factory<CourseRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CourseRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCourseRepository(), "Cannot return null from a non-@Nullable component method");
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
    // Both use cases share the same repository and executor providers. DoubleCheck makes the
    // module's provide method run only on the first get(), which is when the presenter is first
    // built.
    this.getPromotionalCourseListProvider = DoubleCheck.provider(CourseModule_ProvideGetPromotionalCourseListUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.enrollPromotionalCourseProvider = DoubleCheck.provider(CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter factory pulls both cached use cases when it constructs, and DoubleCheck then
    // keeps that first presenter.
    this.suggestedCourseListPresenterProvider = DoubleCheck.provider(SuggestedCourseListPresenter_Factory.create(getPromotionalCourseListProvider, enrollPromotionalCourseProvider));
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Assigned last because it needs both the presenter and event bus providers to exist already.
    this.suggestedCourseListFragmentMembersInjector = SuggestedCourseListFragment_MembersInjector.create(suggestedCourseListPresenterProvider, eventBusProvider);
  }

  @Override
  public Activity getActivity() {
    // Same cached instance as activity(); whichever is called first makes ActivityModule supply
    // the Activity.
    return activityProvider.get();
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Sets the fragment's presenter and event bus fields through the members injector, which throws
   * NullPointerException for a null fragment before calling any provider.
   */
  @Override
  public void inject(SuggestedCourseListFragment suggestedCourseListFragment) {
    suggestedCourseListFragmentMembersInjector.injectMembers(suggestedCourseListFragment);
  }

  /**
   * The cast makes Java pick ApplicationComponent.inject(BaseActivity), so this component adds no
   * bindings of its own for this activity; the other casting overloads below work the same way.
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

  /**
   * No cast here, so Java picks the most specific ApplicationComponent.inject overload that
   * accepts DetailCardV2BaseActivity.
   */
  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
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
   * Collects modules through chained setters. Each setter rejects null with a NullPointerException
   * at call time, and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private CourseModule courseModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in order, so when both required parts are missing the error names ActivityModule.
     * A missing CourseModule or UserModule is default-constructed and stored in this builder. A
     * second build() therefore reuses those module instances, while its new component gets its own
     * fresh DoubleCheck caches.
     */
    public SuggestedCourseComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (courseModule == null) {
        this.courseModule = new CourseModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSuggestedCourseComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder courseModule(CourseModule courseModule) {
      this.courseModule = Preconditions.checkNotNull(courseModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
