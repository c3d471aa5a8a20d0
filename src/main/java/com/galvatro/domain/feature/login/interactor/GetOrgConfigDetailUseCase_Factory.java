/*
 * Builds GetOrgConfigDetailUseCase instances for dependency injection through the Dagger Factory
 * interface. Each get() pulls a ThreadExecutor, a PostExecutionThread and a LoginUserRepository
 * from their providers and passes them to the constructor in that order. It then runs the members
 * injector on the new object before returning it. The factory stores only providers, so every
 * get() constructs a fresh use case. The static create() method just wraps the constructor.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetOrgConfigDetailUseCase_Factory implements Factory<GetOrgConfigDetailUseCase> {
  private final MembersInjector<GetOrgConfigDetailUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<LoginUserRepository> loginUserRepositoryProvider;

  public GetOrgConfigDetailUseCase_Factory(
      MembersInjector<GetOrgConfigDetailUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoginUserRepository> loginUserRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.loginUserRepositoryProvider = loginUserRepositoryProvider;
  }

  @Override
  public GetOrgConfigDetailUseCase get() {
    // Member injection runs after construction, so any field set by the injector is still unset
    // while the constructor body executes.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetOrgConfigDetailUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            loginUserRepositoryProvider.get()));
  }

  /**
   * Takes the same four arguments as the constructor and returns the factory typed as Factory, so
   * callers depend only on the interface.
   */
  public static Factory<GetOrgConfigDetailUseCase> create(
      MembersInjector<GetOrgConfigDetailUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<LoginUserRepository> loginUserRepositoryProvider) {
    return new GetOrgConfigDetailUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        loginUserRepositoryProvider);
  }
}
