/*
 * Supplies a GetAccessToken to Dagger each time get() is called. It passes a UserRepository, a
 * ThreadExecutor and a PostExecutionThread, each taken from its own Provider at that moment, to
 * ApplicationModule.provideGetAccessTokenUseCase. Nothing is cached here, so every get() runs the
 * module method again, and the providers decide whether the values they return are shared.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetAccessTokenUseCaseFactory implements Factory<GetAccessToken> {
  private final ApplicationModule applicationModule;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideGetAccessTokenUseCaseFactory(
      ApplicationModule applicationModule,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.applicationModule = applicationModule;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAccessToken get() {
    // Java evaluates arguments left to right, so the providers are queried in order: repository,
    // executor, post-execution thread. If the module method returns null, the call throws
    // NullPointerException with this message instead of injecting null.
    return Preconditions.checkNotNull(
        applicationModule.provideGetAccessTokenUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the same effect as the constructor but returns the Factory interface type; null arguments
   * are accepted here and fail only when get() runs.
   */
  public static Factory<GetAccessToken> create(
      ApplicationModule applicationModule,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ApplicationModule_ProvideGetAccessTokenUseCaseFactory(
        applicationModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
