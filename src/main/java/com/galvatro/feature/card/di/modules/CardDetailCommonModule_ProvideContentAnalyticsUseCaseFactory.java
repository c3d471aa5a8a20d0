/*
 * Bridges CardDetailCommonModule.provideContentAnalyticsUseCase into Dagger's Factory interface.
 * The module and three dependency Providers are stored at construction. Each get() asks those
 * Providers for the repository, thread executor and post-execution thread at that moment, calls
 * the module, and rejects a null result. Through create, the component can obtain one of these
 * without calling the constructor directly.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CardDetailCommonModule.provideContentAnalyticsUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory implements Factory<ContentAnalyticsUseCase> {
  private final CardDetailCommonModule module;

  /**
   * Kept as a Provider, not a value, so each get() obtains the repository at call time; a scoped
   * provider hands back the same repository, while an unscoped one may build a new one.
   */
  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory(
      CardDetailCommonModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ContentAnalyticsUseCase get() {
    // The three get() calls run left to right before the module method runs. A null from the
    // module turns into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideContentAnalyticsUseCase(detailedCardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a fresh, uncached factory; any reuse of the analytics use case depends on
   * the caller wrapping this result.
   */
  public static Factory<ContentAnalyticsUseCase> create(
      CardDetailCommonModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory(
        module,
        detailedCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
