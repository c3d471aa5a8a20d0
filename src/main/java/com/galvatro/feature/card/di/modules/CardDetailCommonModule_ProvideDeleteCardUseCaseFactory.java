/*
 * Builds a DeleteCard use case on demand by passing a user repository, a worker-thread executor
 * and a post-execution thread into the module's provideDeleteCardUseCase, each taken from its own
 * Provider at the moment get() runs. Construction only stores references, so wiring the graph
 * creates no dependency until the first get().
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CardDetailCommonModule.provideDeleteCardUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CardDetailCommonModule_ProvideDeleteCardUseCaseFactory implements Factory<DeleteCard> {
  private final CardDetailCommonModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the four references without calling any provider, so resolving dependencies waits until
   * get().
   */
  public CardDetailCommonModule_ProvideDeleteCardUseCaseFactory(
      CardDetailCommonModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DeleteCard get() {
    // The three provider calls run left to right before the module method does. If one of them
    // throws, the module is never reached. A null result is turned into a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideDeleteCardUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteCard> create(
      CardDetailCommonModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardDetailCommonModule_ProvideDeleteCardUseCaseFactory(
        module,
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
