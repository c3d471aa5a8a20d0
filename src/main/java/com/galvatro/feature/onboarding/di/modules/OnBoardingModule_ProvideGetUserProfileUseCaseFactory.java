/*
 * Builds GetUserProfile from a UserRepository, a thread executor and a post-execution thread. It
 * reads all three from providers and passes them to the module's provide method. Unlike its
 * siblings, it depends on the user domain's repository rather than the onboarding one. Each get()
 * repeats the work and rejects a null result.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls OnBoardingModule.provideGetUserProfileUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class OnBoardingModule_ProvideGetUserProfileUseCaseFactory implements Factory<GetUserProfile> {
  /**
   * get() calls this directly, so a null module fails on the first get().
   */
  private final OnBoardingModule module;

  /**
   * Read anew on each get(). The provider decides whether the UserRepository is shared.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Assignment only. No argument is checked or used here.
   */
  public OnBoardingModule_ProvideGetUserProfileUseCaseFactory(
      OnBoardingModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The user repository is requested first, then the thread executor, then the post-execution
   * thread, because arguments are evaluated left to right. A throw from any of them skips the
   * module. A null use case produces a NullPointerException with the message below.
   */
  @Override
  public GetUserProfile get() {
    return Preconditions.checkNotNull(
        module.provideGetUserProfileUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returned through the Factory interface.
   */
  public static Factory<GetUserProfile> create(
      OnBoardingModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingModule_ProvideGetUserProfileUseCaseFactory(
        module,
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
