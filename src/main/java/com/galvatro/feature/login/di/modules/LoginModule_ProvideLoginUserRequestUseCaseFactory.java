/*
 * Supplies LoginUser objects by handing a repository, a thread executor and a post-execution
 * thread to LoginModule.provideLoginUserRequestUseCase. Construction only stores the module and
 * the providers. The dependencies are fetched when get() is called, and create() is a static
 * equivalent of the constructor.
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginUser;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginUserRequestUseCaseFactory implements Factory<LoginUser> {

  /**
   * The module whose provide method builds the LoginUser; the factory only supplies its arguments.
   */
  private final LoginModule module;

  private final Provider<LoginUserRepository> loginUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoginModule_ProvideLoginUserRequestUseCaseFactory(
      LoginModule module,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.loginUserRepositoryProvider = loginUserRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoginUser get() {
    // The providers are queried on every call from left to right: repository, executor, then
    // post-execution thread. A null from the module ends in a NullPointerException with the
    // message below instead of being returned.
    return Preconditions.checkNotNull(
        module.provideLoginUserRequestUseCase(
            loginUserRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginUser> create(
      LoginModule module,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoginModule_ProvideLoginUserRequestUseCaseFactory(
        module, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
