/*
 * Supplies GetTaxonomyTreeUseCase instances to Dagger. get() draws one value each from the thread
 * executor, post-execution thread and repository providers, in the order the use case constructor
 * expects. It builds the use case from them and then passes it through the members injector, which
 * returns the object. Because create() only calls the constructor, one factory instance reuses the
 * same providers for every request.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetTaxonomyTreeUseCase_Factory implements Factory<GetTaxonomyTreeUseCase> {
  private final MembersInjector<GetTaxonomyTreeUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public GetTaxonomyTreeUseCase_Factory(
      MembersInjector<GetTaxonomyTreeUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateChannelV2Repository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTaxonomyTreeUseCase get() {
    // A new use case per call, with any field or method injection applied by the members injector
    // after construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetTaxonomyTreeUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<GetTaxonomyTreeUseCase> create(
      MembersInjector<GetTaxonomyTreeUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CreateChannelV2Repository> repositoryProvider) {
    return new GetTaxonomyTreeUseCase_Factory(
        membersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
