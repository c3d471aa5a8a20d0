/*
 * Produces a CommentReportingUseCase by pulling a comments repository, a thread executor and a
 * post-execution thread from their providers and passing them to the module's provide method.
 */
package com.galvatro.feature.repotIt.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.CommentReportingUseCase;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ReportItModule.provideCommentReportingUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ReportItModule_ProvideCommentReportingUseCaseFactory implements Factory<CommentReportingUseCase> {
  private final ReportItModule module;

  private final Provider<CommentsRepository> commentsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the arguments as given, without null checks. A null module or provider shows up only as
   * a NullPointerException from get().
   */
  public ReportItModule_ProvideCommentReportingUseCaseFactory(
      ReportItModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CommentReportingUseCase get() {
    // Arguments are fetched left to right (repository, then executor, then post-execution thread),
    // each through a fresh get() on its provider. A null return from the module method raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCommentReportingUseCase(commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. DaggerReportItComponent passes the result to
   * DoubleCheck.provider, which is where the use case gets cached.
   */
  public static Factory<CommentReportingUseCase> create(
      ReportItModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ReportItModule_ProvideCommentReportingUseCaseFactory(
        module,
        commentsRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
