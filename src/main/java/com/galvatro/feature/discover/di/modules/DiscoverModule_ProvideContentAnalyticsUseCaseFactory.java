/*
 * Supplies ContentAnalyticsUseCase to the dependency graph by delegating to DiscoverModule. Each
 * get() pulls a repository, a thread executor and a post-execution thread from the three
 * providers, in argument order, and hands them to provideContentAnalyticsUseCase. The module
 * object is the one passed in at creation and is reused for every call.
 */
package com.galvatro.feature.discover.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls DiscoverModule.provideContentAnalyticsUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class DiscoverModule_ProvideContentAnalyticsUseCaseFactory implements Factory<ContentAnalyticsUseCase> {
  private final DiscoverModule module;

  /**
   * Asked on every get(), so whether builds share one repository depends on this provider's own
   * scope.
   */
  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DiscoverModule_ProvideContentAnalyticsUseCaseFactory(
      DiscoverModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ContentAnalyticsUseCase get() {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so a null never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideContentAnalyticsUseCase(detailedCardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but is typed as Factory so callers need not name this class.
   */
  public static Factory<ContentAnalyticsUseCase> create(
      DiscoverModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DiscoverModule_ProvideContentAnalyticsUseCaseFactory(
        module,
        detailedCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
