/*
 * Dagger factory that produces GetUserProfileById objects. The constructor stores a members
 * injector and three providers. get() fetches the repository, thread executor and post-execution
 * thread from those providers, constructs the use case and passes it through the members injector,
 * returning the injected object. create() offers the same construction as a static method.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUserProfileById_Factory implements Factory<GetUserProfileById> {
  /**
   * Runs on each new instance only after its constructor has finished, so any injected members are
   * set on a fully built object.
   */
  private final MembersInjector<GetUserProfileById> getUserProfileByIdMembersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUserProfileById_Factory(
      MembersInjector<GetUserProfileById> getUserProfileByIdMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getUserProfileByIdMembersInjector = getUserProfileByIdMembersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUserProfileById get() {
    // get() makes a new GetUserProfileById each time, with its own empty composite. Calling
    // unsubscribe on one instance therefore never touches requests started through another.
    return MembersInjectors.injectMembers(
        getUserProfileByIdMembersInjector,
        new GetUserProfileById(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static route to the constructor that returns the result as a Factory. It takes its arguments
   * in the same order as the constructor.
   */
  public static Factory<GetUserProfileById> create(
      MembersInjector<GetUserProfileById> getUserProfileByIdMembersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetUserProfileById_Factory(
        getUserProfileByIdMembersInjector,
        userRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
