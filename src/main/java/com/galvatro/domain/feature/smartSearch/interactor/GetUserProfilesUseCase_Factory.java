/*
 * Supplies GetUserProfilesUseCase objects on request from an injection graph. The factory keeps a
 * members injector and three providers, for the repository, the thread executor and the
 * post-execution thread. get() pulls one value from each provider and passes them to the use case
 * constructor. It then hands the new object through the members injector, which returns it with
 * its injectable members filled.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUserProfilesUseCase_Factory implements Factory<GetUserProfilesUseCase> {
  private final MembersInjector<GetUserProfilesUseCase> membersInjector;

  private final Provider<SmartSearchRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUserProfilesUseCase_Factory(
      MembersInjector<GetUserProfilesUseCase> membersInjector,
      Provider<SmartSearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUserProfilesUseCase get() {
    // A new use case is created on every call, so two get() calls yield distinct objects unless
    // the caller keeps one.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetUserProfilesUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<GetUserProfilesUseCase> create(
      MembersInjector<GetUserProfilesUseCase> membersInjector,
      Provider<SmartSearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Equivalent to the public constructor; it only wraps the same four arguments.
    return new GetUserProfilesUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
