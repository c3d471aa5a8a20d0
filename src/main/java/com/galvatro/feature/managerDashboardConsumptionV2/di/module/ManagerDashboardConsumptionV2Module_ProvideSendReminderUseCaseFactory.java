/*
 * Builds a SendReminderUseCase by calling provideSendReminderUseCase on the stored module with
 * dependencies drawn from three injected providers. Construction only records the module and the
 * providers. Each get() asks every provider for a fresh value and calls the module once.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class ManagerDashboardConsumptionV2Module_ProvideSendReminderUseCaseFactory
    implements Factory<SendReminderUseCase> {
  private final ManagerDashboardConsumptionV2Module module;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Providers are kept unresolved here, so the repository and both executors are looked up on each
   * get() rather than once at construction.
   */
  public ManagerDashboardConsumptionV2Module_ProvideSendReminderUseCaseFactory(
      ManagerDashboardConsumptionV2Module module,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.managerDashboardRepositoryProvider = managerDashboardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  @Nullable
  public SendReminderUseCase get() {
    // Each provider is queried on every call, so whether the same repository or executor comes
    // back depends on how that provider is scoped, not on this factory.
    return module.provideSendReminderUseCase(
        managerDashboardRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * A static shortcut for the constructor that exposes only the Factory type.
   */
  public static Factory<SendReminderUseCase> create(
      ManagerDashboardConsumptionV2Module module,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ManagerDashboardConsumptionV2Module_ProvideSendReminderUseCaseFactory(
        module,
        managerDashboardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
