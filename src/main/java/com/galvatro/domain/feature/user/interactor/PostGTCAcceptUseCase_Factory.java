/*
 * Dagger factory that creates PostGTCAcceptUseCase instances from three providers and a members
 * injector. Unlike GetSubscriptionUseCase_Factory, it holds and passes its providers in the order
 * thread executor, post-execution thread, repository, which matches PostGTCAcceptUseCase's
 * constructor. get() builds a new instance from them and runs members injection on it before
 * returning it.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PostGTCAcceptUseCase_Factory implements Factory<PostGTCAcceptUseCase> {
  /**
   * Receives each freshly constructed use case, so any members injection happens after the
   * constructor.
   */
  private final MembersInjector<PostGTCAcceptUseCase> postGTCAcceptUseCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PostGTCAcceptUseCase_Factory(
      MembersInjector<PostGTCAcceptUseCase> postGTCAcceptUseCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.postGTCAcceptUseCaseMembersInjector = postGTCAcceptUseCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PostGTCAcceptUseCase get() {
    // The providers are read again on each call, so every instance gets whatever they supply at
    // that moment. The three arguments have distinct types, so putting them in the wrong order
    // would fail to compile.
    return MembersInjectors.injectMembers(
        postGTCAcceptUseCaseMembersInjector,
        new PostGTCAcceptUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            userRepositoryProvider.get()));
  }

  /**
   * Static entry point that returns the factory typed as Factory. Its argument order is the same
   * as the constructor's: executor, post-execution thread, repository.
   */
  public static Factory<PostGTCAcceptUseCase> create(
      MembersInjector<PostGTCAcceptUseCase> postGTCAcceptUseCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PostGTCAcceptUseCase_Factory(
        postGTCAcceptUseCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
