/*
 * Produces GetReporteeAssignedLearningMatrixUseCase objects for Dagger. Construction uses the
 * thread executor, post-execution thread and ManagerDashboardRepository providers, and the
 * MembersInjector then completes any field or method injection. create offers a static way to
 * build this factory from the same four arguments, typed as Factory.
 */
package com.galvatro.domain.feature.managerDashboard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetReporteeAssignedLearningMatrixUseCase_Factory implements Factory<GetReporteeAssignedLearningMatrixUseCase> {
  private final MembersInjector<GetReporteeAssignedLearningMatrixUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  /**
   * Stores the injector and providers without resolving them, so dependencies are built lazily on
   * each get().
   */
  public GetReporteeAssignedLearningMatrixUseCase_Factory(MembersInjector<GetReporteeAssignedLearningMatrixUseCase> membersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.managerDashboardRepositoryProvider = managerDashboardRepositoryProvider;
  }

  @Override
  public GetReporteeAssignedLearningMatrixUseCase get() {
    // Calls each provider once per invocation, in the constructor's order of executor,
    // post-execution thread, repository. It builds the use case, and injectMembers injects that
    // instance and returns it unchanged.
    return MembersInjectors.injectMembers(
    membersInjector, 
    new GetReporteeAssignedLearningMatrixUseCase(
      threadExecutorProvider.get(), 
      postExecutionThreadProvider.get(), 
      managerDashboardRepositoryProvider.get())
  );
  }

  /**
   * Static entry point equivalent to calling the constructor directly.
   */
  public static Factory<GetReporteeAssignedLearningMatrixUseCase> create(MembersInjector<GetReporteeAssignedLearningMatrixUseCase> membersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {  
      return new GetReporteeAssignedLearningMatrixUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
  }
}
