/*
 * Supplies ChangeGroupUserRoleUseCase objects for dependency injection. get builds a new use case
 * from the current values of its repository, thread executor and post-execution thread providers,
 * then lets the members injector fill any injected members before returning it. The static create
 * method just calls the constructor with the same four arguments.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangeGroupUserRoleUseCase_Factory implements Factory<ChangeGroupUserRoleUseCase> {
  private final MembersInjector<ChangeGroupUserRoleUseCase> membersInjector;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChangeGroupUserRoleUseCase_Factory(
      MembersInjector<ChangeGroupUserRoleUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Only stores the providers; none of them is queried until get runs.
    this.membersInjector = membersInjector;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ChangeGroupUserRoleUseCase get() {  
    // Each get call yields a fresh use case with its own empty composite subscription, so
    // cancelling one instance does not touch subscriptions held by another.
    return MembersInjectors.injectMembers(membersInjector, new ChangeGroupUserRoleUseCase(groupListRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<ChangeGroupUserRoleUseCase> create(
      MembersInjector<ChangeGroupUserRoleUseCase> membersInjector,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new ChangeGroupUserRoleUseCase_Factory(membersInjector, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
