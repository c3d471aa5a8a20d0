/*
 * Wraps VILTDetailV2Module.provideVILTCardRegistrationUseCase as a Factory so a component can
 * request the registration use case by type. Construction stores the module and three providers.
 * get() pulls a repository, a thread executor and a post-execution thread from them and forwards
 * them to the module.
 */
package com.galvatro.feature.viltDetailV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls VILTDetailV2Module.provideVILTCardRegistrationUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class VILTDetailV2Module_ProvideVILTCardRegistrationUseCaseFactory implements Factory<VILTCardRegistrationUseCase> {
  private final VILTDetailV2Module module;

  /**
   * Stored as a Provider so that no dependency is resolved when this factory is built, and
   * resolution waits until get().
   */
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public VILTDetailV2Module_ProvideVILTCardRegistrationUseCaseFactory(
      VILTDetailV2Module module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VILTCardRegistrationUseCase get() {
    // Each call asks every provider again, so an unscoped dependency yields a new object each
    // time. checkNotNull turns a null from the module into a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideVILTCardRegistrationUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, typed as
   * Factory<VILTCardRegistrationUseCase>.
   */
  public static Factory<VILTCardRegistrationUseCase> create(
      VILTDetailV2Module module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new VILTDetailV2Module_ProvideVILTCardRegistrationUseCaseFactory(
        module,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
