/*
 * Supplies the DismissCard use case by calling the module's provideDismissCardCardUseCase with a
 * card repository, a thread executor and a post-execution thread. Each of the three is fetched
 * from its provider at the moment get() runs. The providers are captured at construction, and the
 * module is called once per get(), with a null result rejected.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDismissCardCardUseCaseFactory
    implements Factory<DismissCard> {
  private final ApplicationModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the four references; no provider is touched until get().
   */
  public ApplicationModule_ProvideDismissCardCardUseCaseFactory(
      ApplicationModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DismissCard get() {
    // Arguments are evaluated left to right, so a failure in the repository provider stops the
    // executor providers and the module call from running.
    return Preconditions.checkNotNull(
        module.provideDismissCardCardUseCase(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DismissCard> create(
      ApplicationModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ApplicationModule_ProvideDismissCardCardUseCaseFactory(
        module,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
