/*
 * Feeds GetSuggestedStreamList into the dependency graph. get() reads the stream repository,
 * thread executor and post-execution thread providers from left to right and passes the three
 * values to DiscoverModule.provideGetSuggestedStreamsUseCase. The module is stored at construction
 * and shared by all calls, and nothing is built before the first get().
 */
package com.galvatro.feature.discover.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls DiscoverModule.provideGetSuggestedStreamsUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class DiscoverModule_ProvideGetSuggestedStreamsUseCaseFactory implements Factory<GetSuggestedStreamList> {
  private final DiscoverModule module;

  /**
   * Resolved at each get() rather than at construction, so building this factory creates no
   * repository.
   */
  private final Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DiscoverModule_ProvideGetSuggestedStreamsUseCaseFactory(
      DiscoverModule module,
      Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.suggestedStreamRepositoryProvider = suggestedStreamRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSuggestedStreamList get() {
    // If a provider throws, the later providers are not asked and no use case is built; a null
    // from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideGetSuggestedStreamsUseCase(suggestedStreamRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, taking the same four arguments in the same order.
   */
  public static Factory<GetSuggestedStreamList> create(
      DiscoverModule module,
      Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DiscoverModule_ProvideGetSuggestedStreamsUseCaseFactory(
        module,
        suggestedStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
