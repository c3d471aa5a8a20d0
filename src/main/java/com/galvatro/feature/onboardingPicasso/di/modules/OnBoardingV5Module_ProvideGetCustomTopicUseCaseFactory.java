/*
 * Builds GetCustomTopicUseCase objects for injection by handing an OnBoardingRepository, a
 * ThreadExecutor and a PostExecutionThread to the module's provider method. The constructor or
 * create() only captures the module and the three providers. get() resolves those providers and
 * rejects a null result.
 */
package com.galvatro.feature.onboardingPicasso.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls OnBoardingV5Module.provideGetCustomTopicUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class OnBoardingV5Module_ProvideGetCustomTopicUseCaseFactory implements Factory<GetCustomTopicUseCase> {
  private final OnBoardingV5Module module;

  /**
   * Read only inside get(), never at construction, so the repository binding need not be
   * resolvable when this factory is built.
   */
  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the references as given with no null checks; a null argument shows up only as a
   * NullPointerException once get() uses it.
   */
  public OnBoardingV5Module_ProvideGetCustomTopicUseCaseFactory(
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
  public GetCustomTopicUseCase get() {
    // Java evaluates the arguments left to right, so the repository is fetched first; if any
    // provider throws, the later providers and the module method are not called.
    return Preconditions.checkNotNull(
        module.provideGetCustomTopicUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor, but typed as the Factory interface, so callers depend only on
   * get().
   */
  public static Factory<GetCustomTopicUseCase> create(
      OnBoardingV5Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV5Module_ProvideGetCustomTopicUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
