/*
 * Supplies GetUserProfileAdditionalInfoUseCase instances to Dagger. It pulls an
 * OnBoardingRepository, a ThreadExecutor and a PostExecutionThread from their providers and passes
 * them to UserModule's provider method. The module and the three providers are fixed at
 * construction. Each get() asks every provider again and calls the module anew, so this class
 * keeps no built use case of its own. create() is the static entry point for wiring, and the proxy
 * method reaches the same module method with arguments the caller already holds.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideGetUserProfileAdditionalInfoUseCaseFactory implements Factory<GetUserProfileAdditionalInfoUseCase> {
  /**
   * Module whose provideGetUserProfileAdditionalInfoUseCase builds the object; get() reads it and
   * it is never reassigned.
   */
  private final UserModule module;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public UserModule_ProvideGetUserProfileAdditionalInfoUseCaseFactory(UserModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetUserProfileAdditionalInfoUseCase get() {
    // Providers are read left to right (repository, executor, post-execution thread), matching the
    // module method's parameters. A null result throws NullPointerException with this message
    // instead of entering the graph.
    return Preconditions.checkNotNull(
        module.provideGetUserProfileAdditionalInfoUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetUserProfileAdditionalInfoUseCase> create(UserModule module,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new UserModule_ProvideGetUserProfileAdditionalInfoUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link UserModule#provideGetUserProfileAdditionalInfoUseCase} */
  public static GetUserProfileAdditionalInfoUseCase proxyProvideGetUserProfileAdditionalInfoUseCase(
      UserModule instance, OnBoardingRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Unlike get(), this passes the arguments straight through and does no null check on the
    // result.
    return instance.provideGetUserProfileAdditionalInfoUseCase(repository, threadExecutor, postExecutionThread);
  }
}
