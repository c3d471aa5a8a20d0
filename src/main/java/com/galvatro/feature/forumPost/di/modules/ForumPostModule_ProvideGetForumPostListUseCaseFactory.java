/*
 * Adapts ForumPostModule's GetForumPostList method to the Provider interface. On each get() it
 * fetches the repository, thread executor and post-execution thread from their providers, calls
 * the module with them and checks that the use case returned is non-null. The providers decide
 * whether those inputs are fresh or shared.
 */
package com.galvatro.feature.forumPost.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ForumPostModule.provideGetForumPostListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ForumPostModule_ProvideGetForumPostListUseCaseFactory implements Factory<GetForumPostList> {
  /**
   * Receives every provideGetForumPostListUseCase call, so one module instance serves all get()
   * requests.
   */
  private final ForumPostModule module;

  /**
   * These are held as providers and resolved only inside get(); creating the factory touches none
   * of them.
   */
  private final Provider<ForumPostRepository> forumPostRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ForumPostModule_ProvideGetForumPostListUseCaseFactory(
      ForumPostModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetForumPostList get() {
    // The providers are called in argument order: repository first, post-execution thread last. If
    // the module returns null, the check throws NullPointerException with the message below
    // instead of handing null onward.
    return Preconditions.checkNotNull(
        module.provideGetForumPostListUseCase(forumPostRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; callers receive it through the Factory interface.
   */
  public static Factory<GetForumPostList> create(
      ForumPostModule module,
      Provider<ForumPostRepository> forumPostRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ForumPostModule_ProvideGetForumPostListUseCaseFactory(
        module,
        forumPostRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
