/*
 * Supplies a GetCardCommentList use case, which the module builds from a CommentsRepository, a
 * ThreadExecutor and a PostExecutionThread. The module and the three providers are fixed at
 * construction. Each get() asks every provider for a value and passes the three, in that order, to
 * provideGetCardCommentListUseCase.
 */
package com.galvatro.feature.comment.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CommentModule.provideGetCardCommentListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CommentModule_ProvideGetCardCommentListUseCaseFactory implements Factory<GetCardCommentList> {
  /**
   * Module holding the provider method; every get() of this factory uses it.
   */
  private final CommentModule module;

  /**
   * The three dependency providers are stored unresolved, so nothing is fetched until get() is
   * called.
   */
  private final Provider<CommentsRepository> commentsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CommentModule_ProvideGetCardCommentListUseCaseFactory(
      CommentModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCardCommentList get() {
    // A null from the module fails here with a NullPointerException and the message below. A
    // missing use case therefore surfaces at injection rather than later, at the caller.
    return Preconditions.checkNotNull(
        module.provideGetCardCommentListUseCase(commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<GetCardCommentList> create(
      CommentModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CommentModule_ProvideGetCardCommentListUseCaseFactory(
        module,
        commentsRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
