/*
 * Builds a GetMLPAssignmentListUseCase from a repository, a thread executor and a post-execution
 * thread, taken from three providers on each get(), and leaves the construction to the learning
 * plan module. The learning plan component wraps this factory in DoubleCheck, so there the module
 * method runs once per component instance.
 */
package com.galvatro.feature.myLearningPlan.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls MyLearningPlanModule.provideGetMLPAssignmentListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class MyLearningPlanModule_ProvideGetMLPAssignmentListUseCaseFactory implements Factory<GetMLPAssignmentListUseCase> {
  private final MyLearningPlanModule module;

  /**
   * In the learning plan component, this provider calls the application component's getter on each
   * get().
   */
  private final Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MyLearningPlanModule_ProvideGetMLPAssignmentListUseCaseFactory(
      MyLearningPlanModule module,
      Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.myLearningPlanRepositoryProvider = myLearningPlanRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetMLPAssignmentListUseCase get() {
    // Provider order follows the module's parameter list, repository first. A null use case from
    // the module throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideGetMLPAssignmentListUseCase(myLearningPlanRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called by the learning plan component's initialize with the module chosen in its builder.
   */
  public static Factory<GetMLPAssignmentListUseCase> create(
      MyLearningPlanModule module,
      Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MyLearningPlanModule_ProvideGetMLPAssignmentListUseCaseFactory(
        module,
        myLearningPlanRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
