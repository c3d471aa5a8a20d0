/*
 * Builds a GetMLPCompletedAssignmentListUseCase by fetching a repository, a thread executor and a
 * post-execution thread from their providers on each get() and passing them to the module's
 * provide method. The learning plan component uses it beside the assignment list factory with the
 * same three providers. Each factory is wrapped in its own DoubleCheck, so each caches its own
 * result.
 */
package com.galvatro.feature.myLearningPlan.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls MyLearningPlanModule.provideGetMLPCompletedAssignmentListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class MyLearningPlanModule_ProvideGetMLPCompletedAssignmentListUseCaseFactory implements Factory<GetMLPCompletedAssignmentListUseCase> {
  /**
   * The component passes this same module instance to its other learning plan factories, so their
   * provide methods share any state it holds.
   */
  private final MyLearningPlanModule module;

  private final Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MyLearningPlanModule_ProvideGetMLPCompletedAssignmentListUseCaseFactory(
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
  public GetMLPCompletedAssignmentListUseCase get() {
    // If the module returns null, checkNotNull throws NullPointerException. Under the component's
    // DoubleCheck, a failed call leaves nothing cached, so the next get() tries again.
    return Preconditions.checkNotNull(
        module.provideGetMLPCompletedAssignmentListUseCase(myLearningPlanRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the arguments unchanged, so a null provider fails only later, inside get().
   */
  public static Factory<GetMLPCompletedAssignmentListUseCase> create(
      MyLearningPlanModule module,
      Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MyLearningPlanModule_ProvideGetMLPCompletedAssignmentListUseCaseFactory(
        module,
        myLearningPlanRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
