/*
 * Builds GetAssignedLearningMatrixForAssginmentUseCase instances for Dagger. The constructor
 * stores a MembersInjector and one Provider for each use-case dependency. get() resolves those
 * providers, constructs the use case and then runs member injection on it. create is a static
 * shortcut to the constructor with the same four arguments, returning the object typed as a plain
 * Factory.
 */
package com.galvatro.domain.feature.managerDashboard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAssignedLearningMatrixForAssginmentUseCase_Factory implements Factory<GetAssignedLearningMatrixForAssginmentUseCase> {
  private final MembersInjector<GetAssignedLearningMatrixForAssginmentUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  /**
   * Only stores references, so no dependency is built yet and a failing provider only shows up
   * when get() runs.
   */
  public GetAssignedLearningMatrixForAssginmentUseCase_Factory(MembersInjector<GetAssignedLearningMatrixForAssginmentUseCase> membersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.managerDashboardRepositoryProvider = managerDashboardRepositoryProvider;
  }

  @Override
  public GetAssignedLearningMatrixForAssginmentUseCase get() {
    // Every call asks each provider again and builds a new use case, passing the executor,
    // post-execution thread and repository in the order its constructor declares. Member injection
    // runs afterwards, on the finished object.
    return MembersInjectors.injectMembers(
    membersInjector, 
    new GetAssignedLearningMatrixForAssginmentUseCase(
      threadExecutorProvider.get(), 
      postExecutionThreadProvider.get(), 
      managerDashboardRepositoryProvider.get())
  );
  }

  public static Factory<GetAssignedLearningMatrixForAssginmentUseCase> create(MembersInjector<GetAssignedLearningMatrixForAssginmentUseCase> membersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {  
      return new GetAssignedLearningMatrixForAssginmentUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
  }
}
