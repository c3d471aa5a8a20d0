/*
 * Wraps CreateGroupModule.providePostChannelModule as a Provider. get() gathers a GroupRepository
 * and the two executors from their providers, passes them to the module method, and turns a null
 * return into a NullPointerException.
 */
package com.galvatro.feature.createGroup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CreateGroupModule.providePostChannelModule on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CreateGroupModule_ProvidePostChannelModuleFactory implements Factory<PostChannelUseCase> {
  /**
   * Module instance consulted on every get(); the component passes in the one held by its builder.
   */
  private final CreateGroupModule module;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps its arguments as given. A null provider is not caught here and fails at the first get().
   */
  public CreateGroupModule_ProvidePostChannelModuleFactory(
      CreateGroupModule module,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the repository provider is called first. Each
   * upstream provider decides whether its value is new or cached.
   */
  @Override
  public PostChannelUseCase get() {
    return Preconditions.checkNotNull(
        module.providePostChannelModule(groupRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor. The component wraps the returned factory in DoubleCheck so the
   * post-channel use case is built once.
   */
  public static Factory<PostChannelUseCase> create(
      CreateGroupModule module,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateGroupModule_ProvidePostChannelModuleFactory(
        module,
        groupRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
