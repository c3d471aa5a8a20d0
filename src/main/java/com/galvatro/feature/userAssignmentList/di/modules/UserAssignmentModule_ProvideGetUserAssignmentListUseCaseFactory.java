/*
 * Serves GetUserAssignmentList through UserAssignmentModule, the module for screens that show
 * assignments alongside other content. Each get() fetches the repository and both executors and
 * calls provideGetUserAssignmentListUseCase, which constructs a new use case. The binding has no
 * scope, so every consumer ends up with a separate object.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls UserAssignmentModule.provideGetUserAssignmentListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class UserAssignmentModule_ProvideGetUserAssignmentListUseCaseFactory implements Factory<GetUserAssignmentList> {
  /**
   * UserAssignmentModule has no fields, so which instance is passed here does not change the
   * result.
   */
  private final UserAssignmentModule module;

  private final Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores providers only; no dependency is requested at construction time.
   */
  public UserAssignmentModule_ProvideGetUserAssignmentListUseCaseFactory(
      UserAssignmentModule module,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.learningQueueRepositoryProvider = learningQueueRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUserAssignmentList get() {
    // Providers are read in parameter order; an exception from any of them propagates before a use
    // case is built, and a null use case becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetUserAssignmentListUseCase(learningQueueRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same arguments and result as the constructor.
   */
  public static Factory<GetUserAssignmentList> create(
      UserAssignmentModule module,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserAssignmentModule_ProvideGetUserAssignmentListUseCaseFactory(
        module,
        learningQueueRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
