/*
 * Supplies GetPathwayList to a component by delegating to PathwayModule. Each get() asks the three
 * providers for the repository, thread executor and post-execution thread, passes them to the
 * module's provider method and rejects a null result. A component builds one of these through
 * create() and may wrap it to share the result.
 */
package com.galvatro.feature.pathway.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls PathwayModule.provideGetPathwayListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PathwayModule_ProvideGetPathwayListUseCaseFactory implements Factory<GetPathwayList> {
  /**
   * The module whose provider method does the construction; the factory never replaces it.
   */
  private final PathwayModule module;

  private final Provider<PathwayRepository> pathwayRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PathwayModule_ProvideGetPathwayListUseCaseFactory(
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
  public GetPathwayList get() {
    // The providers are asked in argument order on every call, so an unscoped upstream provider
    // supplies fresh dependencies each time. A null from the module raises NullPointerException
    // with the message below instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideGetPathwayListUseCase(pathwayRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the arguments; no provider is asked for a value until get() runs.
   */
  public static Factory<GetPathwayList> create(
      PathwayModule module,
      Provider<PathwayRepository> pathwayRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PathwayModule_ProvideGetPathwayListUseCaseFactory(
        module,
        pathwayRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
