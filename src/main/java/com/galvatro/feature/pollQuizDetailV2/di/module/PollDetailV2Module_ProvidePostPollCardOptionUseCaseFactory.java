/*
 * Builds a PostPollCardOption on demand through
 * PollDetailV2Module.providePostPollCardOptionUseCase. The repository is passed first and the two
 * thread objects after it, which is a different order from the download report factory in the same
 * package. Each get call fetches all three dependencies from their providers and calls the module
 * method again. Whether the same instance comes back is decided by the providers and the module,
 * not by this class.
 */
package com.galvatro.feature.pollQuizDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PollDetailV2Module_ProvidePostPollCardOptionUseCaseFactory implements Factory<PostPollCardOption> {
  private final PollDetailV2Module module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PollDetailV2Module_ProvidePostPollCardOptionUseCaseFactory(PollDetailV2Module module,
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
    // A null result from the module method makes checkNotNull throw a NullPointerException with
    // this message, so a missing use case fails at injection instead of later in the presenter.
    return Preconditions.checkNotNull(
        module.providePostPollCardOptionUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostPollCardOption> create(PollDetailV2Module module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PollDetailV2Module_ProvidePostPollCardOptionUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
