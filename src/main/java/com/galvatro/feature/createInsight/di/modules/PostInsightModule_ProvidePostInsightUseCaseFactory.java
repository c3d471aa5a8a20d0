/*
 * Builds CreateInsight use cases. A card repository, a thread executor and a post-execution thread
 * are resolved from their providers and handed to PostInsightModule.providePostInsightUseCase. The
 * factory itself holds no state beyond its module and providers. DaggerPostInsightComponent wraps
 * it in DoubleCheck, so within one component get() runs once.
 */
package com.galvatro.feature.createInsight.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls PostInsightModule.providePostInsightUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PostInsightModule_ProvidePostInsightUseCaseFactory implements Factory<CreateInsight> {
  /**
   * Stored as given; a null module surfaces only at the first get().
   */
  private final PostInsightModule module;

  /**
   * Resolved on each get() together with the two executor providers, before the module method is
   * invoked.
   */
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostInsightModule_ProvidePostInsightUseCaseFactory(
      PostInsightModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CreateInsight get() {
    // A null from providePostInsightUseCase is turned into a NullPointerException with the quoted
    // message rather than returned.
    return Preconditions.checkNotNull(
        module.providePostInsightUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but returns the Factory type the component passes to
   * DoubleCheck.provider.
   */
  public static Factory<CreateInsight> create(
      PostInsightModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PostInsightModule_ProvidePostInsightUseCaseFactory(
        module,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
