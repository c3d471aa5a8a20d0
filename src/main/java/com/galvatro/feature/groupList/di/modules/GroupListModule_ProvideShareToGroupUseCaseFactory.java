/*
 * Supplies ShareToGroupUseCase objects by handing a group list repository, a thread executor and a
 * post-execution thread to a GroupListModule method. The module and the three providers are fixed
 * at construction. get() reads each provider and then calls the module, and create() is a static
 * route to the same constructor.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls GroupListModule.provideShareToGroupUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class GroupListModule_ProvideShareToGroupUseCaseFactory implements Factory<ShareToGroupUseCase> {
  /**
   * The module instance that does the construction. This factory only gathers the arguments and
   * returns whatever the module returns.
   */
  private final GroupListModule module;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GroupListModule_ProvideShareToGroupUseCaseFactory(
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
  public ShareToGroupUseCase get() {
    // Arguments are evaluated left to right, so the repository provider is asked first, then the
    // executor, then the post-execution thread, each once per call. A null result from the module
    // throws NullPointerException with the message below instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideShareToGroupUseCase(groupListRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareToGroupUseCase> create(
      GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GroupListModule_ProvideShareToGroupUseCaseFactory(
        module,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
