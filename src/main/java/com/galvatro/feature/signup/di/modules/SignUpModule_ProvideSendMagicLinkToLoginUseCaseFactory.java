/*
 * Creates SendMagicLinkToLogin use cases for injection from a LoginUserRepository, a
 * ThreadExecutor and a PostExecutionThread. The module and three providers are captured once
 * through create or the constructor. Each get() asks every provider for a value, passes them to
 * the module's provides method, and throws when that method yields null rather than passing it on.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SignUpModule.provideSendMagicLinkToLoginUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory implements Factory<SendMagicLinkToLogin> {
  /**
   * Every get() delegates to this one module object, so its state is shared across all calls.
   */
  private final SignUpModule module;

  private final Provider<LoginUserRepository> loginUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * References are stored as given with no null checks; a null module or provider fails with
   * NullPointerException at the first get().
   */
  public SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory(
      SignUpModule module,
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
    // The repository provider is called first, then the thread executor, then the post-execution
    // thread, once each per call. A null module result makes checkNotNull throw
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSendMagicLinkToLoginUseCase(loginUserRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards straight to the constructor; repeated calls return separate factories.
   */
  public static Factory<SendMagicLinkToLogin> create(
      SignUpModule module,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory(
        module,
        loginUserRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
