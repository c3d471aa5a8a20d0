/*
 * Adapts ForumPostDetailModule's GetPostCommentList method to the Provider interface. Each get()
 * fetches a forum post repository, a thread executor and a post-execution thread from their
 * providers, calls the module with them and refuses a null use case. In
 * DaggerForumPostDetailComponent this factory is wrapped in DoubleCheck, so there the module
 * method runs only once per component.
 */
package com.galvatro.feature.forumPostDetail.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ForumPostDetailModule.provideGetPostCommentListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ForumPostDetailModule_ProvideGetPostCommentListUseCaseFactory implements Factory<GetPostCommentList> {
  /**
   * Module whose provideGetPostCommentListUseCase handles every get().
   */
  private final ForumPostDetailModule module;

  /**
   * Stored unresolved; none of the three dependency providers is called until get().
   */
  private final Provider<ForumPostRepository> forumPostRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumPostDetailModule_ProvideGetPostCommentListUseCaseFactory(
      ForumPostDetailModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPostCommentList get() {
    // The providers run left to right: repository, thread executor, post-execution thread. A null
    // use case from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetPostCommentListUseCase(forumPostRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, exposed as the Factory interface for callers such as
   * DaggerForumPostDetailComponent.
   */
  public static Factory<GetPostCommentList> create(
      ForumPostDetailModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumPostDetailModule_ProvideGetPostCommentListUseCaseFactory(
        module,
        forumPostRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
