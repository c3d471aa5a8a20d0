/*
 * Wraps the onboarding module's initial-data method as a Factory of GetOnBoardingInitialData. The
 * module and three dependency providers are held from construction. Each get() reads repository,
 * thread executor and post-execution thread from them in that order and passes the three to the
 * module method.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls OnBoardingModule.provideGetOnBoardingInitialDataUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory implements Factory<GetOnBoardingInitialData> {
  private final OnBoardingModule module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory(
      OnBoardingModule module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetOnBoardingInitialData get() {
    // Dependencies are requested anew on each call, so they differ between results unless their
    // providers cache. If the module returns null, a NullPointerException with the message below
    // is thrown in place of the value.
    return Preconditions.checkNotNull(
        module.provideGetOnBoardingInitialDataUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as invoking the constructor directly. Nothing is validated here, so a null module or
   * provider only fails with NullPointerException once get() runs.
   */
  public static Factory<GetOnBoardingInitialData> create(
      OnBoardingModule module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
