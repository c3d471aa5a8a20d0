/*
 * Supplies SendMagicLinkToLogin objects by passing a repository, a thread executor and a
 * post-execution thread from their providers to LoginModule.provideSendMagicLinkToLoginUseCase.
 * Nothing is resolved when the factory is built; all work happens in get(). create() is a static
 * alternative to the constructor.
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory
    implements Factory<SendMagicLinkToLogin> {

  /**
   * The module whose provide method performs the construction; the three provider fields below
   * feed its arguments.
   */
  private final LoginModule module;

  private final Provider<LoginUserRepository> loginUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory(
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
  public SendMagicLinkToLogin get() {
    // Dependencies are pulled from the providers in argument order on each call, and the module
    // method runs every time. If the module returns null, checkNotNull throws a
    // NullPointerException with the message below, so a null never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideSendMagicLinkToLoginUseCase(
            loginUserRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendMagicLinkToLogin> create(
      LoginModule module,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory(
        module, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
