/*
 * Turns UserProfileV2Module's provideGetSearchTopicsUseCase method into a Dagger Factory for
 * GetSearchTopics. The constructor only stores the module and three providers. Each get() pulls a
 * repository, a thread executor and a post-execution thread from those providers and passes them
 * to the module method. Nothing is cached here, so every get() calls the module again.
 */
package com.galvatro.feature.userProfileV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileV2Module_ProvideGetSearchTopicsUseCaseFactory implements Factory<GetSearchTopics> {
  private final UserProfileV2Module module;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserProfileV2Module_ProvideGetSearchTopicsUseCaseFactory(UserProfileV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Static entry point a component uses; it only forwards to the constructor and returns the
   * object typed as Factory<GetSearchTopics>.
   */
  public static Factory<GetSearchTopics> create(UserProfileV2Module module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserProfileV2Module_ProvideGetSearchTopicsUseCaseFactory(module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  @Override
  public GetSearchTopics get() {
    // The providers are called in argument order (repository, executor, post-execution thread);
    // because the @Provides method is not @Nullable, a null result makes checkNotNull throw
    // NullPointerException with this message instead of passing null on.
    return Preconditions.checkNotNull(module.provideGetSearchTopicsUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
