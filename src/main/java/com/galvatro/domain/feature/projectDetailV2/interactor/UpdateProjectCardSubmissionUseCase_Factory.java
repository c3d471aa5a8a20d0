/*
 * Creates UpdateProjectCardSubmissionUseCase objects on request from Dagger. get() pulls a thread
 * executor, a post-execution thread and a project detail repository from the providers, constructs
 * the use case with them in that order, and lets the members injector finish it before returning.
 * The constructor and create() only capture the providers. No instance is built until get() is
 * called, and a new one is built on every call.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateProjectCardSubmissionUseCase_Factory implements Factory<UpdateProjectCardSubmissionUseCase> {
  /**
   * Applied to the fresh instance inside get(), so members injected this way are unavailable
   * inside the use case's constructor.
   */
  private final MembersInjector<UpdateProjectCardSubmissionUseCase> updateProjectCardSubmissionUseCaseMembersInjector;

  /**
   * Both threading providers are read before the repository provider, because Java evaluates the
   * constructor arguments left to right.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProjectDetailV2Repository> repositoryProvider;

  public UpdateProjectCardSubmissionUseCase_Factory(
      MembersInjector<UpdateProjectCardSubmissionUseCase> updateProjectCardSubmissionUseCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    this.updateProjectCardSubmissionUseCaseMembersInjector = updateProjectCardSubmissionUseCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateProjectCardSubmissionUseCase get() {
    return MembersInjectors.injectMembers(
        updateProjectCardSubmissionUseCaseMembersInjector,
        new UpdateProjectCardSubmissionUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  /**
   * Static way to obtain this factory as a Factory. The four providers are stored unchanged.
   */
  public static Factory<UpdateProjectCardSubmissionUseCase> create(
      MembersInjector<UpdateProjectCardSubmissionUseCase> updateProjectCardSubmissionUseCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    return new UpdateProjectCardSubmissionUseCase_Factory(
        updateProjectCardSubmissionUseCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
