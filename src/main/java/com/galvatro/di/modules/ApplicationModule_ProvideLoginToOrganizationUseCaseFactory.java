/*
 * Builds a LoginToOrganization for each get() call. It passes a LoginUserRepository, a
 * ThreadExecutor and a PostExecutionThread, each taken from its Provider at that moment, to
 * ApplicationModule.provideLoginToOrganizationUseCase. The module and providers are stored once,
 * in final fields, and no result is cached. Whether repeated calls share dependencies is decided
 * by how those providers are bound.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoginToOrganizationUseCaseFactory implements Factory<LoginToOrganization> {
  private final ApplicationModule applicationModule;

  private final Provider<LoginUserRepository> loginUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideLoginToOrganizationUseCaseFactory(
      ApplicationModule applicationModule,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.applicationModule = applicationModule;
    this.loginUserRepositoryProvider = loginUserRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoginToOrganization get() {
    // The providers are called left to right before the module method runs. A null result becomes
    // a NullPointerException with this message instead of an injected null.
    return Preconditions.checkNotNull(
        applicationModule.provideLoginToOrganizationUseCase(
            loginUserRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginToOrganization> create(
      ApplicationModule applicationModule,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Equivalent to the constructor; null arguments are stored as given and only fail once get()
    // dereferences them.
    return new ApplicationModule_ProvideLoginToOrganizationUseCaseFactory(
        applicationModule,
        loginUserRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
