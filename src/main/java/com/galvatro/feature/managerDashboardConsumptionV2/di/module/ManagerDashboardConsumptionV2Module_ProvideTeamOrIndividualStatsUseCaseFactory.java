/*
 * Produces a TeamOrIndividualStatsUseCase by passing a repository, a thread executor and a
 * post-execution thread from stored providers into the module's
 * provideTeamOrIndividualStatsUseCase. Unlike a nullable provision, get() refuses a null result,
 * so callers can rely on a non-null use case or an exception. The constructor and create() only
 * record their arguments, and each get() repeats the whole lookup and module call.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.interactor.TeamOrIndividualStatsUseCase;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerDashboardConsumptionV2Module_ProvideTeamOrIndividualStatsUseCaseFactory
    implements Factory<TeamOrIndividualStatsUseCase> {
  private final ManagerDashboardConsumptionV2Module module;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Nothing is resolved during construction, so an unavailable dependency surfaces only when get()
   * is first called.
   */
  public ManagerDashboardConsumptionV2Module_ProvideTeamOrIndividualStatsUseCaseFactory(
      ManagerDashboardConsumptionV2Module module,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.managerDashboardRepositoryProvider = managerDashboardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The module result passes through Preconditions.checkNotNull. If the module method returns
   * null, get() throws a NullPointerException carrying the message below instead of returning it.
   */
  @Override
  public TeamOrIndividualStatsUseCase get() {
    // Providers are invoked in the module method's parameter order, and every call invokes all
    // three again.
    return Preconditions.checkNotNull(
        module.provideTeamOrIndividualStatsUseCase(
            managerDashboardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point equal to the constructor, typed as Factory so the concrete class stays
   * out of callers' signatures.
   */
  public static Factory<TeamOrIndividualStatsUseCase> create(
      ManagerDashboardConsumptionV2Module module,
      Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ManagerDashboardConsumptionV2Module_ProvideTeamOrIndividualStatsUseCaseFactory(
        module,
        managerDashboardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
