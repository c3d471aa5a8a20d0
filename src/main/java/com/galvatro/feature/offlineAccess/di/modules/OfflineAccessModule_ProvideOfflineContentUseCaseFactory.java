/*
 * Adapts the offline-access module's use-case method to a Provider. The constructor stores the
 * module and three dependency providers. Each get() pulls a repository, a thread executor and a
 * post-execution thread from them, in that order, and passes them to the module method.
 */
package com.galvatro.feature.offlineAccess.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls OfflineAccessModule.provideOfflineContentUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class OfflineAccessModule_ProvideOfflineContentUseCaseFactory implements Factory<OfflineContentUseCase> {
  /**
   * The module whose provide method is invoked; one instance is reused by every get() of this
   * factory.
   */
  private final OfflineAccessModule module;

  private final Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OfflineAccessModule_ProvideOfflineContentUseCaseFactory(
      OfflineAccessModule module,
      Provider<OfflineAccessRepository> offlineAccessRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.offlineAccessRepositoryProvider = offlineAccessRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public OfflineContentUseCase get() {
    // The three dependencies are fetched per call, so the use case gets new ones whenever those
    // providers do not cache. A null from the module method throws NullPointerException with the
    // message below instead of being returned.
    return Preconditions.checkNotNull(
        module.provideOfflineContentUseCase(offlineAccessRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor. Neither checks its arguments, so a null module or
   * provider surfaces only as a NullPointerException on the first get().
   */
  public static Factory<OfflineContentUseCase> create(
      OfflineAccessModule module,
      Provider<OfflineAccessRepository> offlineAccessRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OfflineAccessModule_ProvideOfflineContentUseCaseFactory(
        module,
        offlineAccessRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
