/*
 * Supplies GetUserProfileById objects for injection by passing a user repository, a thread
 * executor and a post-execution thread to a UserModule method. The module and the three providers
 * are fixed at construction, and every get() resolves the providers and delegates the build to the
 * module.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetUserProfileById;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls UserModule.provideGetUserProfileByIdUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class UserModule_ProvideGetUserProfileByIdUseCaseFactory implements Factory<GetUserProfileById> {
  /**
   * Owner of provideGetUserProfileByIdUseCase; get() only collects that method's arguments.
   */
  private final UserModule module;

  /**
   * This provider and the two below are read only inside get(), so no dependency is resolved when
   * the factory is created.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideGetUserProfileByIdUseCaseFactory(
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
  public GetUserProfileById get() {
    // Arguments are evaluated left to right: repository, then executor, then post-execution
    // thread, one query each per call. A null from the module throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideGetUserProfileByIdUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but returns the Factory interface type.
   */
  public static Factory<GetUserProfileById> create(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideGetUserProfileByIdUseCaseFactory(
        module,
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
