/*
 * Builds a DownloadReportUseCase on demand by taking a ThreadExecutor, a PostExecutionThread and a
 * CardRepository from their providers and passing them, in that order, to
 * PollDetailV2Module.provideDownloadReportUseCase. Each get call asks all three providers again
 * and calls the module method again. This class keeps no instance of its own, so whether callers
 * get the same use case back depends on the providers and the module.
 */
package com.galvatro.feature.pollQuizDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PollDetailV2Module_ProvideDownloadReportUseCaseFactory implements Factory<DownloadReportUseCase> {
  private final PollDetailV2Module module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  public PollDetailV2Module_ProvideDownloadReportUseCaseFactory(PollDetailV2Module module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  @Override
  public DownloadReportUseCase get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message. The failure then happens here, at injection, rather than being passed on to
    // whatever receives the use case.
    return Preconditions.checkNotNull(
        module.provideDownloadReportUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cardRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadReportUseCase> create(PollDetailV2Module module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new PollDetailV2Module_ProvideDownloadReportUseCaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
  }
}
