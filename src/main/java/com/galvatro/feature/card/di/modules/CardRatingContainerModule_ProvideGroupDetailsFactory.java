/*
 * Dagger factory that builds a GetGroupDetailsUseCase by delegating to
 * CardRatingContainerModule.provideGroupDetails. Either the constructor or the static create
 * method captures the module and three providers. Each get() then pulls the group list repository,
 * the thread executor and the post-execution thread from those providers, in that order, and hands
 * them to the module.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardRatingContainerModule_ProvideGroupDetailsFactory
    implements Factory<GetGroupDetailsUseCase> {
  private final CardRatingContainerModule module;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CardRatingContainerModule_ProvideGroupDetailsFactory(
      CardRatingContainerModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetGroupDetailsUseCase get() {
    // Nothing is cached here, so every get() asks the providers and the module again. A null from
    // provideGroupDetails is turned into a NullPointerException carrying the message below instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideGroupDetails(
            groupListRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor but returns the factory typed as
   * Factory<GetGroupDetailsUseCase>.
   */
  public static Factory<GetGroupDetailsUseCase> create(
      CardRatingContainerModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CardRatingContainerModule_ProvideGroupDetailsFactory(
        module, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
