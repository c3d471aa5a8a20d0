/*
 * Supplies LoginToOrganization objects to the Dagger graph. It takes a LoginUserRepository, a
 * ThreadExecutor and a PostExecutionThread from their providers and passes them to
 * LoginModule.provideLoginToOrganizationUseCase. The dependencies are read only when get() runs,
 * not at construction. create() is a static shortcut that builds the same factory.
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginToOrganizationUseCaseFactory implements Factory<LoginToOrganization> {

  /**
   * The module instance whose provide method does the construction; apart from it, the factory
   * holds only the three providers.
   */
  private final LoginModule module;

  private final Provider<LoginUserRepository> loginUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoginModule_ProvideLoginToOrganizationUseCaseFactory(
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
  public LoginToOrganization get() {
    // Each call asks all three providers again, in argument order, and invokes the module method
    // anew. A null result is rejected with a NullPointerException carrying the message below, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNull(
        module.provideLoginToOrganizationUseCase(
            loginUserRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginToOrganization> create(
      LoginModule module,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoginModule_ProvideLoginToOrganizationUseCaseFactory(
        module, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
