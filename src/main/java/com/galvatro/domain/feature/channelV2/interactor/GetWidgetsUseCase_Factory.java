/*
 * Supplies GetWidgetsUseCase instances to Dagger. get() takes one value from each of the thread
 * executor, post-execution thread and repository providers, in the order the constructor takes
 * them. It builds the use case and returns it after member injection. create() is a static alias
 * for the constructor, so the providers given there back every get().
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetWidgetsUseCase_Factory implements Factory<GetWidgetsUseCase> {
  private final MembersInjector<GetWidgetsUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  /**
   * The providers stay unresolved until get() runs.
   */
  public GetWidgetsUseCase_Factory(
      MembersInjector<GetWidgetsUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateChannelV2Repository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetWidgetsUseCase get() {
    // Each call returns a newly built use case; this factory keeps no instance between calls.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetWidgetsUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<GetWidgetsUseCase> create(
      MembersInjector<GetWidgetsUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateChannelV2Repository> repositoryProvider) {
    return new GetWidgetsUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
