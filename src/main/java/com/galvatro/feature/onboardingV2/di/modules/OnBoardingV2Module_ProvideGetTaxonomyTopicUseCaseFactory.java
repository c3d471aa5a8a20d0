/*
 * Delivers GetTaxonomyTopicUseCase objects from OnBoardingV2Module. On every get(), an
 * OnBoardingRepository, a ThreadExecutor and a PostExecutionThread are taken from the stored
 * providers and passed, in that order, to the module's provides method. Its return value is
 * accepted only if it is non-null. Apart from the references set in the constructor, the factory
 * holds no state.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls OnBoardingV2Module.provideGetTaxonomyTopicUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class OnBoardingV2Module_ProvideGetTaxonomyTopicUseCaseFactory implements Factory<GetTaxonomyTopicUseCase> {
  /**
   * Dereferenced directly in get(), so it has to be set to a real module before any call.
   */
  private final OnBoardingV2Module module;

  /**
   * Fetched first on every get(), before the executor and post-execution-thread providers.
   */
  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideGetTaxonomyTopicUseCaseFactory(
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
   * Because Java evaluates arguments left to right, an exception from the repository provider
   * means neither the executor provider nor the module is ever reached. When the module returns
   * null, checkNotNull throws a NullPointerException with the message below rather than returning
   * it.
   */
  @Override
  public GetTaxonomyTopicUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetTaxonomyTopicUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory without calling any provider, exactly as the public constructor does.
   */
  public static Factory<GetTaxonomyTopicUseCase> create(
      OnBoardingV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideGetTaxonomyTopicUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
