/*
 * Supplies UnBookmarkCard instances by asking CardModule.provideUnBookmarkCardUseCase to build one
 * from a card repository, a thread executor and a post-execution thread. All three are fetched
 * from providers on each get(), and the module result is null-checked before it is returned.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CardModule.provideUnBookmarkCardUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CardModule_ProvideUnBookmarkCardUseCaseFactory implements Factory<UnBookmarkCard> {
  /**
   * Shared by every call, so the module's state, if any, applies to each UnBookmarkCard built.
   */
  private final CardModule module;

  /**
   * Passing the same caching provider as the other card-action factories lets them share one
   * repository object.
   */
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only remembers the providers; none is called yet.
   */
  public CardModule_ProvideUnBookmarkCardUseCaseFactory(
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
  public UnBookmarkCard get() {
    // Throws NullPointerException with the message below if the module returns null. A provider
    // that throws stops the call before the module runs.
    return Preconditions.checkNotNull(
        module.provideUnBookmarkCardUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnBookmarkCard> create(
      CardModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideUnBookmarkCardUseCaseFactory(
        module,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
