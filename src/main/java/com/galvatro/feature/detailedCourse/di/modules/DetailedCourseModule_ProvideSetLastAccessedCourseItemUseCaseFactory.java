/*
 * Supplies SetLastAccessedCourseItem to DaggerCourseComponent, where DoubleCheck caches the result
 * so the module method runs once per component. get() resolves the course repository, thread
 * executor and post-execution thread providers and passes their values to DetailedCourseModule's
 * provider method.
 */
package com.galvatro.feature.detailedCourse.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls DetailedCourseModule.provideSetLastAccessedCourseItemUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory implements Factory<SetLastAccessedCourseItem> {
  private final DetailedCourseModule module;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the providers unresolved; the values are fetched only inside get().
   */
  public DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory(
      DetailedCourseModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SetLastAccessedCourseItem get() {
    // Dependencies are fetched in argument order on each call. A null from the module becomes a
    // NullPointerException with the given message, so injected classes never receive null.
    return Preconditions.checkNotNull(
        module.provideSetLastAccessedCourseItemUseCase(courseRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; this is the form DaggerCourseComponent calls.
   */
  public static Factory<SetLastAccessedCourseItem> create(
      DetailedCourseModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory(
        module,
        courseRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
