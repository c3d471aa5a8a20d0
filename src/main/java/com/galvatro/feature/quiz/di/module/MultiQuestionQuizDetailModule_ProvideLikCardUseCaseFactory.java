/*
 * Builds LikeCard instances for dependency injection. When get runs, it resolves a card
 * repository, a thread executor and a post-execution thread from their providers and passes them
 * to the module's provideLikCardUseCase method; construction only stores references.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiQuestionQuizDetailModule_ProvideLikCardUseCaseFactory implements Factory<LikeCard> {
  private final MultiQuestionQuizDetailModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the arguments; none of the providers is resolved until get.
   */
  public MultiQuestionQuizDetailModule_ProvideLikCardUseCaseFactory(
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
   * No caching happens here: each get resolves the three providers in argument order and calls the
   * module again. If the module returns null, checkNotNull throws a NullPointerException with the
   * message below, so callers never receive null.
   */
  @Override
  public LikeCard get() {
    return Preconditions.checkNotNull(
        module.provideLikCardUseCase(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the same object the constructor would build, exposed as Factory<LikeCard>.
   */
  public static Factory<LikeCard> create(
      MultiQuestionQuizDetailModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MultiQuestionQuizDetailModule_ProvideLikCardUseCaseFactory(
        module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
