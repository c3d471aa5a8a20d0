/*
 * Produces CreateForumPost use cases from a module method fed by three providers. get() pulls a
 * repository, a thread executor and a post-execution thread, then hands them to
 * provideCreateForumPostUseCase in that order.
 */
package com.galvatro.feature.createForumPost.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CreateForumPostModule.provideCreateForumPostUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CreateForumPostModule_ProvideCreateForumPostUseCaseFactory implements Factory<CreateForumPost> {
  /**
   * The module whose method is called; in the component it is either the builder's instance or a
   * default one.
   */
  private final CreateForumPostModule module;

  private final Provider<ForumPostRepository> forumPostRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CreateForumPostModule_ProvideCreateForumPostUseCaseFactory(
      CreateForumPostModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Each call invokes all three providers before the module method, so their caching rules apply
   * on every call. A null from the module throws NullPointerException with the message below.
   */
  @Override
  public CreateForumPost get() {
    return Preconditions.checkNotNull(
        module.provideCreateForumPostUseCase(forumPostRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, used when wiring the component; it does not check its
   * arguments for null.
   */
  public static Factory<CreateForumPost> create(
      CreateForumPostModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CreateForumPostModule_ProvideCreateForumPostUseCaseFactory(
        module,
        forumPostRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
