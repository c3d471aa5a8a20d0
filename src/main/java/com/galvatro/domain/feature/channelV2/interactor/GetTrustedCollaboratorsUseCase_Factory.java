/*
 * Supplies GetTrustedCollaboratorsUseCase instances to Dagger. The providers are ordered
 * repository, thread executor, post-execution thread, matching that use case's constructor. get()
 * resolves each provider once per call, constructs the use case, and returns it after the members
 * injector has processed it. create() is a static wrapper around the constructor, so every get()
 * draws from the same three providers.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetTrustedCollaboratorsUseCase_Factory implements Factory<GetTrustedCollaboratorsUseCase> {
  private final MembersInjector<GetTrustedCollaboratorsUseCase> membersInjector;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Providers are held unresolved, so each get() asks them again.
   */
  public GetTrustedCollaboratorsUseCase_Factory(
      MembersInjector<GetTrustedCollaboratorsUseCase> membersInjector,
      Provider<CreateChannelV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetTrustedCollaboratorsUseCase get() {
    // Every call builds a distinct use case with its own composite of subscriptions; instances do
    // not share cancellation state.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetTrustedCollaboratorsUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetTrustedCollaboratorsUseCase> create(
      MembersInjector<GetTrustedCollaboratorsUseCase> membersInjector,
      Provider<CreateChannelV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetTrustedCollaboratorsUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
