/*
 * Creates SetCourseBlockStatusUseCase objects for the injection graph. It holds a MembersInjector
 * and providers for the course repository, the thread executor and the post-execution thread. On
 * each get(), it resolves all three providers, passes the results to the use case's constructor,
 * and then runs member injection on the new object before returning it. create() builds the
 * factory from the same four collaborators.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for SetCourseBlockStatusUseCase. Every get() call constructs a new instance.
 */
public final class SetCourseBlockStatusUseCase_Factory implements Factory<SetCourseBlockStatusUseCase> {
    /**
     * injectMembers calls this on the new use case and returns that same use case, so injected
     * members are set before the caller sees it.
     */
    private final MembersInjector<SetCourseBlockStatusUseCase> membersInjector;

    /**
     * Resolved on every get(); this factory adds no caching of its own.
     */
    private final Provider<CourseRepository> courseRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public SetCourseBlockStatusUseCase_Factory(
            MembersInjector<SetCourseBlockStatusUseCase> membersInjector,
            Provider<CourseRepository> courseRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.courseRepositoryProvider = courseRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SetCourseBlockStatusUseCase get() {
        // Argument evaluation is left to right, so the providers are queried in constructor order:
        // repository, thread executor, post-execution thread.
        return MembersInjectors.injectMembers(
                membersInjector,
                new SetCourseBlockStatusUseCase(
                        courseRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<SetCourseBlockStatusUseCase> create(
            MembersInjector<SetCourseBlockStatusUseCase> membersInjector,
            Provider<CourseRepository> courseRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // No null checks are made; a missing provider shows up only as a NullPointerException
        // inside get().
        return new SetCourseBlockStatusUseCase_Factory(
                membersInjector, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
