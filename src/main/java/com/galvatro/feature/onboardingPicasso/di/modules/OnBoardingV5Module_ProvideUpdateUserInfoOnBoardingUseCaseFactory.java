/*
 * Supplies the UpdateUserInfoOnBoarding use case. It pulls an onboarding repository, a thread
 * executor and a post-execution thread from three providers and hands them to
 * OnBoardingV5Module.provideUpdateUserInfoOnBoardingUseCase. None of the providers is touched when
 * the factory is built. Each is asked for a value only inside get(), so a provider that fails does
 * so at the first request for the use case.
 */
package com.galvatro.feature.onboardingPicasso.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls OnBoardingV5Module.provideUpdateUserInfoOnBoardingUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class OnBoardingV5Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory implements Factory<UpdateUserInfoOnBoarding> {
  private final OnBoardingV5Module module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the module and providers exactly as passed; nothing is checked or resolved here.
   */
  public OnBoardingV5Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory(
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
  public UpdateUserInfoOnBoarding get() {
    // The three provider calls run left to right before the module method. If the module hands
    // back null, checkNotNull throws a NullPointerException with the message below instead of
    // letting null reach the caller.
    return Preconditions.checkNotNull(
        module.provideUpdateUserInfoOnBoardingUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor; it returns the new factory typed as
   * Factory<UpdateUserInfoOnBoarding>.
   */
  public static Factory<UpdateUserInfoOnBoarding> create(
      OnBoardingV5Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV5Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
