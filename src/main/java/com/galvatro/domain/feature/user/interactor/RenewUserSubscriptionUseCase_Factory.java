/*
 * Dagger factory for RenewUserSubscriptionUseCase. It stores a members injector plus providers for
 * the repository, the thread executor and the post-execution thread. Each get() reads those
 * providers, calls the use case constructor with the repository first, and then runs members
 * injection on the new object. create() wraps the constructor for callers that want the Factory
 * interface.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RenewUserSubscriptionUseCase_Factory
    implements Factory<RenewUserSubscriptionUseCase> {
  /**
   * Receives every freshly constructed use case. Any injection it performs comes after the
   * constructor arguments are set.
   */
  private final MembersInjector<RenewUserSubscriptionUseCase> renewUserSubscriptionUseCaseMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RenewUserSubscriptionUseCase_Factory(
      MembersInjector<RenewUserSubscriptionUseCase> renewUserSubscriptionUseCaseMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.renewUserSubscriptionUseCaseMembersInjector =
        renewUserSubscriptionUseCaseMembersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RenewUserSubscriptionUseCase get() {
    // No instance is cached: two get() calls give two separate use cases, each with whatever state
    // its own constructor sets up. The providers are queried anew on each call.
    return MembersInjectors.injectMembers(
        renewUserSubscriptionUseCaseMembersInjector,
        new RenewUserSubscriptionUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Same four dependencies, in the same order as the constructor, returned behind the Factory
   * type.
   */
  public static Factory<RenewUserSubscriptionUseCase> create(
      MembersInjector<RenewUserSubscriptionUseCase> renewUserSubscriptionUseCaseMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RenewUserSubscriptionUseCase_Factory(
        renewUserSubscriptionUseCaseMembersInjector,
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
