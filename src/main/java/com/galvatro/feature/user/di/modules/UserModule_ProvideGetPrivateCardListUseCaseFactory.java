/*
 * Supplies GetPrivateCardUseCase objects for injection by handing a user repository, a thread
 * executor and a post-execution thread to a UserModule method. The module and the three providers
 * are bound once, and each get() resolves the providers and lets the module construct the object.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls UserModule.provideGetPrivateCardListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class UserModule_ProvideGetPrivateCardListUseCaseFactory implements Factory<GetPrivateCardUseCase> {
  /**
   * Owner of provideGetPrivateCardListUseCase; get() only gathers that method's arguments.
   */
  private final UserModule module;

  /**
   * This and the next two providers are read only in get(), so building the factory resolves no
   * dependency.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideGetPrivateCardListUseCaseFactory(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPrivateCardUseCase get() {
    // Arguments are evaluated left to right, so each provider is queried once per call in
    // declaration order. A null result throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideGetPrivateCardListUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but returns the Factory interface type.
   */
  public static Factory<GetPrivateCardUseCase> create(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideGetPrivateCardListUseCaseFactory(
        module,
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
