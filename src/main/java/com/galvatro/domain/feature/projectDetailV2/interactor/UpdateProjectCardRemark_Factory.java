/*
 * Produces UpdateProjectCardRemark objects for Dagger. A call to get() asks each provider for its
 * value, in the order executor, post-execution thread, project detail repository, and builds the
 * object with those values. It then runs member injection and returns the result. The factory
 * keeps no state beyond the four final references set in its constructor.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateProjectCardRemark_Factory implements Factory<UpdateProjectCardRemark> {
  /**
   * Used only in get(), after the constructor call, so injected members arrive after construction.
   */
  private final MembersInjector<UpdateProjectCardRemark> updateProjectCardRemarkMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Comes last in both the field list and the constructor call, matching UpdateProjectCardRemark's
   * parameter order.
   */
  private final Provider<ProjectDetailV2Repository> repositoryProvider;

  public UpdateProjectCardRemark_Factory(
      MembersInjector<UpdateProjectCardRemark> updateProjectCardRemarkMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    this.updateProjectCardRemarkMembersInjector = updateProjectCardRemarkMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateProjectCardRemark get() {
    return MembersInjectors.injectMembers(
        updateProjectCardRemarkMembersInjector,
        new UpdateProjectCardRemark(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  /**
   * Equivalent to the public constructor but returns the Factory interface. No argument is checked
   * or wrapped.
   */
  public static Factory<UpdateProjectCardRemark> create(
      MembersInjector<UpdateProjectCardRemark> updateProjectCardRemarkMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    return new UpdateProjectCardRemark_Factory(
        updateProjectCardRemarkMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
