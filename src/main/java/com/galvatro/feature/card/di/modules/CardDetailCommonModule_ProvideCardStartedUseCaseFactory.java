/*
 * Adapts CardDetailCommonModule.provideCardStartedUseCase to Dagger's Factory. It holds the module
 * and three Providers, and each get() pulls the repository, thread executor and post-execution
 * thread from those providers and then passes them to the module. Because Providers are stored
 * rather than values, a dependency is resolved at call time and is shared only if its own provider
 * caches it. create is the static entry point that builds one of these from the same four inputs.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CardDetailCommonModule.provideCardStartedUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CardDetailCommonModule_ProvideCardStartedUseCaseFactory implements Factory<CardStartedUseCase> {
  private final CardDetailCommonModule module;

  /**
   * Stored as a Provider so the repository is looked up again on each get(); whether the same
   * instance comes back depends on the provider supplied.
   */
  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardDetailCommonModule_ProvideCardStartedUseCaseFactory(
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
  public CardStartedUseCase get() {
    // Dependencies are fetched in parameter order, repository then executor then post thread. If
    // the module returns null, Preconditions.checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideCardStartedUseCase(detailedCardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on every call; any sharing of the resulting use cases depends on what
   * wraps the returned factory.
   */
  public static Factory<CardStartedUseCase> create(
      CardDetailCommonModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardDetailCommonModule_ProvideCardStartedUseCaseFactory(
        module,
        detailedCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
