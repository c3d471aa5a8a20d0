/*
 * Builds GetCuratorsUseCase objects for Dagger. get() reads one value from each provider, passes
 * them to the constructor with the repository first, then the executor, then the post-execution
 * thread, and applies the members injector to the new object. No instance is cached, so every
 * get() returns a fresh use case with its own empty composite. create only wraps the constructor.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCuratorsUseCase_Factory implements Factory<GetCuratorsUseCase> {
  /**
   * Runs field or method injection on each use case after it is constructed.
   */
  private final MembersInjector<GetCuratorsUseCase> getCuratorsUseCaseMembersInjector;

  private final Provider<CreateChannelV2Repository> channelV2RepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCuratorsUseCase_Factory(
      MembersInjector<GetCuratorsUseCase> getCuratorsUseCaseMembersInjector,
      Provider<CreateChannelV2Repository> channelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getCuratorsUseCaseMembersInjector = getCuratorsUseCaseMembersInjector;
    this.channelV2RepositoryProvider = channelV2RepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCuratorsUseCase get() {
    // The provider order must match the use case constructor: repository, executor, post-execution
    // thread.
    return MembersInjectors.injectMembers(
        getCuratorsUseCaseMembersInjector,
        new GetCuratorsUseCase(
            channelV2RepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Returns a new factory holding the providers; none is called until get() runs.
   */
  public static Factory<GetCuratorsUseCase> create(
      MembersInjector<GetCuratorsUseCase> getCuratorsUseCaseMembersInjector,
      Provider<CreateChannelV2Repository> channelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCuratorsUseCase_Factory(
        getCuratorsUseCaseMembersInjector,
        channelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
