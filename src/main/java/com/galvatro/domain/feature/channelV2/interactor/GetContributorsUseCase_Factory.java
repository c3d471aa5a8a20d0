/*
 * Builds GetContributorsUseCase objects for Dagger. get() reads one value from each provider,
 * constructs a new use case with the repository first, then the executor, then the post-execution
 * thread, and applies the members injector before returning it. Each call creates a new instance,
 * because nothing is cached here. create only forwards its arguments to the constructor.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetContributorsUseCase_Factory implements Factory<GetContributorsUseCase> {
  /**
   * Performs any field or method injection on each use case after construction.
   */
  private final MembersInjector<GetContributorsUseCase> getContributorsUseCaseMembersInjector;

  private final Provider<CreateChannelV2Repository> channelV2RepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetContributorsUseCase_Factory(
      MembersInjector<GetContributorsUseCase> getContributorsUseCaseMembersInjector,
      Provider<CreateChannelV2Repository> channelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getContributorsUseCaseMembersInjector = getContributorsUseCaseMembersInjector;
    this.channelV2RepositoryProvider = channelV2RepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetContributorsUseCase get() {
    // Provider values are read in constructor order: repository, executor, then post-execution
    // thread, matching the use case's injected constructor.
    return MembersInjectors.injectMembers(
        getContributorsUseCaseMembersInjector,
        new GetContributorsUseCase(
            channelV2RepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Wraps the providers in a new factory without calling them; they run only when get() is
   * invoked.
   */
  public static Factory<GetContributorsUseCase> create(
      MembersInjector<GetContributorsUseCase> getContributorsUseCaseMembersInjector,
      Provider<CreateChannelV2Repository> channelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetContributorsUseCase_Factory(
        getContributorsUseCaseMembersInjector,
        channelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
