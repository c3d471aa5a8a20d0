/*
 * Adapts EditSmartbiteModule.provideEditSmartbiteUseCase to a Provider. It holds the module and
 * the card repository, thread executor and post-execution thread providers. On each get() it pulls
 * one value from each and passes them to the module method, and a null result throws
 * NullPointerException. The static create method builds the same factory as the constructor.
 */
package com.galvatro.feature.editSmartbite.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls EditSmartbiteModule.provideEditSmartbiteUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory implements Factory<EditSmartbite> {
  /**
   * Every get() goes through this one module instance, so any state kept in the module is shared.
   */
  private final EditSmartbiteModule module;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory(
      EditSmartbiteModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public EditSmartbite get() {
    // The three upstream get() calls run once per request, in the order of the module method's
    // parameters.
    return Preconditions.checkNotNull(
        module.provideEditSmartbiteUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new, unchecked factory each time; null arguments surface only when get() runs.
   */
  public static Factory<EditSmartbite> create(
      EditSmartbiteModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory(
        module,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
