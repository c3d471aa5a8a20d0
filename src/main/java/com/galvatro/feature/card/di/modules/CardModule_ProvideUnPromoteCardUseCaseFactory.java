/*
 * Supplies UnPromoteCardUseCase instances by passing CardModule a card repository, a thread
 * executor and a post-execution thread, each fetched when get() runs, then null-checking the
 * result. Its dependencies match the promote factory's exactly, so both can draw from the same
 * providers.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CardModule.provideUnPromoteCardUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CardModule_ProvideUnPromoteCardUseCaseFactory implements Factory<UnPromoteCardUseCase> {
  /**
   * Its provideUnPromoteCardUseCase does the construction; the same module object serves every
   * call.
   */
  private final CardModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * No provider is called here; resolution happens on each get().
   */
  public CardModule_ProvideUnPromoteCardUseCaseFactory(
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
  public UnPromoteCardUseCase get() {
    // A provider exception propagates before the module is called. A null module result becomes
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUnPromoteCardUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface so the binding can be wrapped without naming this class.
   */
  public static Factory<UnPromoteCardUseCase> create(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideUnPromoteCardUseCaseFactory(
        module,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
