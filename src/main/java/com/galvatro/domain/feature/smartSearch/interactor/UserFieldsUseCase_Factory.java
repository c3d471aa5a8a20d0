/*
 * Creates UserFieldsUseCase objects for the injection graph from three providers and a members
 * injector. The constructor and the static create method only store these four references. All
 * work happens in get(), which builds a fresh instance on every request and never reuses an
 * earlier one.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserFieldsUseCase_Factory implements Factory<UserFieldsUseCase> {
  private final MembersInjector<UserFieldsUseCase> membersInjector;

  private final Provider<SmartSearchRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserFieldsUseCase_Factory(
      MembersInjector<UserFieldsUseCase> membersInjector,
      Provider<SmartSearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserFieldsUseCase get() {
    // Builds the use case with the repository, thread executor and post-execution thread in that
    // constructor order. The members injector then fills any injectable fields or methods, and
    // injectMembers returns the same object it was given.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserFieldsUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<UserFieldsUseCase> create(
      MembersInjector<UserFieldsUseCase> membersInjector,
      Provider<SmartSearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserFieldsUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
