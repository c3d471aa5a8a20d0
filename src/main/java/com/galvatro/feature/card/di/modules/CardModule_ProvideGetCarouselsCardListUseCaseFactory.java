/*
 * Supplies GetCarouselsCardList instances by passing CardModule a trending-content card
 * repository, a thread executor and a post-execution thread, all fetched when get() runs. The
 * repository type is the same one the trending-content list factory takes, so both use cases read
 * through whatever instance that binding's provider supplies.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CardModule.provideGetCarouselsCardListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CardModule_ProvideGetCarouselsCardListUseCaseFactory implements Factory<GetCarouselsCardList> {
  private final CardModule module;

  /**
   * If the same caching provider is passed here and to the trending-content list factory, the
   * carousel and trending-content use cases share one repository. Otherwise each get() here may
   * get its own.
   */
  private final Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Holds references only; the providers are first called in get().
   */
  public CardModule_ProvideGetCarouselsCardListUseCaseFactory(
      CardModule module,
      Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.getTrendingContentCardRepositoryProvider = getTrendingContentCardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCarouselsCardList get() {
    // Resolution order is repository, executor, then post-execution thread. A null return from the
    // module triggers NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideGetCarouselsCardListUseCase(getTrendingContentCardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, typed as Factory for wiring.
   */
  public static Factory<GetCarouselsCardList> create(
      CardModule module,
      Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideGetCarouselsCardListUseCaseFactory(
        module,
        getTrendingContentCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
