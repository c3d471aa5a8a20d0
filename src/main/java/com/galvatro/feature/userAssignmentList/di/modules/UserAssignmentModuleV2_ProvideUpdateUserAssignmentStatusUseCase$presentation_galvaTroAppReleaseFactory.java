/*
 * Creates UpdateUserAssignmentStatus objects from a learning queue repository and the two
 * executors, which it reads from providers and hands to UserAssignmentModuleV2. Holding no
 * instance itself, it relies on the component's DoubleCheck wrapper to make one use case serve
 * every presenter built by the same component.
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
 * Calls UserAssignmentModuleV2.provideUpdateUserAssignmentStatusUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_galvaTroAppReleaseFactory implements Factory<UpdateUserAssignmentStatus> {
  /**
   * The module instance whose method builds the use case; fixed for the life of this factory.
   */
  private final UserAssignmentModuleV2 module;

  private final Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the providers rather than their values, so dependencies are fetched only when get() is
   * called.
   */
  public UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_galvaTroAppReleaseFactory(
      UserAssignmentModuleV2 module,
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
    // Each call reads all three providers afresh, in argument order; a null from the module ends
    // in a NullPointerException with the message given here.
    return Preconditions.checkNotNull(
        module.provideUpdateUserAssignmentStatusUseCase$presentation_galvaTroAppRelease(learningQueueRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the component passes its result straight into
   * DoubleCheck.provider.
   */
  public static Factory<UpdateUserAssignmentStatus> create(
      UserAssignmentModuleV2 module,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_galvaTroAppReleaseFactory(
        module,
        learningQueueRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
