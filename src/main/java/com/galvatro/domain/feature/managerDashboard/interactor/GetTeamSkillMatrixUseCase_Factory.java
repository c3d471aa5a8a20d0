/*
 * Builds GetTeamSkillMatrixUseCase objects as a Dagger Factory. It combines constructor injection
 * from three Providers (thread executor, post-execution thread, ManagerDashboardRepository) with
 * member injection through a stored MembersInjector. create returns a new factory from the same
 * four arguments.
 */
package com.galvatro.domain.feature.managerDashboard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetTeamSkillMatrixUseCase_Factory implements Factory<GetTeamSkillMatrixUseCase> {
  private final MembersInjector<GetTeamSkillMatrixUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  /**
   * Only saves the arguments; provider calls happen later, inside get().
   */
  public GetTeamSkillMatrixUseCase_Factory(MembersInjector<GetTeamSkillMatrixUseCase> membersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.managerDashboardRepositoryProvider = managerDashboardRepositoryProvider;
  }

  @Override
  public GetTeamSkillMatrixUseCase get() {
    // Providers are queried again on every call, so each call yields a distinct use case. The
    // arguments follow the constructor's order, and member injection runs only after construction
    // completes.
    return MembersInjectors.injectMembers(
    membersInjector, 
    new GetTeamSkillMatrixUseCase(
      threadExecutorProvider.get(), 
      postExecutionThreadProvider.get(), 
      managerDashboardRepositoryProvider.get())
  );
  }

  public static Factory<GetTeamSkillMatrixUseCase> create(MembersInjector<GetTeamSkillMatrixUseCase> membersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {  
      return new GetTeamSkillMatrixUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
  }
}
