/*
 * Supplies GetAccessFromJoinUrl objects for injection by passing a SignUpUserRepository, a
 * ThreadExecutor and a PostExecutionThread to the module's provides method. The module and the
 * three providers are bound once, through create or the constructor, and each get() then resolves
 * the providers, calls the module and rejects a null result.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SignUpModule.provideGetAccessFromJoinUrlUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory implements Factory<GetAccessFromJoinUrl> {
  /**
   * The same module instance serves every get() call, so any state it holds is shared by all of
   * them.
   */
  private final SignUpModule module;

  private final Provider<SignUpUserRepository> signUpUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores references only; nothing is resolved or null-checked here, so a null provider or module
   * first fails as a NullPointerException inside get().
   */
  public SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory(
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
  public GetAccessFromJoinUrl get() {
    // Arguments resolve left to right, calling get() once on each provider: repository, then
    // thread executor, then post-execution thread. checkNotNull throws NullPointerException with
    // the message below when the module returns null.
    return Preconditions.checkNotNull(
        module.provideGetAccessFromJoinUrlUseCase(signUpUserRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Behaves the same as the constructor; each call builds a separate factory object.
   */
  public static Factory<GetAccessFromJoinUrl> create(
      SignUpModule module,
      Provider<SignUpUserRepository> signUpUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory(
        module,
        signUpUserRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
