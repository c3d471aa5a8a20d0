/*
 * Supplies GetSearchTopics by fetching the onboarding repository and both executors on each get()
 * and passing them to the module method. In the component, the onboarding repository provider it
 * holds is shared with four other bindings. Its own output is cached by the DoubleCheck wrapper
 * around it.
 */
package com.galvatro.feature.editProfile.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls EditProfileModule.provideGetSearchTopicsUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class EditProfileModule_ProvideGetSearchTopicsUseCaseFactory implements Factory<GetSearchTopics> {
  private final EditProfileModule module;

  /**
   * An uncached parent-backed provider in the component, so each get() here asks the parent anew.
   */
  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * No argument is checked. A null provider fails only when get() first dereferences it.
   */
  public EditProfileModule_ProvideGetSearchTopicsUseCaseFactory(
      EditProfileModule module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The arguments are evaluated left to right, so the repository is fetched before the two
   * executors. If the module returns null, NullPointerException is thrown with the message below.
   */
  @Override
  public GetSearchTopics get() {
    return Preconditions.checkNotNull(
        module.provideGetSearchTopicsUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; this is what the component uses when wiring topic search.
   */
  public static Factory<GetSearchTopics> create(
      EditProfileModule module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EditProfileModule_ProvideGetSearchTopicsUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
