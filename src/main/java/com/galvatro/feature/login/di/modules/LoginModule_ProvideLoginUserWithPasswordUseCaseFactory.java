/*
 * Supplies LoginUserWithPassword objects by calling
 * LoginModule.provideLoginUserWithPasswordUseCase with a repository, a thread executor and a
 * post-execution thread, each taken from its provider. The providers are stored at construction
 * and read lazily inside get(). create() offers the same construction as a static method.
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginUserWithPasswordUseCaseFactory
    implements Factory<LoginUserWithPassword> {

  /**
   * The module that holds the provide method; this factory adds no state beyond it and the three
   * providers.
   */
  private final LoginModule module;

  private final Provider<LoginUserRepository> loginUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoginModule_ProvideLoginUserWithPasswordUseCaseFactory(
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
  public LoginUserWithPassword get() {
    // Each invocation fetches fresh values from the three providers and calls the module again.
    // Whether the returned object is shared depends on the module and the providers' scoping. A
    // null return is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLoginUserWithPasswordUseCase(
            loginUserRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginUserWithPassword> create(
      LoginModule module,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoginModule_ProvideLoginUserWithPasswordUseCaseFactory(
        module, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
