/*
 * Dagger factory that builds GetSubscriptionUseCase instances. get() pulls a repository, a thread
 * executor and a post-execution thread from their providers and passes them to the constructor in
 * that order. It then runs the members injector on the new object before returning it. create() is
 * a static shortcut to the constructor that takes the same four dependencies.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSubscriptionUseCase_Factory implements Factory<GetSubscriptionUseCase> {
  /**
   * Applied to each new instance after construction, so any field or method injection runs once
   * the constructor arguments are already in place.
   */
  private final MembersInjector<GetSubscriptionUseCase> getSubscriptionUseCaseMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSubscriptionUseCase_Factory(
      MembersInjector<GetSubscriptionUseCase> getSubscriptionUseCaseMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getSubscriptionUseCaseMembersInjector = getSubscriptionUseCaseMembersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSubscriptionUseCase get() {
    // Each call asks every provider again and constructs a fresh use case; nothing here caches the
    // result, so two get() calls give two distinct objects. The provider order must match the
    // constructor's parameters: repository, executor, post-execution thread.
    return MembersInjectors.injectMembers(
        getSubscriptionUseCaseMembersInjector,
        new GetSubscriptionUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static equivalent of the constructor that returns the result typed as Factory. Its argument
   * order is the same as the constructor's.
   */
  public static Factory<GetSubscriptionUseCase> create(
      MembersInjector<GetSubscriptionUseCase> getSubscriptionUseCaseMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSubscriptionUseCase_Factory(
        getSubscriptionUseCaseMembersInjector,
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
