/*
 * Produces a ManagerDashboardAssignmentTabAssignementsDetailsUseCase by handing the module the
 * repository, thread executor and post-execution thread taken from their providers at call time.
 * The factory stores its four inputs and does all of its work in get(). Used directly, two get()
 * calls give two module calls, but behind the component's DoubleCheck the module runs once.
 */
package com.galvatro.feature.managerDashboardConsumption.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardAssignmentTabAssignementsDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ManagerDashboardConsumptionModule.provideManagerDashboardAssignmentTabAssignementsDetailsUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ManagerDashboardConsumptionModule_ProvideManagerDashboardAssignmentTabAssignementsDetailsUseCaseFactory implements Factory<ManagerDashboardAssignmentTabAssignementsDetailsUseCase> {
  /**
   * The module instance from the component's builder, which is either the one supplied or a
   * default one.
   */
  private final ManagerDashboardConsumptionModule module;

  /**
   * Held as a provider. In the component it asks the ApplicationComponent each time it is called.
   */
  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ManagerDashboardConsumptionModule_ProvideManagerDashboardAssignmentTabAssignementsDetailsUseCaseFactory(
      ManagerDashboardConsumptionModule module,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Nothing is resolved here, so a failing provider only shows up on the first get().
    this.module = module;
    this.managerDashboardRepositoryProvider = managerDashboardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ManagerDashboardAssignmentTabAssignementsDetailsUseCase get() {
    // The three dependencies are resolved left to right, and an exception from any of them stops
    // the call. A null from the module becomes a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideManagerDashboardAssignmentTabAssignementsDetailsUseCase(managerDashboardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by DaggerManagerDashboardConsumptionComponent.initialize(); it wraps
   * the constructor with the same four arguments.
   */
  public static Factory<ManagerDashboardAssignmentTabAssignementsDetailsUseCase> create(
      ManagerDashboardConsumptionModule module,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ManagerDashboardConsumptionModule_ProvideManagerDashboardAssignmentTabAssignementsDetailsUseCaseFactory(
        module,
        managerDashboardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
