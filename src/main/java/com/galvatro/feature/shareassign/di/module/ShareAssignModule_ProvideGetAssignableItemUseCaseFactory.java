/*
 * Supplies GetAssignableItemUseCase instances by passing a group list repository, a thread
 * executor and a post-execution thread, each taken from its own Provider, to the module's provider
 * method. The static create method does the same as the constructor.
 */
package com.galvatro.feature.shareassign.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ShareAssignModule.provideGetAssignableItemUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ShareAssignModule_ProvideGetAssignableItemUseCaseFactory implements Factory<GetAssignableItemUseCase> {
  /**
   * The module whose provideGetAssignableItemUseCase builds each result.
   */
  private final ShareAssignModule module;

  /**
   * Providers are stored, not resolved, so each get() asks them again; whether the same repository
   * comes back depends on how those providers are scoped.
   */
  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ShareAssignModule_ProvideGetAssignableItemUseCaseFactory(
      ShareAssignModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAssignableItemUseCase get() {
    // The three providers are queried left to right before the module is called; a null result
    // from the module throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideGetAssignableItemUseCase(groupListRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor, taking the same arguments in the same order.
   */
  public static Factory<GetAssignableItemUseCase> create(
      ShareAssignModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ShareAssignModule_ProvideGetAssignableItemUseCaseFactory(
        module,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
