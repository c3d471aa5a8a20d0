/*
 * Supplies GetSearchTopics by calling a @Provides method on a HomeV2Module instance. At each get()
 * it resolves an OnBoardingRepository, a ThreadExecutor and a PostExecutionThread from its
 * providers and passes them in. It throws instead of returning a null result.
 */
package com.galvatro.feature.homeV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls HomeV2Module.provideGetSearchTopicsUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class HomeV2Module_ProvideGetSearchTopicsUseCaseFactory implements Factory<GetSearchTopics> {
  /**
   * Stored without a null check, so a null module only fails with a NullPointerException at the
   * first get().
   */
  private final HomeV2Module module;

  /**
   * Queried anew at every get(); whether each use case gets the same repository depends on this
   * provider's scope.
   */
  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HomeV2Module_ProvideGetSearchTopicsUseCaseFactory(
      HomeV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSearchTopics get() {
    // The three providers are resolved left to right before provideGetSearchTopicsUseCase runs. A
    // null return makes checkNotNull throw a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideGetSearchTopicsUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSearchTopics> create(
      HomeV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Argument order mirrors the constructor: the module, the repository, the thread executor,
    // then the post-execution thread.
    return new HomeV2Module_ProvideGetSearchTopicsUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
