/*
 * Builds GetFeaturedCardList use cases on demand. get() resolves the feed repository, thread
 * executor and post-execution thread providers left to right and passes the three values to the
 * module's provideGetFeaturedCardListUseCase. Only the module and the providers are retained
 * between calls, and each returned value is whatever the module builds, checked against null.
 */
package com.galvatro.feature.featuredCardList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls FeaturedCardModule.provideGetFeaturedCardListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory implements Factory<GetFeaturedCardList> {
  private final FeaturedCardModule module;

  /**
   * Each provider is queried once per get(); a provider that throws aborts the build before the
   * module method runs.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory(
      FeaturedCardModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFeaturedCardList get() {
    // checkNotNull enforces that the module never hands back null; a null result throws with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideGetFeaturedCardListUseCase(feedRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; nothing is validated or resolved here.
   */
  public static Factory<GetFeaturedCardList> create(
      FeaturedCardModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory(
        module,
        feedRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
