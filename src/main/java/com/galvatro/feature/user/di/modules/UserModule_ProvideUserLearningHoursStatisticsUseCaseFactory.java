/*
 * Hands out UserLearningHoursStatisticsUseCase instances to Dagger. It calls UserModule with a
 * UserRepository, a ThreadExecutor and a PostExecutionThread drawn from its providers. The
 * providers and module are stored at construction and never changed. Every get() pulls fresh
 * values from all three providers and invokes the module again, rejecting a null return. create()
 * offers the same construction statically, and the proxy lets a caller that already has the three
 * objects reach the module method without any providers.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.UserLearningHoursStatisticsUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserLearningHoursStatisticsUseCaseFactory implements Factory<UserLearningHoursStatisticsUseCase> {
  private final UserModule module;

  /**
   * Provider for the repository passed first to provideUserLearningHoursStatisticsUseCase.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public UserModule_ProvideUserLearningHoursStatisticsUseCaseFactory(UserModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public UserLearningHoursStatisticsUseCase get() {
    // Providers are consulted on each call, not cached here. The order (repository, executor,
    // thread) must match the module method's parameters, and a null result becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserLearningHoursStatisticsUseCase(userRepositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserLearningHoursStatisticsUseCase> create(UserModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserModule_ProvideUserLearningHoursStatisticsUseCaseFactory(module, userRepositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link UserModule#provideUserLearningHoursStatisticsUseCase} */
  public static UserLearningHoursStatisticsUseCase proxyProvideUserLearningHoursStatisticsUseCase(
      UserModule instance, UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns the module's result as is; no null check is applied on this path.
    return instance.provideUserLearningHoursStatisticsUseCase(userRepository, threadExecutor, postExecutionThread);
  }
}
