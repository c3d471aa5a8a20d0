/*
 * Builds GetCourseProgressStatusUseCase for dependency injection. It pulls a repository, a
 * ThreadExecutor and a PostExecutionThread out of injected providers and passes them, in that
 * order, to the module method. The four collaborators are fixed at construction and read on each
 * get().
 */
package com.galvatro.feature.course.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CourseModule.provideGetCourseProgressStatusUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CourseModule_ProvideGetCourseProgressStatusUseCaseFactory implements Factory<GetCourseProgressStatusUseCase> {
  /**
   * The module passed in at construction; get() delegates creation to it every time.
   */
  private final CourseModule module;

  /**
   * Each provider here is only stored. Resolution happens inside get(), so no dependency is
   * created while the factory itself is built.
   */
  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CourseModule_ProvideGetCourseProgressStatusUseCaseFactory(
      CourseModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCourseProgressStatusUseCase get() {
    // If the module method returns null, checkNotNull raises NullPointerException carrying this
    // message, so a caller of get() never receives null.
    return Preconditions.checkNotNull(
        module.provideGetCourseProgressStatusUseCase(courseRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returning the same factory typed as Factory.
   */
  public static Factory<GetCourseProgressStatusUseCase> create(
      CourseModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CourseModule_ProvideGetCourseProgressStatusUseCaseFactory(
        module,
        courseRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
