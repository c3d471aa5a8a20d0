/*
 * Supplies PostPollCardOption instances by having CardModule build one from a card repository, a
 * thread executor and a post-execution thread, each fetched when get() runs, then null-checking
 * the result. It takes the same three dependency types as the other card-action factories in this
 * package.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CardModule.providePostPollCardOptionUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CardModule_ProvidePostPollCardOptionUseCaseFactory implements Factory<PostPollCardOption> {
  /**
   * Held for the factory's lifetime; every get() calls providePostPollCardOptionUseCase on this
   * same object.
   */
  private final CardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * No dependency is resolved here, only remembered.
   */
  public CardModule_ProvidePostPollCardOptionUseCaseFactory(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostPollCardOption get() {
    // If a provider throws, the exception propagates before the module is called. If the module
    // returns null, NullPointerException carries the message below.
    return Preconditions.checkNotNull(
        module.providePostPollCardOptionUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wiring entry typed as Factory, so the binding can be wrapped, for example to cache.
   */
  public static Factory<PostPollCardOption> create(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvidePostPollCardOptionUseCaseFactory(
        module,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
