/*
 * Supplies SignUpEmailAuthenticateToken use cases to injection by passing a SignUpUserRepository,
 * a ThreadExecutor and a PostExecutionThread into the module's provides method. The module and its
 * three providers are set once, via create or the constructor. On each get() the factory resolves
 * the providers in parameter order, calls the module with their values and refuses a null result
 * by throwing.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SignUpModule.provideSignUpEmailAuthenticateTokenUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory implements Factory<SignUpEmailAuthenticateToken> {
  private final SignUpModule module;

  /**
   * This provider is queried once per get(), so a provider that builds fresh objects gives each
   * use case its own repository.
   */
  private final Provider<SignUpUserRepository> signUpUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Captures the arguments without checking or resolving them; errors from a null argument appear
   * only when get() runs.
   */
  public SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory(
      SignUpModule module,
      Provider<SignUpUserRepository> signUpUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.signUpUserRepositoryProvider = signUpUserRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SignUpEmailAuthenticateToken get() {
    // The three provider values are obtained in argument order before the module is invoked. If it
    // returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSignUpEmailAuthenticateTokenUseCase(signUpUserRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wrapper around the constructor, exposing the result through the Factory interface.
   */
  public static Factory<SignUpEmailAuthenticateToken> create(
      SignUpModule module,
      Provider<SignUpUserRepository> signUpUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory(
        module,
        signUpUserRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
