/*
 * Creates GetAssignedLearningMatrixUseCase objects on demand as a Dagger Factory. Three Providers
 * supply the thread executor, the post-execution thread and the ManagerDashboardRepository. A
 * MembersInjector fills in further injectable members once the object exists. create wraps the
 * constructor so callers receive the Factory interface type.
 */
package com.galvatro.domain.feature.managerDashboard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAssignedLearningMatrixUseCase_Factory implements Factory<GetAssignedLearningMatrixUseCase> {
  private final MembersInjector<GetAssignedLearningMatrixUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  /**
   * Holds the providers unresolved, which defers building each dependency until get() is called.
   */
  public GetAssignedLearningMatrixUseCase_Factory(MembersInjector<GetAssignedLearningMatrixUseCase> membersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.managerDashboardRepositoryProvider = managerDashboardRepositoryProvider;
  }

  @Override
  public GetAssignedLearningMatrixUseCase get() {
    // Resolves all three providers on each call, so the result is a new instance. The constructor
    // order is executor, post-execution thread, repository, and injectMembers hands back the same
    // object after injecting it.
    return MembersInjectors.injectMembers(
    membersInjector, 
    new GetAssignedLearningMatrixUseCase(
      threadExecutorProvider.get(), 
      postExecutionThreadProvider.get(), 
      managerDashboardRepositoryProvider.get())
  );
  }

  public static Factory<GetAssignedLearningMatrixUseCase> create(MembersInjector<GetAssignedLearningMatrixUseCase> membersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider) {  
      return new GetAssignedLearningMatrixUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
  }
}
