/*
 * Creates an InitialSearchResultUseCase on each get() by calling
 * ApplicationModule.provideInitialSearchResultUseCase. It passes a SearchRepository, a
 * ThreadExecutor and a PostExecutionThread, each read from its provider at call time. The module
 * and providers are fixed at construction, and no instance is kept, so whether callers share one
 * object depends only on the module and the providers.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideInitialSearchResultUseCaseFactory implements Factory<InitialSearchResultUseCase> {
  private final ApplicationModule applicationModule;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideInitialSearchResultUseCaseFactory(
      ApplicationModule applicationModule,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.applicationModule = applicationModule;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public InitialSearchResultUseCase get() {
    // Dependencies are obtained left to right before the module runs. A null return throws
    // NullPointerException with this message, so callers never receive null.
    return Preconditions.checkNotNull(
        applicationModule.provideInitialSearchResultUseCase(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InitialSearchResultUseCase> create(
      ApplicationModule applicationModule,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Returns a new factory exactly as the constructor would; null arguments are not rejected here
    // and surface only in get().
    return new ApplicationModule_ProvideInitialSearchResultUseCaseFactory(
        applicationModule,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
