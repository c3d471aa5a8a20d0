/*
 * Supplies GetFeedList to the feed's Dagger graph. get pulls a repository, a thread executor and a
 * post-execution thread from their providers and passes them to FeedModule's provides method,
 * whose result it returns.
 */
package com.galvatro.feature.feed.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls FeedModule.provideGetFeedListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class FeedModule_ProvideGetFeedListUseCaseFactory implements Factory<GetFeedList> {
  /**
   * The same module instance serves every get call, so any state the module holds is shared by all
   * the use cases it builds.
   */
  private final FeedModule module;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FeedModule_ProvideGetFeedListUseCaseFactory(
      FeedModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFeedList get() {
    // The three dependency providers are asked in argument order before the module method runs; a
    // null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideGetFeedListUseCase(feedRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor; it only wraps it in a static call.
   */
  public static Factory<GetFeedList> create(
      FeedModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FeedModule_ProvideGetFeedListUseCaseFactory(
        module,
        feedRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
