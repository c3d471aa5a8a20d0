/*
 * Hands out GetGroupCardListUseCase objects built by GroupListModule.provideGroupCardList from a
 * GroupListRepository, a ThreadExecutor and a PostExecutionThread. The module and the providers
 * for those three inputs are stored once. Each get() resolves the inputs and then calls the
 * module. The result passes a null check before it is returned.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls GroupListModule.provideGroupCardList on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class GroupListModule_ProvideGroupCardListFactory implements Factory<GetGroupCardListUseCase> {
  private final GroupListModule module;

  /**
   * Queried first in each get(); a provider that creates a new repository per call yields a new
   * repository per use case.
   */
  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GroupListModule_ProvideGroupCardListFactory(
      GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetGroupCardListUseCase get() {
    // Any exception from a provider or from provideGroupCardList propagates out of get(); a null
    // result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGroupCardList(groupListRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a fresh factory typed as Factory, exactly as the constructor would.
   */
  public static Factory<GetGroupCardListUseCase> create(
      GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GroupListModule_ProvideGroupCardListFactory(
        module,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
