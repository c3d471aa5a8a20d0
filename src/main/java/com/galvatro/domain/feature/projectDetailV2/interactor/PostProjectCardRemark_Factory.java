/*
 * Creates PostProjectCardRemark instances for Dagger. Each get() takes a thread executor, a
 * post-execution thread and a project detail repository from the providers, builds the object with
 * them in that order, and runs the members injector on it before returning it. The factory stores
 * only providers, never a built instance.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PostProjectCardRemark_Factory implements Factory<PostProjectCardRemark> {
  /**
   * Applied inside get() after construction, so injected members are set only once the constructor
   * has finished.
   */
  private final MembersInjector<PostProjectCardRemark> postProjectCardRemarkMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProjectDetailV2Repository> repositoryProvider;

  public PostProjectCardRemark_Factory(
      MembersInjector<PostProjectCardRemark> postProjectCardRemarkMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    this.postProjectCardRemarkMembersInjector = postProjectCardRemarkMembersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostProjectCardRemark get() {
    return MembersInjectors.injectMembers(
        postProjectCardRemarkMembersInjector,
        new PostProjectCardRemark(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  /**
   * Same result as calling the public constructor: it stores the four arguments as given and
   * checks none of them for null.
   */
  public static Factory<PostProjectCardRemark> create(
      MembersInjector<PostProjectCardRemark> postProjectCardRemarkMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProjectDetailV2Repository> repositoryProvider) {
    return new PostProjectCardRemark_Factory(
        postProjectCardRemarkMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
