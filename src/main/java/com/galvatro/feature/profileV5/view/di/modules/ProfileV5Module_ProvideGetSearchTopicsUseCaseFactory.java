/*
 * Produces GetSearchTopics by pulling an OnBoardingRepository, a ThreadExecutor and a
 * PostExecutionThread from the providers given at construction and passing them to the module's
 * provideGetSearchTopicsUseCase. The constructor and the static create() do the same job; create()
 * returns the result typed as Factory.
 */
package com.galvatro.feature.profileV5.view.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ProfileV5Module.provideGetSearchTopicsUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ProfileV5Module_ProvideGetSearchTopicsUseCaseFactory implements Factory<GetSearchTopics> {
  private final ProfileV5Module module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProfileV5Module_ProvideGetSearchTopicsUseCaseFactory(
      ProfileV5Module module,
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
    // All three providers are asked for a value on every call, in argument order, so whether the
    // repository and executors are shared depends on their own scoping. A null use case from the
    // module becomes a NullPointerException with this message instead of reaching the injection
    // site.
    return Preconditions.checkNotNull(
        module.provideGetSearchTopicsUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No argument is checked here, so a null provider only fails later, at the first get().
   */
  public static Factory<GetSearchTopics> create(
      ProfileV5Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProfileV5Module_ProvideGetSearchTopicsUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
