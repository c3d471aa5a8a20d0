/*
 * Provides GetCardSubscriptionUseCase objects to Dagger. get asks the three providers for a user
 * repository, a thread executor and a post-execution thread, builds the use case from them in that
 * order, and then hands it to the members injector. create returns an equivalent factory from the
 * same four arguments.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCardSubscriptionUseCase_Factory
    implements Factory<GetCardSubscriptionUseCase> {
  /**
   * Fills injected members on each use case after construction.
   */
  private final MembersInjector<GetCardSubscriptionUseCase> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCardSubscriptionUseCase_Factory(
      MembersInjector<GetCardSubscriptionUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCardSubscriptionUseCase get() {
    // A new use case is constructed on every call, and each provider is queried again each time.
    // Injection of members follows construction, so those members are unset inside the
    // constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetCardSubscriptionUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point whose arguments line up one to one with the public constructor.
   */
  public static Factory<GetCardSubscriptionUseCase> create(
      MembersInjector<GetCardSubscriptionUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCardSubscriptionUseCase_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
