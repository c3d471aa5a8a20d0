/*
 * Supplies GetAddablePathwayListUseCase by handing freshly fetched dependencies to
 * PathwayModule.providePathwayListUseCase. get() reads the repository, thread executor and
 * post-execution thread from their providers in that order, calls the module and throws if the
 * module returned null. create() is how a component makes one, and any sharing of the result is up
 * to the wrapper that component chooses.
 */
package com.galvatro.feature.pathway.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls PathwayModule.providePathwayListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PathwayModule_ProvidePathwayListUseCaseFactory implements Factory<GetAddablePathwayListUseCase> {
  /**
   * Module instance held for the factory's lifetime and called on each get().
   */
  private final PathwayModule module;

  private final Provider<PathwayRepository> pathwayRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PathwayModule_ProvidePathwayListUseCaseFactory(
      PathwayModule module,
      Provider<PathwayRepository> pathwayRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.pathwayRepositoryProvider = pathwayRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAddablePathwayListUseCase get() {
    // Providers are read fresh on each call, so whether the repository or executors are shared
    // depends on how those providers were built. A null result throws NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.providePathwayListUseCase(pathwayRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the public constructor and is the static entry point that components use.
   */
  public static Factory<GetAddablePathwayListUseCase> create(
      PathwayModule module,
      Provider<PathwayRepository> pathwayRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PathwayModule_ProvidePathwayListUseCaseFactory(
        module,
        pathwayRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
