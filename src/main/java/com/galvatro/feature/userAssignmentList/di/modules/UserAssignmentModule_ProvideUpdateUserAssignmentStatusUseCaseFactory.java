/*
 * Serves UpdateUserAssignmentStatus through UserAssignmentModule, whose provide method is marked
 * @PerActivity. This factory still builds a new use case on every get(), because the scope takes
 * effect only when the consuming component wraps the factory in a caching provider such as
 * DoubleCheck, as DaggerUserAssignmentComponent does for its own status binding.
 */
package com.galvatro.feature.userAssignmentList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls UserAssignmentModule.provideUpdateUserAssignmentStatusUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory implements Factory<UpdateUserAssignmentStatus> {
  /**
   * Supplies provideUpdateUserAssignmentStatusUseCase; the module has no fields, so any instance
   * gives the same behaviour.
   */
  private final UserAssignmentModule module;

  private final Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Holds the providers untouched until get() runs.
   */
  public UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory(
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
  public UpdateUserAssignmentStatus get() {
    // Fetches repository, thread executor and post-execution thread in order and passes them to
    // the module; a null return is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUpdateUserAssignmentStatusUseCase(learningQueueRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the static way to obtain the factory.
   */
  public static Factory<UpdateUserAssignmentStatus> create(
      UserAssignmentModule module,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory(
        module,
        learningQueueRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
