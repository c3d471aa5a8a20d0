/*
 * Builds a SubmitQuizUseCase for the dependency graph. It takes a CardRepository, a ThreadExecutor
 * and a PostExecutionThread from their providers and passes them to the module's provider method.
 * The static create method wraps the module and the three providers in a factory. Each get()
 * resolves those providers only at call time.
 */
package com.galvatro.feature.pollQuizDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls PollDetailV2Module.provideSubmitQuizUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PollDetailV2Module_ProvideSubmitQuizUseCaseFactory implements Factory<SubmitQuizUseCase> {
  /**
   * This is the module instance whose provider method actually builds the use case; the component
   * supplies it.
   */
  private final PollDetailV2Module module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PollDetailV2Module_ProvideSubmitQuizUseCaseFactory(
      PollDetailV2Module module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SubmitQuizUseCase get() {
    // The three providers are resolved again on each call, so their own scoping decides whether
    // the use case gets shared or new collaborators. A null result from the module throws a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSubmitQuizUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This does the same as the constructor. No argument is checked for null here, so a null
   * provider fails only when get() first calls it.
   */
  public static Factory<SubmitQuizUseCase> create(
      PollDetailV2Module module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PollDetailV2Module_ProvideSubmitQuizUseCaseFactory(
        module,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
