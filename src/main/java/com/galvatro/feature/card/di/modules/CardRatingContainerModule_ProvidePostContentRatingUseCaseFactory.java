/*
 * Dagger factory for PostContentRating that forwards to
 * CardRatingContainerModule.providePostContentRatingUseCase. The module and three providers are
 * stored once. Each get() reads the card repository, the thread executor and the post-execution
 * thread from those providers, in that order, and passes them to the module.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory
    implements Factory<PostContentRating> {
  private final CardRatingContainerModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory(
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
  public PostContentRating get() {
    // Every call goes back to the providers and the module, because nothing is held here between
    // calls. A null result fails fast as a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePostContentRatingUseCase(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that mirrors the constructor and returns the result as
   * Factory<PostContentRating>.
   */
  public static Factory<PostContentRating> create(
      CardRatingContainerModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory(
        module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
