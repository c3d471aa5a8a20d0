/*
 * Produces a CardReportItUseCase by pulling a card repository, a thread executor and a
 * post-execution thread from their providers and passing them to the module's
 * provideOfflineContentUseCase method.
 */
package com.galvatro.feature.repotIt.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CardReportItUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ReportItModule.provideOfflineContentUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ReportItModule_ProvideOfflineContentUseCaseFactory implements Factory<CardReportItUseCase> {
  private final ReportItModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the arguments as given, without null checks. A null module or provider shows up only as
   * a NullPointerException from get().
   */
  public ReportItModule_ProvideOfflineContentUseCaseFactory(
      ReportItModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CardReportItUseCase get() {
    // Arguments are fetched left to right (card repository, executor, post-execution thread), each
    // through a fresh get(). A null from the module method raises NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideOfflineContentUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. DaggerReportItComponent wraps the result in DoubleCheck, so
   * each component builds the use case once.
   */
  public static Factory<CardReportItUseCase> create(
      ReportItModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ReportItModule_ProvideOfflineContentUseCaseFactory(
        module,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
