/*
 * Builds CancelUserSubscriptionUseCase objects for Dagger. get pulls a user repository, a thread
 * executor and a post-execution thread from their providers, passes them to the use case
 * constructor in that order, and then runs the members injector on the new object. The static
 * create method wraps the same constructor, so a factory made either way behaves the same.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CancelUserSubscriptionUseCase_Factory
    implements Factory<CancelUserSubscriptionUseCase> {
  /**
   * Applied to each built use case to fill any injected fields or methods that the constructor
   * does not set.
   */
  private final MembersInjector<CancelUserSubscriptionUseCase> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CancelUserSubscriptionUseCase_Factory(
      MembersInjector<CancelUserSubscriptionUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CancelUserSubscriptionUseCase get() {
    // Every call queries all three providers again and constructs a new use case, so this factory
    // does no caching of its own. Members injection runs only after the constructor returns, so
    // injected members are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CancelUserSubscriptionUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Takes the same four arguments in the same order as the public constructor.
   */
  public static Factory<CancelUserSubscriptionUseCase> create(
      MembersInjector<CancelUserSubscriptionUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CancelUserSubscriptionUseCase_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
