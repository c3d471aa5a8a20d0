/*
 * Makes GetGroupDetailsUseCase objects by delegating to GroupListModule.provideGroupDetails with a
 * GroupListRepository, a ThreadExecutor and a PostExecutionThread. The constructor records the
 * module and one provider per input without resolving any of them. Every get() resolves all three,
 * builds the use case through the module, and fails on null instead of returning it.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls GroupListModule.provideGroupDetails on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class GroupListModule_ProvideGroupDetailsFactory implements Factory<GetGroupDetailsUseCase> {
  /**
   * Shared by every get(); provideGroupDetails runs on this one instance each time.
   */
  private final GroupListModule module;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GroupListModule_ProvideGroupDetailsFactory(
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
  public GetGroupDetailsUseCase get() {
    // Inputs are fetched left to right before provideGroupDetails is entered; a null from it
    // throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideGroupDetails(groupListRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that wraps the constructor and returns the Factory interface type.
   */
  public static Factory<GetGroupDetailsUseCase> create(
      GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GroupListModule_ProvideGroupDetailsFactory(
        module,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
