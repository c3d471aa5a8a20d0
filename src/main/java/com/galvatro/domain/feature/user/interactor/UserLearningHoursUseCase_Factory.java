/*
 * Supplies UserLearningHoursUseCase instances through Dagger's Factory interface. It keeps
 * providers for the repository, thread executor and post-execution thread. Each get() asks all
 * three for a value, passes them to the constructor in that order, then runs the members injector
 * on the new object before returning it. Nothing is cached, so every get() yields a fresh use
 * case, and create is a static shortcut to the constructor.
 */
package com.galvatro.domain.feature.user.interactor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserLearningHoursUseCase_Factory
    implements Factory<UserLearningHoursUseCase> {
  private final MembersInjector<UserLearningHoursUseCase> membersInjector;

  private final Provider<com.galvatro.domain.feature.user.repository.UserRepository> userRepositoryProvider;

  private final Provider<com.galvatro.domain.executor.ThreadExecutor> threadExecutorProvider;

  private final Provider<com.galvatro.domain.executor.PostExecutionThread> postExecutionThreadProvider;

  public UserLearningHoursUseCase_Factory(
      MembersInjector<UserLearningHoursUseCase> membersInjector,
      Provider<com.galvatro.domain.feature.user.repository.UserRepository> userRepositoryProvider,
      Provider<com.galvatro.domain.executor.ThreadExecutor> threadExecutorProvider,
      Provider<com.galvatro.domain.executor.PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserLearningHoursUseCase get() {
    // MembersInjectors.injectMembers applies any field or method injection to the instance and
    // returns that same instance, so the caller gets a fully injected object.
    return MembersInjectors.injectMembers(
        membersInjector, new UserLearningHoursUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<UserLearningHoursUseCase> create(
      MembersInjector<UserLearningHoursUseCase> membersInjector,
      Provider<com.galvatro.domain.feature.user.repository.UserRepository> userRepositoryProvider,
      Provider<com.galvatro.domain.executor.ThreadExecutor> threadExecutorProvider,
      Provider<com.galvatro.domain.executor.PostExecutionThread> postExecutionThreadProvider) {
    return new UserLearningHoursUseCase_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
