/*
 * Supplies GetUserSuggestionList for the footer by passing a user repository and the two threading
 * dependencies into CardFooterModule.provideGetUserSuggestionListUseCase. Unlike the other footer
 * factories, it depends on UserRepository rather than CardRepository or CommentsRepository.
 * Dependencies are pulled from their Providers each time get() runs, never at construction.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CardFooterModule.provideGetUserSuggestionListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory implements Factory<GetUserSuggestionList> {
  private final CardFooterModule module;

  /**
   * Holds a Provider, not a repository, so each get() asks it again and receives whatever instance
   * that binding yields.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory(
      CardFooterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUserSuggestionList get() {
    // Arguments resolve left to right: repository, then executor, then post-execution thread. An
    // exception in any of them propagates out of get() unchanged, and a null from the module fails
    // the check with the message below.
    return Preconditions.checkNotNull(
        module.provideGetUserSuggestionListUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetUserSuggestionList> create(
      CardFooterModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory(
        module,
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
