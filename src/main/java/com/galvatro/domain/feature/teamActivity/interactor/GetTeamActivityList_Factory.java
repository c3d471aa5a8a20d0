/*
 * Builds GetTeamActivityList instances for Dagger. get pulls a repository, thread executor and
 * post-execution thread from their providers, passes them to the constructor, then runs the
 * members injector on the new object before returning it. create is a static shortcut to the
 * constructor. Each get call constructs a new use case, because the factory keeps no instance of
 * its own.
 */
package com.galvatro.domain.feature.teamActivity.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetTeamActivityList_Factory implements Factory<GetTeamActivityList> {
  /**
   * Applied after construction, so any field or method injection on GetTeamActivityList runs
   * against a fully constructed object.
   */
  private final MembersInjector<GetTeamActivityList> getTeamActivityListMembersInjector;

  private final Provider<TeamActivityRepository> teamActivityRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetTeamActivityList_Factory(
      MembersInjector<GetTeamActivityList> getTeamActivityListMembersInjector,
      Provider<TeamActivityRepository> teamActivityRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getTeamActivityListMembersInjector = getTeamActivityListMembersInjector;
    this.teamActivityRepositoryProvider = teamActivityRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetTeamActivityList get() {
    // The providers are queried on every call, so whether dependencies are shared or fresh is
    // decided by the providers, not here.
    return MembersInjectors.injectMembers(
        getTeamActivityListMembersInjector,
        new GetTeamActivityList(
            teamActivityRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetTeamActivityList> create(
      MembersInjector<GetTeamActivityList> getTeamActivityListMembersInjector,
      Provider<TeamActivityRepository> teamActivityRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetTeamActivityList_Factory(
        getTeamActivityListMembersInjector,
        teamActivityRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
