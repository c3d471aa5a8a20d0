/*
 * Builds SkillAssessmentUseCase objects for dependency injection by passing a UserRepository, a
 * ThreadExecutor and a PostExecutionThread to UserModule.provideSkillAssessmentUseCase. The module
 * and the providers are set once in the constructor. On each get() the three providers are queried
 * and the module is called again, and the result is null-checked before it is returned. create()
 * is a static shorthand for the constructor, and the proxy method calls the module with ready-made
 * arguments.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.SkillAssessmentUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideSkillAssessmentUseCaseFactory implements Factory<SkillAssessmentUseCase> {
  private final UserModule module;

  /**
   * Supplies the UserRepository, the first argument of the module method.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public UserModule_ProvideSkillAssessmentUseCaseFactory(UserModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
  }

  @Override
  public SkillAssessmentUseCase get() {
    // The repository is fetched first, then the executor, then the post-execution thread. A null
    // use case triggers a NullPointerException carrying the given message.
    return Preconditions.checkNotNull(
        module.provideSkillAssessmentUseCase(userRepositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SkillAssessmentUseCase> create(UserModule module,
      Provider<UserRepository> userRepositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new UserModule_ProvideSkillAssessmentUseCaseFactory(module, userRepositoryProvider, executorProvider, threadProvider);
  }

  /** Proxies {@link UserModule#provideSkillAssessmentUseCase} */
  public static SkillAssessmentUseCase proxyProvideSkillAssessmentUseCase(UserModule instance,
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Direct call with no provider lookup and no null check.
    return instance.provideSkillAssessmentUseCase(userRepository, threadExecutor, postExecutionThread);
  }
}
