/*
 * Supplies LaunchDarklyUseCase by calling the module's provides method. It passes a repository, a
 * thread executor and a post-execution thread, each taken from its provider at call time.
 */
package com.galvatro.feature.launchDarkly.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls LaunchDarklyModule.provideLaunchDarklyUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory implements Factory<LaunchDarklyUseCase> {
  /**
   * The module object itself is kept because provideLaunchDarklyUseCase is called on it as an
   * instance method.
   */
  private final LaunchDarklyModule module;

  private final Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory(
      LaunchDarklyModule module,
      Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.launchDarklyRepositoryProvider = launchDarklyRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LaunchDarklyUseCase get() {
    // A null result from the module becomes a NullPointerException carrying this message, so it
    // fails here and not in a caller.
    return Preconditions.checkNotNull(
        module.provideLaunchDarklyUseCase(launchDarklyRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor, with identical arguments.
   */
  public static Factory<LaunchDarklyUseCase> create(
      LaunchDarklyModule module,
      Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory(
        module,
        launchDarklyRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
