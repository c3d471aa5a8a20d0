/*
 * Creates SearchPinCodeUseCase objects through OnBoardingV2Module. get() obtains an
 * OnBoardingRepository, a ThreadExecutor and a PostExecutionThread from the stored providers,
 * hands them to the module's provides method and returns the result only if it is non-null. The
 * factory's state is limited to the four final references given to its constructor.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls OnBoardingV2Module.provideSearchPinCodeUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class OnBoardingV2Module_ProvideSearchPinCodeUseCaseFactory implements Factory<SearchPinCodeUseCase> {
  /**
   * The module is called directly in get() and is not checked for null anywhere in this class.
   */
  private final OnBoardingV2Module module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Fetched last of the three providers, just before the module call, on every get().
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideSearchPinCodeUseCaseFactory(
      OnBoardingV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Java's left-to-right argument evaluation fixes the order: repository, executor, post-execution
   * thread, then the module. An exception from an earlier provider prevents the later calls. A
   * null result makes checkNotNull throw a NullPointerException with the message below.
   */
  @Override
  public SearchPinCodeUseCase get() {
    return Preconditions.checkNotNull(
        module.provideSearchPinCodeUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor; it makes no provider calls, so creating the factory is cheap.
   */
  public static Factory<SearchPinCodeUseCase> create(
      OnBoardingV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideSearchPinCodeUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
