/*
 * Supplies GetTuningTopicsUseCase instances to Dagger. get() resolves the thread executor,
 * post-execution thread and repository providers, in that constructor order. It creates the use
 * case and returns it after the members injector has run on it. create() just calls the
 * constructor, so the providers given there serve every later get().
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetTuningTopicsUseCase_Factory implements Factory<GetTuningTopicsUseCase> {
  private final MembersInjector<GetTuningTopicsUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  /**
   * Stores providers only; their values are fetched lazily inside get().
   */
  public GetTuningTopicsUseCase_Factory(
      MembersInjector<GetTuningTopicsUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateChannelV2Repository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTuningTopicsUseCase get() {
    // No caching here: two get() calls return two separate use cases.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetTuningTopicsUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<GetTuningTopicsUseCase> create(
      MembersInjector<GetTuningTopicsUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateChannelV2Repository> repositoryProvider) {
    return new GetTuningTopicsUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
