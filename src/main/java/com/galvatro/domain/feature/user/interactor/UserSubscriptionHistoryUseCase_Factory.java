/*
 * Builds UserSubscriptionHistoryUseCase objects on demand for Dagger. The constructor and static
 * create only store a members injector and three providers. The work happens in get(), which pulls
 * the repository, thread executor and post-execution thread from their providers, constructs the
 * use case with them in that order, and passes it through the members injector. Each get() call
 * queries the providers again and returns a new object, with no caching here.
 */
package com.galvatro.domain.feature.user.interactor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserSubscriptionHistoryUseCase_Factory
    implements Factory<UserSubscriptionHistoryUseCase> {
  private final MembersInjector<UserSubscriptionHistoryUseCase> membersInjector;

  private final Provider<com.galvatro.domain.feature.user.repository.UserRepository> userRepositoryProvider;

  private final Provider<com.galvatro.domain.executor.ThreadExecutor> threadExecutorProvider;

  private final Provider<com.galvatro.domain.executor.PostExecutionThread>
      postExecutionThreadProvider;

  public UserSubscriptionHistoryUseCase_Factory(
      MembersInjector<UserSubscriptionHistoryUseCase> membersInjector,
      Provider<com.galvatro.domain.feature.user.repository.UserRepository> userRepositoryProvider,
      Provider<com.galvatro.domain.executor.ThreadExecutor> threadExecutorProvider,
      Provider<com.galvatro.domain.executor.PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserSubscriptionHistoryUseCase get() {
    // The providers are called inside get(), not at construction, so a provider that returns
    // different objects on each call gives each new use case its own values; injectMembers returns
    // the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserSubscriptionHistoryUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<UserSubscriptionHistoryUseCase> create(
      MembersInjector<UserSubscriptionHistoryUseCase> membersInjector,
      Provider<com.galvatro.domain.feature.user.repository.UserRepository> userRepositoryProvider,
      Provider<com.galvatro.domain.executor.ThreadExecutor> threadExecutorProvider,
      Provider<com.galvatro.domain.executor.PostExecutionThread> postExecutionThreadProvider) {
    return new UserSubscriptionHistoryUseCase_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
