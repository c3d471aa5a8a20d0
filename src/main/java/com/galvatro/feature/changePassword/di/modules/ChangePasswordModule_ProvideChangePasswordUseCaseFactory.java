/*
 * Supplies ChangePasswordUseCase by passing the module's provideChangePasswordUseCase a user
 * repository, a thread executor and a post-execution thread, each read from its provider when get
 * runs. Nothing is cached in this class; DaggerChangePasswordComponent wraps it in DoubleCheck so
 * the component builds the use case once.
 */
package com.galvatro.feature.changePassword.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.ChangePasswordUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordModule_ProvideChangePasswordUseCaseFactory
    implements Factory<ChangePasswordUseCase> {
  private final ChangePasswordModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the module and providers as given; no provider is read until get.
   */
  public ChangePasswordModule_ProvideChangePasswordUseCaseFactory(
      ChangePasswordModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Reads the repository, executor and post-execution thread in that order and hands them to the
   * module. A null result throws NullPointerException with the message below instead of reaching
   * the caller.
   */
  @Override
  public ChangePasswordUseCase get() {
    return Preconditions.checkNotNull(
        module.provideChangePasswordUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that initialize in DaggerChangePasswordComponent calls with its three
   * parent-backed providers.
   */
  public static Factory<ChangePasswordUseCase> create(
      ChangePasswordModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChangePasswordModule_ProvideChangePasswordUseCaseFactory(
        module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
