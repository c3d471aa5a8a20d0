/*
 * Makes GetReporteeSkillMatrixUseCase instances through Dagger's Factory contract. Providers for
 * the thread executor, post-execution thread and ManagerDashboardRepository feed the use case
 * constructor. The MembersInjector then injects any remaining members into the new object. create
 * is a static wrapper over the constructor.
 */
package com.galvatro.domain.feature.managerDashboard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetReporteeSkillMatrixUseCase_Factory implements Factory<GetReporteeSkillMatrixUseCase> {
  private final MembersInjector<GetReporteeSkillMatrixUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  /**
   * Keeps the four collaborators as given; nothing is resolved until get().
   */
  public GetReporteeSkillMatrixUseCase_Factory(MembersInjector<GetReporteeSkillMatrixUseCase> membersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.managerDashboardRepositoryProvider = managerDashboardRepositoryProvider;
  }

  @Override
  public GetReporteeSkillMatrixUseCase get() {
    // Each call gets fresh values from all three providers and constructs a new use case, in
    // constructor order executor, post-execution thread, repository. injectMembers then injects
    // the object and returns it.
    return MembersInjectors.injectMembers(
    membersInjector, 
    new GetReporteeSkillMatrixUseCase(
      threadExecutorProvider.get(), 
      postExecutionThreadProvider.get(), 
      managerDashboardRepositoryProvider.get())
  );
  }

  public static Factory<GetReporteeSkillMatrixUseCase> create(MembersInjector<GetReporteeSkillMatrixUseCase> membersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {  
      return new GetReporteeSkillMatrixUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
  }
}
