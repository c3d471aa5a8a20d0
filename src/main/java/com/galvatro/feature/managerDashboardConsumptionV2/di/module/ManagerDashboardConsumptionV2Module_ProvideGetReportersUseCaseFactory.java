/*
 * Supplies GetReportersUseCase instances by delegating to provideGetReportersUseCase on a
 * ManagerDashboardConsumptionV2Module. The constructor or create() stores the module and three
 * providers. Each get() then pulls a repository, a thread executor and a post-execution thread
 * from those providers and hands them to the module. The factory keeps no instance of its own, so
 * every get() resolves the providers and calls the module again.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class ManagerDashboardConsumptionV2Module_ProvideGetReportersUseCaseFactory
    implements Factory<GetReportersUseCase> {
  private final ManagerDashboardConsumptionV2Module module;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores references and calls no provider, so no dependency is resolved until get() runs.
   */
  public ManagerDashboardConsumptionV2Module_ProvideGetReportersUseCaseFactory(ManagerDashboardConsumptionV2Module module, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.managerDashboardRepositoryProvider = managerDashboardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  @Nullable
  public GetReportersUseCase get() {
    // Arguments are fetched in the order the module method declares them: repository, then thread
    // executor, then post-execution thread.
    return module.provideGetReportersUseCase(managerDashboardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Same as calling the constructor, but the return type is the Factory interface, so callers
   * depend only on that interface.
   */
  public static Factory<GetReportersUseCase> create(ManagerDashboardConsumptionV2Module module, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ManagerDashboardConsumptionV2Module_ProvideGetReportersUseCaseFactory(module, managerDashboardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
