/*
 * Supplies GetDownloadLearningReportUseCase instances through Dagger's Factory interface. It
 * stores a Provider for each of the use case's three constructor dependencies, plus a
 * MembersInjector. get() constructs the use case from freshly provided values and then applies
 * member injection before returning it. The static create method simply forwards to the
 * constructor.
 */
package com.galvatro.domain.feature.managerDashboard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetDownloadLearningReportUseCase_Factory implements Factory<GetDownloadLearningReportUseCase> {
  private final MembersInjector<GetDownloadLearningReportUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  /**
   * Assignment only; none of the providers is called here.
   */
  public GetDownloadLearningReportUseCase_Factory(MembersInjector<GetDownloadLearningReportUseCase> membersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.managerDashboardRepositoryProvider = managerDashboardRepositoryProvider;
  }

  @Override
  public GetDownloadLearningReportUseCase get() {
    // Construction must finish before injectMembers runs, because member injection works on an
    // existing instance. Each call pulls new values from the providers and returns a separate
    // object.
    return MembersInjectors.injectMembers(
    membersInjector, 
    new GetDownloadLearningReportUseCase(
      threadExecutorProvider.get(), 
      postExecutionThreadProvider.get(), 
      managerDashboardRepositoryProvider.get())
  );
  }

  public static Factory<GetDownloadLearningReportUseCase> create(MembersInjector<GetDownloadLearningReportUseCase> membersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {  
      return new GetDownloadLearningReportUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
  }
}
