/*
 * Produces UpdateProfileInfo objects from a UserRepository, a ThreadExecutor and a
 * PostExecutionThread by way of OnBoardingV2Module's provides method. All three inputs are fetched
 * from providers on every get(). The module's return value is accepted only when it is non-null.
 * The factory stores nothing beyond its final constructor arguments.
 */
package com.galvatro.feature.onboardingV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls OnBoardingV2Module.provideUpdateProfileInfoUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory implements Factory<UpdateProfileInfo> {
  /**
   * get() calls its provides method directly, so a null module fails at the first get() rather
   * than here.
   */
  private final OnBoardingV2Module module;

  /**
   * Supplies the UserRepository passed to the module first; it is asked again on each get().
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory(
      OnBoardingV2Module module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The providers are queried in argument order and the module runs only after all three succeed.
   * An exception from any of them skips the module call. A null result is turned into a
   * NullPointerException using the message below.
   */
  @Override
  public UpdateProfileInfo get() {
    return Preconditions.checkNotNull(
        module.provideUpdateProfileInfoUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the same effect as the public constructor and makes no provider calls.
   */
  public static Factory<UpdateProfileInfo> create(
      OnBoardingV2Module module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory(
        module,
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
