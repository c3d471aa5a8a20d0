/*
 * Supplies GetRecommendedUserList objects for injection by handing a user repository, a thread
 * executor and a post-execution thread to a UserModule method. The module and the three providers
 * are bound once, and every get() resolves the providers and lets the module build the result.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls UserModule.provideGetRecommendedUserListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class UserModule_ProvideGetRecommendedUserListUseCaseFactory implements Factory<GetRecommendedUserList> {
  /**
   * Owner of provideGetRecommendedUserListUseCase; get() only assembles that method's arguments.
   */
  private final UserModule module;

  /**
   * This and the next two providers are read only in get(), so constructing the factory resolves
   * no dependency.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideGetRecommendedUserListUseCaseFactory(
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
  public GetRecommendedUserList get() {
    // Arguments are evaluated left to right, so each provider is queried exactly once per call in
    // declaration order. A null result throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideGetRecommendedUserListUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but is typed as the Factory interface.
   */
  public static Factory<GetRecommendedUserList> create(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideGetRecommendedUserListUseCaseFactory(
        module,
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
