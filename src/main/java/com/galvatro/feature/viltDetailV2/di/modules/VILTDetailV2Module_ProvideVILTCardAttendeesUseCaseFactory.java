/*
 * Adapts VILTDetailV2Module.provideVILTCardAttendeesUseCase to the Factory interface. The class
 * holds the module and one Provider per parameter, and get() resolves each provider and passes the
 * values to the module. The module method is the only place the use case is built, and this class
 * adds only the null check.
 */
package com.galvatro.feature.viltDetailV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls VILTDetailV2Module.provideVILTCardAttendeesUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class VILTDetailV2Module_ProvideVILTCardAttendeesUseCaseFactory implements Factory<VILTCardAttendeesUseCase> {
  private final VILTDetailV2Module module;

  /**
   * These are Providers rather than instances, so each dependency is looked up at get() time and
   * follows its own binding's scope.
   */
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public VILTDetailV2Module_ProvideVILTCardAttendeesUseCaseFactory(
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
  public VILTCardAttendeesUseCase get() {
    // The three providers are resolved in parameter order on each call, and a null result makes
    // checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideVILTCardAttendeesUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the Factory interface type.
   */
  public static Factory<VILTCardAttendeesUseCase> create(
      VILTDetailV2Module module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new VILTDetailV2Module_ProvideVILTCardAttendeesUseCaseFactory(
        module,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
