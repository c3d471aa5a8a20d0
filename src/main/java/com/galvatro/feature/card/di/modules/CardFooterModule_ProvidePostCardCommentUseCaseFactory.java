/*
 * Builds the footer's PostCardComment by passing a comments repository and the two threading
 * dependencies to CardFooterModule.providePostCardCommentUseCase. It is the only CardFooterModule
 * binding that depends on CommentsRepository, so a component using it must bind that type as well
 * as the thread types.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CardFooterModule.providePostCardCommentUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CardFooterModule_ProvidePostCardCommentUseCaseFactory implements Factory<PostCardComment> {
  private final CardFooterModule module;

  /**
   * Resolved lazily: the repository is only requested when get() runs, never by the constructor or
   * create().
   */
  private final Provider<CommentsRepository> commentsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardFooterModule_ProvidePostCardCommentUseCaseFactory(
      CardFooterModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostCardComment get() {
    // The qualifier @Named("cardFooterPostCommentUseCase") lives on the module method. This call
    // just invokes that method and rejects a null return with NullPointerException and the message
    // below.
    return Preconditions.checkNotNull(
        module.providePostCardCommentUseCase(commentsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; returns the factory typed as Factory<PostCardComment>.
   */
  public static Factory<PostCardComment> create(
      CardFooterModule module,
      Provider<CommentsRepository> commentsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardFooterModule_ProvidePostCardCommentUseCaseFactory(
        module,
        commentsRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
