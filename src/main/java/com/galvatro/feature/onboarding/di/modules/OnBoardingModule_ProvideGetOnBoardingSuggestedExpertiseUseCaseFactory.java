/*
 * Produces GetOnBoardingSuggestedExpertise by reading an OnBoardingRepository, a ThreadExecutor
 * and a PostExecutionThread from their providers and handing them to the module's provide method.
 * Creating the factory only records these references. Each get() repeats the provider reads and
 * the module call, then refuses a null result.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls OnBoardingModule.provideGetOnBoardingSuggestedExpertiseUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory implements Factory<GetOnBoardingSuggestedExpertise> {
  /**
   * Used by every get() with no null check, so a null module fails at the first get().
   */
  private final OnBoardingModule module;

  /**
   * Read again on each get(). Sharing a repository across use cases relies entirely on the
   * provider's own behaviour.
   */
  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Assigns the arguments as given. Nothing here validates them or calls any provider.
   */
  public OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory(
      OnBoardingModule module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The three provider reads run in argument order, left to right, before the module is invoked.
   * An exception from one of them skips the module call. A null return from the module becomes a
   * NullPointerException carrying the message below.
   */
  @Override
  public GetOnBoardingSuggestedExpertise get() {
    return Preconditions.checkNotNull(
        module.provideGetOnBoardingSuggestedExpertiseUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor that returns the instance as a Factory.
   */
  public static Factory<GetOnBoardingSuggestedExpertise> create(
      OnBoardingModule module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
