/*
 * Exposes CreateGroupModule.provideEditGroupModule as a Provider. Each get() fetches the
 * repository and both executors from the stored providers, passes them to the module, and checks
 * that the module did not return null.
 */
package com.galvatro.feature.createGroup.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CreateGroupModule.provideEditGroupModule on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CreateGroupModule_ProvideEditGroupModuleFactory implements Factory<EditGroupUseCase> {
  /**
   * Receives the component's CreateGroupModule, the same instance the create and post-channel
   * factories get.
   */
  private final CreateGroupModule module;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Plain field assignment with no validation; a missing provider surfaces only when get()
   * dereferences it.
   */
  public CreateGroupModule_ProvideEditGroupModuleFactory(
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
   * The inputs are requested in declaration order, so the repository is fetched before either
   * executor. A null edit use case from the module raises a NullPointerException.
   */
  @Override
  public EditGroupUseCase get() {
    return Preconditions.checkNotNull(
        module.provideEditGroupModule(groupRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, used when the component builds its cached edit
   * provider.
   */
  public static Factory<EditGroupUseCase> create(
      CreateGroupModule module,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateGroupModule_ProvideEditGroupModuleFactory(
        module,
        groupRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
