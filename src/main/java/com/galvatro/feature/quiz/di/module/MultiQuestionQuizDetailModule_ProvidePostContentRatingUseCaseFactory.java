/*
 * Supplies PostContentRating objects for dependency injection. The module's
 * providePostContentRatingUseCase method receives a card repository, a thread executor and a
 * post-execution thread, each resolved from its provider only when get is called.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory implements Factory<PostContentRating> {
  private final MultiQuestionQuizDetailModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Storing references is all the constructor does, so building the factory triggers no provider.
   */
  public MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory(
      MultiQuestionQuizDetailModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Every call resolves the providers left to right and asks the module again, keeping no result
   * between calls. A null from the module becomes a NullPointerException with the message below.
   */
  @Override
  public PostContentRating get() {
    return Preconditions.checkNotNull(
        module.providePostContentRatingUseCase(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the factory as Factory<PostContentRating>.
   */
  public static Factory<PostContentRating> create(
      MultiQuestionQuizDetailModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MultiQuestionQuizDetailModule_ProvidePostContentRatingUseCaseFactory(
        module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
