/*
 * Produces UserLearningHoursUseCase objects for Dagger from a UserRepository, a ThreadExecutor and
 * a PostExecutionThread. The three providers and the UserModule are captured in the constructor.
 * Each get() reads every provider once more and delegates to provideUserLearningHoursUseCase, then
 * refuses a null result. create() builds the factory from the same four inputs, and the proxy
 * method calls the module with arguments supplied directly.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.UserLearningHoursUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserLearningHoursUseCaseFactory implements Factory<UserLearningHoursUseCase> {
  private final UserModule module;

  /**
   * Yields the UserRepository that the module receives as its first parameter.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public UserModule_ProvideUserLearningHoursUseCaseFactory(UserModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public UserLearningHoursUseCase get() {
    // Evaluation runs repository, executor, then thread, the same order as the module method. A
    // null return throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideUserLearningHoursUseCase(userRepositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserLearningHoursUseCase> create(UserModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserModule_ProvideUserLearningHoursUseCaseFactory(module, userRepositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link UserModule#provideUserLearningHoursUseCase} */
  public static UserLearningHoursUseCase proxyProvideUserLearningHoursUseCase(UserModule instance,
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Bypasses the providers and the null check and hands back the module's return value.
    return instance.provideUserLearningHoursUseCase(userRepository, threadExecutor, postExecutionThread);
  }
}
