/*
 * Builds DownloadReportUseCase instances for dependency injection. A thread executor, a
 * post-execution thread and a card repository are held as providers and resolved only inside get,
 * which passes them to the module's provideDownloadReportUseCase method.
 */
package com.galvatro.feature.quiz.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiQuestionQuizDetailModule_ProvideDownloadReportUseCaseFactory implements Factory<DownloadReportUseCase> {
  private final MultiQuestionQuizDetailModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The repository is the last parameter in the constructor, in create and in the module call
   * alike, so keep these three orders aligned when the list changes.
   */
  private final Provider<CardRepository> cardRepositoryProvider;

  public MultiQuestionQuizDetailModule_ProvideDownloadReportUseCaseFactory(
      MultiQuestionQuizDetailModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  /**
   * Each call resolves all providers anew and asks the module again, with no caching. A null from
   * the module raises a NullPointerException carrying the message below.
   */
  @Override
  public DownloadReportUseCase get() {
    return Preconditions.checkNotNull(
        module.provideDownloadReportUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            cardRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method equivalent to the constructor.
   */
  public static Factory<DownloadReportUseCase> create(
      MultiQuestionQuizDetailModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new MultiQuestionQuizDetailModule_ProvideDownloadReportUseCaseFactory(
        module, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
  }
}
