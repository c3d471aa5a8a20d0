/*
 * Supplies a ContentAnalyticsUseCase by calling the module's provideContentAnalyticsUseCase with
 * three dependencies taken from their providers. The constructor or create() captures the module
 * and the providers. Each get() then pulls a repository, a thread executor and a post-execution
 * thread, passes them in that order, and refuses a null result.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideContentAnalyticsUseCaseFactory
    implements Factory<ContentAnalyticsUseCase> {
  /**
   * The module's provide method does the actual construction. It is called on every get(), and
   * this class caches nothing.
   */
  private final ApplicationModule module;

  private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the arguments as given. A null provider is not caught here and shows up as a
   * NullPointerException on the first get().
   */
  public ApplicationModule_ProvideContentAnalyticsUseCaseFactory(
      ApplicationModule module,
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
    // Java evaluates the three get() calls left to right, so if one provider throws, the later
    // ones and the module method are not reached.
    return Preconditions.checkNotNull(
        module.provideContentAnalyticsUseCase(
            detailedCardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the same wiring typed as Factory.
   */
  public static Factory<ContentAnalyticsUseCase> create(
      ApplicationModule module,
      Provider<DetailedCardRepository> detailedCardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ApplicationModule_ProvideContentAnalyticsUseCaseFactory(
        module,
        detailedCardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
