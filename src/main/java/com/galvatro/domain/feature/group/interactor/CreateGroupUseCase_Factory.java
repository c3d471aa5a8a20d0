/*
 * Builds CreateGroupUseCase objects for dependency injection. Each call to get takes a thread
 * executor, a post-execution thread and a group repository from their providers, passes them to
 * the use case constructor, then runs the members injector on the new object before returning it.
 * The static create method only wraps the four arguments in a new factory.
 */
package com.galvatro.domain.feature.group.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateGroupUseCase_Factory implements Factory<CreateGroupUseCase> {
  private final MembersInjector<CreateGroupUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  public CreateGroupUseCase_Factory(
      MembersInjector<CreateGroupUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GroupRepository> groupRepositoryProvider) {  
    // The constructor only stores the providers; none is asked for a value until get is called.
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  @Override
  public CreateGroupUseCase get() {  
    // Every get call constructs a new use case and asks each provider again, so this factory
    // shares no instance between calls unless a provider itself returns a shared object.
    return MembersInjectors.injectMembers(membersInjector, new CreateGroupUseCase(
        threadExecutorProvider.get(), postExecutionThreadProvider.get(), groupRepositoryProvider.get()));
  }

  public static Factory<CreateGroupUseCase> create(
      MembersInjector<CreateGroupUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<GroupRepository> groupRepositoryProvider) {  
    return new CreateGroupUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, groupRepositoryProvider);
  }
}
