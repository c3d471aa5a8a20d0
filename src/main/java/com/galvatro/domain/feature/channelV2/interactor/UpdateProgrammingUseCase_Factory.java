/*
 * Supplies UpdateProgrammingUseCase instances to Dagger. get() resolves the thread executor,
 * post-execution thread and repository providers, in the order the use case constructor takes
 * them. It then runs the members injector on the new use case and returns it. create() is a static
 * wrapper over the constructor, so one factory reuses the same providers for every get(). Because
 * the providers are asked again on each call, whatever they return at that moment is what the new
 * use case receives.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateProgrammingUseCase_Factory implements Factory<UpdateProgrammingUseCase> {
  private final MembersInjector<UpdateProgrammingUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  /**
   * Keeps all four collaborators unresolved; the members injector is applied on every get() call.
   */
  public UpdateProgrammingUseCase_Factory(
      MembersInjector<UpdateProgrammingUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.createChannelV2RepositoryProvider = createChannelV2RepositoryProvider;
  }

  @Override
  public UpdateProgrammingUseCase get() {
    // Builds a new use case per call; this factory stores no instance, so repeated calls do not
    // share state.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UpdateProgrammingUseCase(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            createChannelV2RepositoryProvider.get()));
  }

  public static Factory<UpdateProgrammingUseCase> create(
      MembersInjector<UpdateProgrammingUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider) {
    return new UpdateProgrammingUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        createChannelV2RepositoryProvider);
  }
}
