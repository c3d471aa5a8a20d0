/*
 * Hands out OnBoardingPwcRecordsUseCase objects by passing an OnBoardingRepository, a
 * ThreadExecutor and a PostExecutionThread to the module method
 * provideGetOnBoardingPwcRecordsUseCase. The type built differs in name from the module method
 * that builds it. Providers are stored at construction and resolved only when get() runs, which
 * also enforces a non-null result.
 */
package com.galvatro.feature.onboardingPicasso.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls OnBoardingV5Module.provideGetOnBoardingPwcRecordsUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class OnBoardingV5Module_ProvideGetOnBoardingPwcRecordsUseCaseFactory implements Factory<OnBoardingPwcRecordsUseCase> {
  private final OnBoardingV5Module module;

  /**
   * Not read by the constructor; each get() asks it for a repository before anything else.
   */
  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores references only; a null here is not detected until get() dereferences it.
   */
  public OnBoardingV5Module_ProvideGetOnBoardingPwcRecordsUseCaseFactory(
      OnBoardingV5Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public OnBoardingPwcRecordsUseCase get() {
    // The three provider calls run left to right before the module method is entered. If the
    // module returns null, checkNotNull throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetOnBoardingPwcRecordsUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Allocates a new factory each time it is called and returns it typed as Factory.
   */
  public static Factory<OnBoardingPwcRecordsUseCase> create(
      OnBoardingV5Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV5Module_ProvideGetOnBoardingPwcRecordsUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
