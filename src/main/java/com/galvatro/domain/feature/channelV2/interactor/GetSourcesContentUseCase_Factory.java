/*
 * Supplies GetSourcesContentUseCase instances to Dagger. Its providers are ordered repository,
 * thread executor, post-execution thread to match that constructor, which takes the repository
 * first, unlike most sibling factories. get() pulls one value from each provider, constructs the
 * use case, and applies the members injector before returning it. create() is a static shortcut
 * for the constructor.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSourcesContentUseCase_Factory implements Factory<GetSourcesContentUseCase> {
  private final MembersInjector<GetSourcesContentUseCase> membersInjector;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps providers rather than resolved values, so each get() asks them again.
   */
  public GetSourcesContentUseCase_Factory(
      MembersInjector<GetSourcesContentUseCase> membersInjector,
      Provider<CreateChannelV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSourcesContentUseCase get() {
    // Each call yields a separate instance; this factory holds no reference to earlier ones.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetSourcesContentUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetSourcesContentUseCase> create(
      MembersInjector<GetSourcesContentUseCase> membersInjector,
      Provider<CreateChannelV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSourcesContentUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
