/*
 * Produces EnrollPromotionalCourse objects by asking three providers for the repository, thread
 * executor and post-execution thread and handing them to the module method. The module instance is
 * passed in rather than created here, so any state it holds is shared by every call.
 */
package com.galvatro.feature.course.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls CourseModule.provideEnrollPromotionalCourseUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory implements Factory<EnrollPromotionalCourse> {
  private final CourseModule module;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory(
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
  public EnrollPromotionalCourse get() {
    // The three providers are called left to right on each get(). If the module method returns
    // null, checkNotNull turns it into a NullPointerException with this message instead of handing
    // null to the consumer.
    return Preconditions.checkNotNull(
        module.provideEnrollPromotionalCourseUseCase(courseRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor, but it returns the Factory interface, so callers can
   * wrap the result, for example in DoubleCheck, to make it cache.
   */
  public static Factory<EnrollPromotionalCourse> create(
      CourseModule module,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory(
        module,
        courseRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
