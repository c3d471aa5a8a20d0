/*
 * Builds CreateWidgetsUseCase objects for Dagger. Each get() takes one value from each of the
 * three providers, constructs a new use case and runs the members injector over it before
 * returning it. Nothing is cached here, so every get() yields a distinct instance unless the
 * providers or an outer scope do otherwise. The static create method is a shortcut to the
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

public final class CreateWidgetsUseCase_Factory implements Factory<CreateWidgetsUseCase> {
  /**
   * Applies field or method injection to each use case after it has been constructed.
   */
  private final MembersInjector<CreateWidgetsUseCase> createWidgetsUseCaseMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Supplies the repository, which is passed last to the use case constructor.
   */
  private final Provider<CreateChannelV2Repository> channelV2RepositoryProvider;

  public CreateWidgetsUseCase_Factory(
      MembersInjector<CreateWidgetsUseCase> createWidgetsUseCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateChannelV2Repository> channelV2RepositoryProvider) {
    this.createWidgetsUseCaseMembersInjector = createWidgetsUseCaseMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.channelV2RepositoryProvider = channelV2RepositoryProvider;
  }

  @Override
  public CreateWidgetsUseCase get() {
    // Arguments are passed as executor, post-execution thread, repository, unlike the other use
    // case factories, which pass the repository first; this order must match the
    // CreateWidgetsUseCase constructor, since a mismatch fails to compile only if the types
    // differ.
    return MembersInjectors.injectMembers(
        createWidgetsUseCaseMembersInjector,
        new CreateWidgetsUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            channelV2RepositoryProvider.get()));
  }

  /**
   * Returns a new factory wrapping the given providers; the providers are not called until get()
   * runs.
   */
  public static Factory<CreateWidgetsUseCase> create(
      MembersInjector<CreateWidgetsUseCase> createWidgetsUseCaseMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateChannelV2Repository> channelV2RepositoryProvider) {
    return new CreateWidgetsUseCase_Factory(
        createWidgetsUseCaseMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        channelV2RepositoryProvider);
  }
}
