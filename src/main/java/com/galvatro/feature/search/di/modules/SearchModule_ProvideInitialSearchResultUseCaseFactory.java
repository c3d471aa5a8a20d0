/*
 * Produces an InitialSearchResultUseCase by pulling a search repository, a thread executor and a
 * post-execution thread from their providers and passing them to
 * SearchModule.provideInitialSearchResultUseCase.
 */
package com.galvatro.feature.search.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SearchModule.provideInitialSearchResultUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class SearchModule_ProvideInitialSearchResultUseCaseFactory implements Factory<InitialSearchResultUseCase> {
  private final SearchModule module;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the arguments as given, without null checks. A null module or provider shows up only as
   * a NullPointerException from get().
   */
  public SearchModule_ProvideInitialSearchResultUseCaseFactory(
      SearchModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public InitialSearchResultUseCase get() {
    // Arguments are fetched left to right (repository, executor, post-execution thread), each
    // through a fresh get() on its provider. A null return from the module method raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideInitialSearchResultUseCase(searchRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. DaggerSearchV3Component wraps this result in DoubleCheck, so
   * each component builds the use case once.
   */
  public static Factory<InitialSearchResultUseCase> create(
      SearchModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SearchModule_ProvideInitialSearchResultUseCaseFactory(
        module,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
