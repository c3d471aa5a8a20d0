/*
 * Builds GetSimplifiedCourseStructure instances for Dagger. The factory keeps one Provider for
 * each constructor dependency plus a MembersInjector. get() pulls a value from each provider,
 * constructs the object, and lets the injector fill any injectable members before returning it.
 * The static create method only wraps its four arguments in a new factory.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSimplifiedCourseStructure_Factory implements Factory<GetSimplifiedCourseStructure> {
  private final MembersInjector<GetSimplifiedCourseStructure>
      getSimplifiedCourseStructureMembersInjector;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSimplifiedCourseStructure_Factory(
      MembersInjector<GetSimplifiedCourseStructure> getSimplifiedCourseStructureMembersInjector,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.getSimplifiedCourseStructureMembersInjector =
        getSimplifiedCourseStructureMembersInjector;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSimplifiedCourseStructure get() {
    // Takes the constructor arguments from the providers in the order the constructor declares
    // them: repository, executor, then post-execution thread. Member injection runs only after
    // construction, so constructor code cannot rely on injected members.
    return MembersInjectors.injectMembers(
        getSimplifiedCourseStructureMembersInjector,
        new GetSimplifiedCourseStructure(
            courseRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetSimplifiedCourseStructure> create(
      MembersInjector<GetSimplifiedCourseStructure> getSimplifiedCourseStructureMembersInjector,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSimplifiedCourseStructure_Factory(
        getSimplifiedCourseStructureMembersInjector,
        courseRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
