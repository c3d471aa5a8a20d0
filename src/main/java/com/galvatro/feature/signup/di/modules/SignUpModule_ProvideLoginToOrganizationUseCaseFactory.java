/*
 * Produces LoginToOrganization use cases by combining a LoginUserRepository, a ThreadExecutor and
 * a PostExecutionThread through the module's provides method. The constructor or create fixes the
 * module and the three providers. Each get() then draws fresh values from those providers in
 * order, invokes the module, and throws instead of returning null.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SignUpModule.provideLoginToOrganizationUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class SignUpModule_ProvideLoginToOrganizationUseCaseFactory implements Factory<LoginToOrganization> {
  private final SignUpModule module;

  /**
   * Whether get() on this provider yields a new or a shared repository is decided by the provider,
   * not by this factory.
   */
  private final Provider<LoginUserRepository> loginUserRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only assigns fields; the providers are not touched until get(), so building this factory
   * triggers no dependency creation.
   */
  public SignUpModule_ProvideLoginToOrganizationUseCaseFactory(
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
  public LoginToOrganization get() {
    // Resolves the repository, thread executor and post-execution thread in that order, one
    // provider call each. checkNotNull raises NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideLoginToOrganizationUseCase(loginUserRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; every call yields a distinct factory.
   */
  public static Factory<LoginToOrganization> create(
      SignUpModule module,
      Provider<LoginUserRepository> loginUserRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SignUpModule_ProvideLoginToOrganizationUseCaseFactory(
        module,
        loginUserRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
