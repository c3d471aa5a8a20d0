/*
 * Builds the object graph for the manager dashboard consumption screens. The Builder collects an
 * ActivityModule, an ApplicationComponent and optionally a ManagerDashboardConsumptionModule, and
 * the private constructor runs initialize() once to connect the providers. The repository, thread
 * executor and post-execution thread come from the ApplicationComponent. Five module-provided use
 * cases are cached with DoubleCheck, while TeamLearningHistoryDetailsUseCase is built anew for
 * each request, and all six feed one presenter factory. Five fragment injectors share that
 * presenter provider, three fragment inject methods set nothing, and each activity inject method
 * passes its argument to the ApplicationComponent.
 */
package com.galvatro.feature.managerDashboardConsumption.di.component;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerAssignmentDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardAssignmentTabAssignementsDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardConsumptionDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.TeamLearningHistoryDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.TeamLearningHistoryDetailsUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule;
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule_ProvideGetReportersUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule_ProvideManagerAssignmentDetailsUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule_ProvideManagerDashboardAssignmentTabAssignementsDetailsUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule_ProvideManagerDashboardConsumptionDetailsUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule_ProvideSendReminderUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter;
import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter_Factory;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardAssignmentsFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardAssignmentsFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardBottomSheetFilterFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardConsumptionFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardConsumptionFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardLearningHistoryFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardLearningHistoryFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardLearningPlanFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardLearningPlanFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardOverviewFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardOverviewFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.MembersViewAllBottomSheetFragmentFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.SendReminderBottomSheetFragment;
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
 * Wires ManagerDashboardConsumptionComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerManagerDashboardConsumptionComponent implements ManagerDashboardConsumptionComponent {
  /**
   * Used only by the inject methods that delegate activities. The anonymous factories in
   * initialize() each keep their own reference, taken from the builder.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Not cached: every get() asks the ApplicationComponent again, so whether the same repository
   * comes back depends on that component.
   */
  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * One of the five DoubleCheck-wrapped use-case providers. The first get() calls the module, and
   * every later get() returns that same instance for the life of this component.
   */
  private Provider<ManagerDashboardConsumptionDetailsUseCase> provideManagerDashboardConsumptionDetailsUseCaseProvider;

  private Provider<GetReportersUseCase> provideGetReportersUseCaseProvider;

  private Provider<ManagerAssignmentDetailsUseCase> provideManagerAssignmentDetailsUseCaseProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() goes straight to the factory and no instance is
   * cached at this level.
   */
  private Provider<TeamLearningHistoryDetailsUseCase> teamLearningHistoryDetailsUseCaseProvider;

  private Provider<ManagerDashboardAssignmentTabAssignementsDetailsUseCase> provideManagerDashboardAssignmentTabAssignementsDetailsUseCaseProvider;

  private Provider<SendReminderUseCase> provideSendReminderUseCaseProvider;

  /**
   * No DoubleCheck is added here, so this component does not cache the presenter itself. The
   * use-case providers it draws from keep their own caching.
   */
  private Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider;

  private MembersInjector<ManagerDashBoardConsumptionFragment> managerDashBoardConsumptionFragmentMembersInjector;

  private MembersInjector<ManagerDashBoardOverviewFragment> managerDashBoardOverviewFragmentMembersInjector;

  private MembersInjector<ManagerDashBoardLearningHistoryFragment> managerDashBoardLearningHistoryFragmentMembersInjector;

  private MembersInjector<ManagerDashBoardLearningPlanFragment> managerDashBoardLearningPlanFragmentMembersInjector;

  private MembersInjector<ManagerDashBoardAssignmentsFragment> managerDashBoardAssignmentsFragmentMembersInjector;

  /**
   * DoubleCheck-wrapped, so getActivity() returns one Activity for each component instance.
   */
  private Provider<Activity> activityProvider;

  private DaggerManagerDashboardConsumptionComponent(Builder builder) {
    // initialize() only creates and wraps providers. The module factories shown here just store
    // their arguments, and DoubleCheck defers the first get(), so no module-provided use case is
    // built yet.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each provider field is read at the moment a later line passes it on, so using a
   * field before its assignment would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    this.managerDashboardRepositoryProvider =
        new Factory<ManagerDashboardRepository>() {
          // Each anonymous factory copies the builder's component into a final field, so its get()
          // does not depend on the builder once build() returns.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ManagerDashboardRepository get() {
            // Preconditions.checkNotNull turns a null from the ApplicationComponent into a
            // NullPointerException with this message at the time of the request.
            return Preconditions.checkNotNull(
                applicationComponent.getManagerDashboardRepository(), "Cannot return null from a non-@Nullable component method");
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
    // The repository, executor and post-execution thread are fetched when DoubleCheck first calls
    // get(), not now. The builder's module instance is the one whose provide method runs.
    this.provideManagerDashboardConsumptionDetailsUseCaseProvider = DoubleCheck.provider(ManagerDashboardConsumptionModule_ProvideManagerDashboardConsumptionDetailsUseCaseFactory.create(builder.managerDashboardConsumptionModule, managerDashboardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetReportersUseCaseProvider = DoubleCheck.provider(ManagerDashboardConsumptionModule_ProvideGetReportersUseCaseFactory.create(builder.managerDashboardConsumptionModule, managerDashboardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideManagerAssignmentDetailsUseCaseProvider = DoubleCheck.provider(ManagerDashboardConsumptionModule_ProvideManagerAssignmentDetailsUseCaseFactory.create(builder.managerDashboardConsumptionModule, managerDashboardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The noOp members injector sets no fields on the new instance. Here the argument order is
    // executor, thread, then repository, unlike the module factories, which take the repository
    // first.
    this.teamLearningHistoryDetailsUseCaseProvider = TeamLearningHistoryDetailsUseCase_Factory.create(MembersInjectors.<TeamLearningHistoryDetailsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
    this.provideManagerDashboardAssignmentTabAssignementsDetailsUseCaseProvider = DoubleCheck.provider(ManagerDashboardConsumptionModule_ProvideManagerDashboardAssignmentTabAssignementsDetailsUseCaseFactory.create(builder.managerDashboardConsumptionModule, managerDashboardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideSendReminderUseCaseProvider = DoubleCheck.provider(ManagerDashboardConsumptionModule_ProvideSendReminderUseCaseFactory.create(builder.managerDashboardConsumptionModule, managerDashboardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Providers are passed rather than instances, so each get() on this factory can draw the
    // cached use cases and whatever the team-learning-history provider returns.
    this.managerDashboardConsumptionPresenterProvider = ManagerDashboardConsumptionPresenter_Factory.create(provideManagerDashboardConsumptionDetailsUseCaseProvider, provideGetReportersUseCaseProvider, provideManagerAssignmentDetailsUseCaseProvider, teamLearningHistoryDetailsUseCaseProvider, provideManagerDashboardAssignmentTabAssignementsDetailsUseCaseProvider, provideSendReminderUseCaseProvider);
    // All five fragment injectors share the same presenter provider and call its get() once for
    // each fragment they inject.
    this.managerDashBoardConsumptionFragmentMembersInjector = ManagerDashBoardConsumptionFragment_MembersInjector.create(managerDashboardConsumptionPresenterProvider);
    this.managerDashBoardOverviewFragmentMembersInjector = ManagerDashBoardOverviewFragment_MembersInjector.create(managerDashboardConsumptionPresenterProvider);
    this.managerDashBoardLearningHistoryFragmentMembersInjector = ManagerDashBoardLearningHistoryFragment_MembersInjector.create(managerDashboardConsumptionPresenterProvider);
    this.managerDashBoardLearningPlanFragmentMembersInjector = ManagerDashBoardLearningPlanFragment_MembersInjector.create(managerDashboardConsumptionPresenterProvider);
    this.managerDashBoardAssignmentsFragmentMembersInjector = ManagerDashBoardAssignmentsFragment_MembersInjector.create(managerDashboardConsumptionPresenterProvider);
    // Reads builder.activityModule, which build() has already checked is not null.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
  }

  @Override
  public void injectConsumptionFragment(ManagerDashBoardConsumptionFragment managerDashBoardConsumptionFragment) {
    // Delegates to an injector built in initialize(). Each call asks the presenter provider again.
    managerDashBoardConsumptionFragmentMembersInjector.injectMembers(managerDashBoardConsumptionFragment);
  }

  @Override
  public void injectBottomSheetFilterFragment(ManagerDashBoardBottomSheetFilterFragment managerDashBoardBottomSheetFilterFragment) {
    // noOp sets nothing on the fragment. The method exists because the component interface
    // declares it.
    MembersInjectors.<ManagerDashBoardBottomSheetFilterFragment>noOp().injectMembers(managerDashBoardBottomSheetFilterFragment);
  }

  @Override
  public void injectMembersViewAllFragment(MembersViewAllBottomSheetFragmentFragment membersViewAllBottomSheetFragmentFragment) {
    // Like the filter sheet, this fragment receives no fields from this component.
    MembersInjectors.<MembersViewAllBottomSheetFragmentFragment>noOp().injectMembers(membersViewAllBottomSheetFragmentFragment);
  }

  @Override
  public void injectOverviewFragment(ManagerDashBoardOverviewFragment managerDashBoardOverviewFragment) {
    managerDashBoardOverviewFragmentMembersInjector.injectMembers(managerDashBoardOverviewFragment);
  }

  @Override
  public void injectLearningHistoryFragment(ManagerDashBoardLearningHistoryFragment managerDashBoardLearningHistoryFragment) {
    managerDashBoardLearningHistoryFragmentMembersInjector.injectMembers(managerDashBoardLearningHistoryFragment);
  }

  @Override
  public void injectLearningPlanFragment(ManagerDashBoardLearningPlanFragment managerDashBoardLearningPlanFragment) {
    managerDashBoardLearningPlanFragmentMembersInjector.injectMembers(managerDashBoardLearningPlanFragment);
  }

  @Override
  public void injectSendReminderFragment(SendReminderBottomSheetFragment sendReminderBottomSheetFragment) {
    // A third noOp: the send-reminder sheet gets nothing from this component, even though a
    // send-reminder use case is bound here.
    MembersInjectors.<SendReminderBottomSheetFragment>noOp().injectMembers(sendReminderBottomSheetFragment);
  }

  @Override
  public void injectAssignmentsFragment(ManagerDashBoardAssignmentsFragment managerDashBoardAssignmentsFragment) {
    managerDashBoardAssignmentsFragmentMembersInjector.injectMembers(managerDashBoardAssignmentsFragment);
  }

  @Override
  public Activity getActivity() {
    // Returns the same Activity on every call for this component, because activityProvider caches
    // through DoubleCheck.
    return activityProvider.get();
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast picks the ApplicationComponent overload that takes a BaseActivity, so injection
    // follows that BaseActivity signature.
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
    // No cast here, so Java's overload resolution picks whichever ApplicationComponent.inject best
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
   * Each setter rejects null at once and returns this, so calls can be chained in any order before
   * build().
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ManagerDashboardConsumptionModule managerDashboardConsumptionModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ManagerDashboardConsumptionComponent build() {
      // activityModule and applicationComponent are required, and a missing one fails with
      // IllegalStateException. Only the consumption module has a default.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (managerDashboardConsumptionModule == null) {
        // When none was supplied, a default module is made with its no-argument constructor, and
        // it stays stored on this builder.
        this.managerDashboardConsumptionModule = new ManagerDashboardConsumptionModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() returns a new component with its own DoubleCheck caches. Providers capture
      // the builder's values during initialize(), so setters called afterwards affect only later
      // builds.
      return new DaggerManagerDashboardConsumptionComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws NullPointerException on null, and these setters are the only writes to
      // the fields, so a null set here never reaches build()'s missing-module check.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder managerDashboardConsumptionModule(ManagerDashboardConsumptionModule managerDashboardConsumptionModule) {
      this.managerDashboardConsumptionModule = Preconditions.checkNotNull(managerDashboardConsumptionModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
