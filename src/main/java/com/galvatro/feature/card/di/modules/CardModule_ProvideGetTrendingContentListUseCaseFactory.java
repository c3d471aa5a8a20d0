/*
 * Supplies GetTrendingContentCardList instances. On each get() it fetches a trending-content card
 * repository, a thread executor and a post-execution thread, passes them to
 * CardModule.provideGetTrendingContentListUseCase, then null-checks the result. The carousel list
 * factory takes the same three dependency types, so the two differ only in which module method
 * they call.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CardModule.provideGetTrendingContentListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CardModule_ProvideGetTrendingContentListUseCaseFactory implements Factory<GetTrendingContentCardList> {
  private final CardModule module;

  /**
   * Same provider type as the carousel factory's; whether both get one repository object depends
   * on the provider passed to each.
   */
  private final Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Nothing is resolved at construction, so a null provider only shows up as NullPointerException
   * inside get().
   */
  public CardModule_ProvideGetTrendingContentListUseCaseFactory(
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
  public GetTrendingContentCardList get() {
    // The repository is fetched before the executors. If any provider throws, the module method is
    // never called and no use case is built.
    return Preconditions.checkNotNull(
        module.provideGetTrendingContentListUseCase(getTrendingContentCardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface so the binding can be wrapped or swapped without naming this
   * class.
   */
  public static Factory<GetTrendingContentCardList> create(
      CardModule module,
      Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardModule_ProvideGetTrendingContentListUseCaseFactory(
        module,
        getTrendingContentCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
