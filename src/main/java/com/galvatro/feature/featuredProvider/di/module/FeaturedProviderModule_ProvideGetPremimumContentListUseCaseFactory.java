/*
 * Supplies a GetPremimumContentList to Dagger's object graph. It takes a CourseRepository, a
 * ThreadExecutor and a PostExecutionThread from their providers and passes them to
 * FeaturedProviderModule's provideGetPremimumContentListUseCase. Construction only stores the
 * module and the three providers. Nothing is resolved until get() runs, and each get() call asks
 * all three providers again and calls the module method again.
 */
package com.galvatro.feature.featuredProvider.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory
    implements Factory<GetPremimumContentList> {
  private final FeaturedProviderModule module;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory(
      FeaturedProviderModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPremimumContentList get() {
    // If the module method returns null, Dagger's Preconditions.checkNotNull throws a
    // NullPointerException with this message, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideGetPremimumContentListUseCase(
            courseRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor. It returns the instance typed as Factory, so callers
   * depend only on the interface.
   */
  public static Factory<GetPremimumContentList> create(FeaturedProviderModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory(
        module, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
