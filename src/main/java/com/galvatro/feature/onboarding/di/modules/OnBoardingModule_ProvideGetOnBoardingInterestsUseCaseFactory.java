/*
 * Presents the onboarding module's interests method as a Factory of GetOnBoardingInterestsUseCase.
 * The constructor captures the module and three providers. On each get() the repository, thread
 * executor and post-execution thread are taken from them in that order and handed to the module
 * method.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls OnBoardingModule.provideGetOnBoardingInterestsUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory implements Factory<GetOnBoardingInterestsUseCase> {
  private final OnBoardingModule module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory(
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
  public GetOnBoardingInterestsUseCase get() {
    // Every call asks the providers again, so results share dependencies only when those providers
    // cache. A null from the module is not passed on; it becomes a NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(
        module.provideGetOnBoardingInterestsUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Identical in effect to the constructor. No null checks happen here, so a missing module or
   * provider surfaces as a NullPointerException on the first get().
   */
  public static Factory<GetOnBoardingInterestsUseCase> create(
      OnBoardingModule module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
