/*
 * Supplies GetHomeCustomTabItemList by delegating to a @Provides method on a HomeCustomTabModule
 * instance. At each get() it resolves a HomeCustomTabRepository, a ThreadExecutor and a
 * PostExecutionThread from stored providers and hands them to that method. It rejects a null
 * result so that no null enters the graph.
 */
package com.galvatro.feature.homeCustomTab.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls HomeCustomTabModule.provideGetHomeCustomTabItemListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory implements Factory<GetHomeCustomTabItemList> {
  private final HomeCustomTabModule module;

  /**
   * Queried afresh at every get(), so the repository passed to each new use case comes from this
   * provider's own scoping.
   */
  private final Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory(
      HomeCustomTabModule module,
      Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.homeCustomTabRepositoryProvider = homeCustomTabRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetHomeCustomTabItemList get() {
    // The repository, thread executor and post-execution thread are resolved left to right before
    // the module method runs. If the method returns null, checkNotNull throws a
    // NullPointerException carrying the quoted message instead of returning it.
    return Preconditions.checkNotNull(
        module.provideGetHomeCustomTabItemListUseCase(homeCustomTabRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetHomeCustomTabItemList> create(
      HomeCustomTabModule module,
      Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Argument order mirrors the constructor: the module, the repository, the thread executor,
    // then the post-execution thread.
    return new HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory(
        module,
        homeCustomTabRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
