/*
 * Builds DeleteCard instances for dependency injection. Providers for a user repository, a thread
 * executor and a post-execution thread are stored at construction. They are resolved only when get
 * runs, then passed to the module's provideDeleteCardUseCase method.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory implements Factory<DeleteCard> {
  /**
   * The provide method is an instance method, so this exact module object is called on every get.
   */
  private final MultiQuestionQuizDetailModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory(
      MultiQuestionQuizDetailModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Resolves the three providers left to right on each call and caches nothing, so each get
   * reaches the module again. A null result throws a NullPointerException with the given message
   * instead of being returned.
   */
  @Override
  public DeleteCard get() {
    return Preconditions.checkNotNull(
        module.provideDeleteCardUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor, typed as Factory<DeleteCard>.
   */
  public static Factory<DeleteCard> create(
      MultiQuestionQuizDetailModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MultiQuestionQuizDetailModule_ProvideDeleteCardUseCaseFactory(
        module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
