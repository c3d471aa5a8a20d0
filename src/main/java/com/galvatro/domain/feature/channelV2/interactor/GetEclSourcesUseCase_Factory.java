/*
 * Builds GetEclSourcesUseCase objects for Dagger. Each get() takes one value from each of the
 * three providers, constructs a new use case with the repository first, then the executor, then
 * the post-execution thread, and runs the members injector over it. Nothing is cached here, so
 * every get() yields a distinct instance. The static create method is a shortcut to the
 * constructor.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetEclSourcesUseCase_Factory implements Factory<GetEclSourcesUseCase> {
  /**
   * Applies field or method injection to each new use case after its constructor runs.
   */
  private final MembersInjector<GetEclSourcesUseCase> getEclSourcesUseCaseMembersInjector;

  private final Provider<CreateChannelV2Repository> channelV2RepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetEclSourcesUseCase_Factory(
      MembersInjector<GetEclSourcesUseCase> getEclSourcesUseCaseMembersInjector,
      Provider<CreateChannelV2Repository> channelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getEclSourcesUseCaseMembersInjector = getEclSourcesUseCaseMembersInjector;
    this.channelV2RepositoryProvider = channelV2RepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetEclSourcesUseCase get() {
    // Providers are read in the order the constructor expects: repository, executor,
    // post-execution thread. Changing that constructor's parameters requires the same change here.
    return MembersInjectors.injectMembers(
        getEclSourcesUseCaseMembersInjector,
        new GetEclSourcesUseCase(
            channelV2RepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Wraps the given providers in a new factory; they are not called until get() runs.
   */
  public static Factory<GetEclSourcesUseCase> create(
      MembersInjector<GetEclSourcesUseCase> getEclSourcesUseCaseMembersInjector,
      Provider<CreateChannelV2Repository> channelV2RepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetEclSourcesUseCase_Factory(
        getEclSourcesUseCaseMembersInjector,
        channelV2RepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
