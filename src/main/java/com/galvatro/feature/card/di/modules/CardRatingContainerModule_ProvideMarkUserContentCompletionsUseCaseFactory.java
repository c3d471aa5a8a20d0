/*
 * Dagger factory that supplies MarkUserContentCompletions by calling
 * CardRatingContainerModule.provideMarkUserContentCompletionsUseCase. The module and the card
 * repository, thread executor and post-execution thread providers are fixed at construction. On
 * each get() the three providers are read in that order and their values are passed straight to
 * the module method.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory
    implements Factory<MarkUserContentCompletions> {
  private final CardRatingContainerModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory(
      CardRatingContainerModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MarkUserContentCompletions get() {
    // The factory keeps no instance of its own, so each get() reaches the module again. If the
    // module returns null, checkNotNull throws a NullPointerException with the message below
    // rather than passing the null on to the caller.
    return Preconditions.checkNotNull(
        module.provideMarkUserContentCompletionsUseCase(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that wraps the same four arguments in a new factory instance.
   */
  public static Factory<MarkUserContentCompletions>
      create(
          CardRatingContainerModule module,
          Provider<CardRepository> cardRepositoryProvider,
          Provider<ThreadExecutor> threadExecutorProvider,
          Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory(
        module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
