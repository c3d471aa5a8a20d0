/*
 * Supplies ResubmitProjectCardSubmissionUseCase objects to Dagger. get() takes the executor, the
 * post-execution thread and the project detail repository from the providers, constructs the use
 * case with them, and passes it through the members injector so any injected fields are filled.
 * The members injector's return value is then handed to the caller. Instances are not cached, so
 * each request yields a separate object.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResubmitProjectCardSubmissionUseCase_Factory implements Factory<ResubmitProjectCardSubmissionUseCase> {
  /**
   * Runs on the new object inside get(). Anything the use case needs from member injection is
   * therefore not set during its constructor.
   */
  private final MembersInjector<ResubmitProjectCardSubmissionUseCase> resubmitProjectCardSubmissionUseCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Passed to the constructor last, after both threading dependencies, to match the parameter
   * order.
   */
  private final Provider<ProjectDetailV2Repository> repositoryProvider;

  public ResubmitProjectCardSubmissionUseCase_Factory(
      MembersInjector<ResubmitProjectCardSubmissionUseCase> resubmitProjectCardSubmissionUseCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    this.resubmitProjectCardSubmissionUseCaseMembersInjector = resubmitProjectCardSubmissionUseCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResubmitProjectCardSubmissionUseCase get() {
    return MembersInjectors.injectMembers(
        resubmitProjectCardSubmissionUseCaseMembersInjector,
        new ResubmitProjectCardSubmissionUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  /**
   * Static factory method that returns the Factory interface type. It keeps the providers exactly
   * as passed.
   */
  public static Factory<ResubmitProjectCardSubmissionUseCase> create(
      MembersInjector<ResubmitProjectCardSubmissionUseCase> resubmitProjectCardSubmissionUseCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    return new ResubmitProjectCardSubmissionUseCase_Factory(
        resubmitProjectCardSubmissionUseCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
