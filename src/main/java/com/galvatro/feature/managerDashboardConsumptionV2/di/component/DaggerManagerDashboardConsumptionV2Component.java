/*
 * Builds the dependency graph for the V2 manager dashboard fragments and bottom sheets. A Builder
 * collects an application component and modules, and build() checks them and runs initialize()
 * once. initialize() wires providers in dependency order: application-component lookups first,
 * then use cases, then presenters, then one members injector per fragment type. Each inject method
 * hands its fragment to the matching injector, which supplies the fragment's presenter. Only the
 * reporters, send-reminder and team-or-individual-stats use cases are cached by this component.
 * Presenters and the other use cases are not cached, so the presenters of one component share
 * those three use cases but no other use case.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.interactor.GetAssignedLearningMatrixForAssginmentUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetAssignedLearningMatrixForAssginmentUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.interactor.GetAssignedLearningMatrixUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetAssignedLearningMatrixUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.interactor.GetDownloadLearningReportUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetDownloadLearningReportUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReporteeAssignedLearningMatrixUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReporteeAssignedLearningMatrixUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReporteeSkillMatrixUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReporteeSkillMatrixUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetTeamSkillMatrixUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetTeamSkillMatrixUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.TeamOrIndividualStatsUseCase;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.feature.managerDashboardConsumptionV2.di.module.ManagerDashboardConsumptionV2Module;
import com.galvatro.feature.managerDashboardConsumptionV2.di.module.ManagerDashboardConsumptionV2Module_ProvideGetReportersUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumptionV2.di.module.ManagerDashboardConsumptionV2Module_ProvideSendReminderUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumptionV2.di.module.ManagerDashboardConsumptionV2Module_ProvideTeamOrIndividualStatsUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumptionV2.presenter.MDRecommendedSkillPresenter;
import com.galvatro.feature.managerDashboardConsumptionV2.presenter.MDRecommendedSkillPresenter_Factory;
import com.galvatro.feature.managerDashboardConsumptionV2.presenter.MDSkillPassportPresenter;
import com.galvatro.feature.managerDashboardConsumptionV2.presenter.MDSkillPassportPresenter_Factory;
import com.galvatro.feature.managerDashboardConsumptionV2.presenter.ManagerDashboardConsumptionV2Presenter;
import com.galvatro.feature.managerDashboardConsumptionV2.presenter.ManagerDashboardConsumptionV2Presenter_Factory;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.MDRecommendedSkillLevelBottomSheetFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.MDRecommendedSkillLevelBottomSheetFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardConsumptionV2Fragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardConsumptionV2Fragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardMyAssignmentsFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardMyAssignmentsFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardMyTeamAssignedLearningFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardMyTeamAssignedLearningFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardMyTeamSkillsV2Fragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardMyTeamSkillsV2Fragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardReporteeSkillsV2Fragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashBoardReporteeSkillsV2Fragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashboardSkillPassportBottomSheetFragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.ManagerDashboardSkillPassportBottomSheetFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.MembersViewAllBottomSheetV2Fragment;
import com.galvatro.feature.managerDashboardConsumptionV2.view.fragment.SendReminderV2BottomSheetFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ManagerDashboardConsumptionV2Component. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerManagerDashboardConsumptionV2Component implements ManagerDashboardConsumptionV2Component {
  /**
   * Backed by the application component: each get() calls its getter again, so whether the
   * repository is shared depends on that component.
   */
  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the use case and every later get() on this
   * component returns that same object.
   */
  private Provider<GetReportersUseCase> getReportersUseCaseProvider;

  private Provider<SendReminderUseCase> sendReminderUseCaseProvider;

  /**
   * Unscoped: each get() constructs a new use case from the executors and the repository.
   */
  private Provider<GetTeamSkillMatrixUseCase> getTeamSkillMatrixUseCaseProvider;

  private Provider<GetReporteeSkillMatrixUseCase> getReporteeSkillMatrixUseCaseProvider;

  private Provider<GetAssignedLearningMatrixUseCase> getAssignedLearningMatrixUseCaseProvider;

  private Provider<GetReporteeAssignedLearningMatrixUseCase> getReporteeAssignedLearningMatrixUseCaseProvider;

  private Provider<TeamOrIndividualStatsUseCase> teamOrIndividualStatsUseCaseProvider;

  private Provider<GetAssignedLearningMatrixForAssginmentUseCase> getAssignedLearningMatrixForAssginmentUseCaseProvider;

  private Provider<GetDownloadLearningReportUseCase> getDownloadLearningReportUseCaseProvider;

  /**
   * Not cached, so each request yields a separate presenter, though those presenters share the
   * three cached use cases.
   */
  private Provider<ManagerDashboardConsumptionV2Presenter> managerDashboardConsumptionV2PresenterProvider;

  /**
   * Each injector holds the presenter provider and is reused for every inject call of its fragment
   * type.
   */
  private MembersInjector<ManagerDashBoardConsumptionV2Fragment> managerDashBoardConsumptionV2FragmentMembersInjector;

  private MembersInjector<ManagerDashBoardMyAssignmentsFragment> managerDashBoardMyAssignmentsFragmentMembersInjector;

  private MembersInjector<ManagerDashBoardMyTeamAssignedLearningFragment> managerDashBoardMyTeamAssignedLearningFragmentMembersInjector;

  private MembersInjector<ManagerDashBoardMyTeamSkillsV2Fragment> managerDashBoardMyTeamSkillsV2FragmentMembersInjector;

  private MembersInjector<ManagerDashBoardReporteeSkillsV2Fragment> managerDashBoardReporteeSkillsV2FragmentMembersInjector;

  /**
   * Like the other application-component providers, it fetches on each get(); only the skills
   * passport credential use case depends on it.
   */
  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

  private Provider<GetSkillsPassportCredentialListUseCase> getSkillsPassportCredentialListUseCaseProvider;

  private Provider<MDSkillPassportPresenter> mdSkillPassportPresenterProvider;

  private MembersInjector<ManagerDashboardSkillPassportBottomSheetFragment> managerDashboardSkillPassportBottomSheetFragmentMembersInjector;

  /**
   * Presenter for the recommended skill level bottom sheet; it is not cached.
   */
  private Provider<MDRecommendedSkillPresenter> mdRecommendedSkillPresenterProvider;

  private MembersInjector<MDRecommendedSkillLevelBottomSheetFragment> mdRecommendedSkillLevelBottomSheetFragmentMembersInjector;

  /**
   * Private, so instances come only through Builder.build(), which has already checked the
   * required inputs.
   */
  private DaggerManagerDashboardConsumptionV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for building; the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. Each factory keeps the provider references passed to
   * create(), so a field must be assigned before any later line passes it; moving a statement
   * above its dependencies would hand a factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Wrapping the component getter in a Factory defers the lookup until a use case factory asks
    // for it.
    this.managerDashboardRepositoryProvider =
        new Factory<ManagerDashboardRepository>() {
          // Copies the component reference when the factory is created, so setters called on the
          // Builder after build() do not reach it.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ManagerDashboardRepository get() {
            // A null from the application component throws NullPointerException here, at first
            // use, not when the graph is built.
            return Preconditions.checkNotNull(
                applicationComponent.getManagerDashboardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Supplies the executor that every use case factory in this method receives.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Supplies the post-execution thread, which every use case factory in this method also
    // receives alongside the executor.
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Module-provided and cached: DoubleCheck asks the module factory once per component and
    // reuses that result for later requests.
    this.getReportersUseCaseProvider = DoubleCheck.provider(ManagerDashboardConsumptionV2Module_ProvideGetReportersUseCaseFactory.create(builder.managerDashboardConsumptionV2Module, managerDashboardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Cached like the reporters use case, so all presenters from this component share one
    // send-reminder use case.
    this.sendReminderUseCaseProvider = DoubleCheck.provider(ManagerDashboardConsumptionV2Module_ProvideSendReminderUseCaseFactory.create(builder.managerDashboardConsumptionV2Module, managerDashboardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // A no-op members injector means the use case gets only its constructor arguments, with no
    // field injection afterwards.
    this.getTeamSkillMatrixUseCaseProvider = GetTeamSkillMatrixUseCase_Factory.create(MembersInjectors.<GetTeamSkillMatrixUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
    // Not cached: each presenter construction gets its own reportee skill matrix use case.
    this.getReporteeSkillMatrixUseCaseProvider = GetReporteeSkillMatrixUseCase_Factory.create(MembersInjectors.<GetReporteeSkillMatrixUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
    this.getAssignedLearningMatrixUseCaseProvider = GetAssignedLearningMatrixUseCase_Factory.create(MembersInjectors.<GetAssignedLearningMatrixUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
    this.getReporteeAssignedLearningMatrixUseCaseProvider = GetReporteeAssignedLearningMatrixUseCase_Factory.create(MembersInjectors.<GetReporteeAssignedLearningMatrixUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
    // The third cached use case; it is passed to the presenter factory like the others but
    // resolves to one instance per component.
    this.teamOrIndividualStatsUseCaseProvider = DoubleCheck.provider(ManagerDashboardConsumptionV2Module_ProvideTeamOrIndividualStatsUseCaseFactory.create(builder.managerDashboardConsumptionV2Module, managerDashboardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Same wiring as the other matrix use cases; each request builds a new one.
    this.getAssignedLearningMatrixForAssginmentUseCaseProvider = GetAssignedLearningMatrixForAssginmentUseCase_Factory.create(MembersInjectors.<GetAssignedLearningMatrixForAssginmentUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
    this.getDownloadLearningReportUseCaseProvider = GetDownloadLearningReportUseCase_Factory.create(MembersInjectors.<GetDownloadLearningReportUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
    // Needs all nine use case providers assigned above; three of them yield shared instances and
    // six yield new ones per presenter.
    this.managerDashboardConsumptionV2PresenterProvider = ManagerDashboardConsumptionV2Presenter_Factory.create(getReportersUseCaseProvider, sendReminderUseCaseProvider, getTeamSkillMatrixUseCaseProvider, getReporteeSkillMatrixUseCaseProvider, getAssignedLearningMatrixUseCaseProvider, getReporteeAssignedLearningMatrixUseCaseProvider, teamOrIndividualStatsUseCaseProvider, getAssignedLearningMatrixForAssginmentUseCaseProvider, getDownloadLearningReportUseCaseProvider);
    // Five fragment types share this one presenter provider, so they receive the same presenter
    // class built from the same use case set.
    this.managerDashBoardConsumptionV2FragmentMembersInjector = ManagerDashBoardConsumptionV2Fragment_MembersInjector.create(managerDashboardConsumptionV2PresenterProvider);
    this.managerDashBoardMyAssignmentsFragmentMembersInjector = ManagerDashBoardMyAssignmentsFragment_MembersInjector.create(managerDashboardConsumptionV2PresenterProvider);
    this.managerDashBoardMyTeamAssignedLearningFragmentMembersInjector = ManagerDashBoardMyTeamAssignedLearningFragment_MembersInjector.create(managerDashboardConsumptionV2PresenterProvider);
    this.managerDashBoardMyTeamSkillsV2FragmentMembersInjector = ManagerDashBoardMyTeamSkillsV2Fragment_MembersInjector.create(managerDashboardConsumptionV2PresenterProvider);
    this.managerDashBoardReporteeSkillsV2FragmentMembersInjector = ManagerDashBoardReporteeSkillsV2Fragment_MembersInjector.create(managerDashboardConsumptionV2PresenterProvider);
    // Assigned here rather than with the other lookups; it only has to come before the credential
    // list use case that uses it.
    this.skillsPassportRepositoryProvider =
        new Factory<SkillsPassportRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SkillsPassportRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSkillsPassportRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Takes the repository first and the executors after it, unlike the dashboard use case
    // factories above.
    this.getSkillsPassportCredentialListUseCaseProvider = GetSkillsPassportCredentialListUseCase_Factory.create(MembersInjectors.<GetSkillsPassportCredentialListUseCase>noOp(), skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Its only dependency is the credential list use case, which is rebuilt for each presenter.
    this.mdSkillPassportPresenterProvider = MDSkillPassportPresenter_Factory.create(getSkillsPassportCredentialListUseCaseProvider);
    // Used only when the skill passport bottom sheet is injected.
    this.managerDashboardSkillPassportBottomSheetFragmentMembersInjector = ManagerDashboardSkillPassportBottomSheetFragment_MembersInjector.create(mdSkillPassportPresenterProvider);
    // Reuses the assigned-learning-matrix provider; since that provider is unscoped, each
    // recommended-skill presenter gets a fresh use case.
    this.mdRecommendedSkillPresenterProvider = MDRecommendedSkillPresenter_Factory.create(getAssignedLearningMatrixUseCaseProvider);
    // Used only when the recommended skill level bottom sheet is injected.
    this.mdRecommendedSkillLevelBottomSheetFragmentMembersInjector = MDRecommendedSkillLevelBottomSheetFragment_MembersInjector.create(mdRecommendedSkillPresenterProvider);
  }

  /**
   * Delegates to the injector prepared in initialize(); the other dashboard fragment overloads
   * below follow the same pattern.
   */
  @Override
  public void inject(ManagerDashBoardConsumptionV2Fragment managerDashBoardConsumptionV2Fragment) {
    managerDashBoardConsumptionV2FragmentMembersInjector.injectMembers(managerDashBoardConsumptionV2Fragment);
  }

  @Override
  public void inject(ManagerDashBoardMyAssignmentsFragment managerDashBoardMyAssignmentsFragment) {
    managerDashBoardMyAssignmentsFragmentMembersInjector.injectMembers(managerDashBoardMyAssignmentsFragment);
  }

  @Override
  public void inject(ManagerDashBoardMyTeamAssignedLearningFragment managerDashBoardMyTeamAssignedLearningFragment) {
    managerDashBoardMyTeamAssignedLearningFragmentMembersInjector.injectMembers(managerDashBoardMyTeamAssignedLearningFragment);
  }

  @Override
  public void inject(ManagerDashBoardMyTeamSkillsV2Fragment managerDashBoardMyTeamSkillsV2Fragment) {
    managerDashBoardMyTeamSkillsV2FragmentMembersInjector.injectMembers(managerDashBoardMyTeamSkillsV2Fragment);
  }

  @Override
  public void inject(ManagerDashBoardReporteeSkillsV2Fragment managerDashBoardReporteeSkillsV2Fragment) {
    managerDashBoardReporteeSkillsV2FragmentMembersInjector.injectMembers(managerDashBoardReporteeSkillsV2Fragment);
  }

  @Override
  public void inject(ManagerDashboardSkillPassportBottomSheetFragment managerDashboardSkillPassportBottomSheetFragment) {
    managerDashboardSkillPassportBottomSheetFragmentMembersInjector.injectMembers(managerDashboardSkillPassportBottomSheetFragment);
  }

  /**
   * This fragment takes no injected members: the no-op injector leaves it unchanged, and the same
   * holds for SendReminderV2BottomSheetFragment below.
   */
  @Override
  public void inject(MembersViewAllBottomSheetV2Fragment membersViewAllBottomSheetV2Fragment) {
    MembersInjectors.<MembersViewAllBottomSheetV2Fragment>noOp().injectMembers(membersViewAllBottomSheetV2Fragment);
  }

  @Override
  public void inject(SendReminderV2BottomSheetFragment sendReminderV2BottomSheetFragment) {
    MembersInjectors.<SendReminderV2BottomSheetFragment>noOp().injectMembers(sendReminderV2BottomSheetFragment);
  }

  @Override
  public void inject(MDRecommendedSkillLevelBottomSheetFragment mdRecommendedSkillLevelBottomSheetFragment) {
    mdRecommendedSkillLevelBottomSheetFragmentMembersInjector.injectMembers(mdRecommendedSkillLevelBottomSheetFragment);
  }

  /**
   * Collects the inputs for a component. build() may be called more than once, and each call
   * returns a separate component with its own cached use cases, all sharing the same module
   * instance.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ManagerDashboardConsumptionV2Module managerDashboardConsumptionV2Module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks ActivityModule before ApplicationComponent, so when both are missing the message
     * names ActivityModule.
     */
    public ManagerDashboardConsumptionV2Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Only the dashboard module has a default; the new module is stored in the Builder, so later
      // builds reuse it.
      if (managerDashboardConsumptionV2Module == null) {
        this.managerDashboardConsumptionV2Module = new ManagerDashboardConsumptionV2Module();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor runs initialize() at once, so every provider exists before this returns,
      // but nothing is fetched from the application component until a get() call.
      return new DaggerManagerDashboardConsumptionV2Component(this);
    }

    /**
     * Passing null throws NullPointerException at once; an input that was never set surfaces only
     * in build(), as IllegalStateException.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional; replaces the default module that build() would otherwise create.
     */
    public Builder managerDashboardConsumptionV2Module(ManagerDashboardConsumptionV2Module managerDashboardConsumptionV2Module) {
      this.managerDashboardConsumptionV2Module = Preconditions.checkNotNull(managerDashboardConsumptionV2Module);
      return this;
    }

    /**
     * Required; it supplies the repositories and executors read by the lookups in initialize().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
