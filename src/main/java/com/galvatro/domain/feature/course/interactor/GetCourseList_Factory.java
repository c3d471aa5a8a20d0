/*
 * Makes GetCourseList objects for Dagger. Its constructor keeps a members injector plus providers
 * for the course repository, thread executor and post-execution thread, without reading any of
 * them. On each get() the three providers are asked for a value and the results go, in that order,
 * into a new GetCourseList. The members injector then runs on it and the object is returned.
 * create() forwards to the constructor.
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
 * Dagger factory for GetCourseList. Every get() call constructs a new instance.
 */
public final class GetCourseList_Factory implements Factory<GetCourseList> {
    /**
     * Injects fields and methods into each GetCourseList after it is constructed.
     */
    private final MembersInjector<GetCourseList> membersInjector;

    private final Provider<CourseRepository> courseRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetCourseList_Factory(
            MembersInjector<GetCourseList> membersInjector,
            Provider<CourseRepository> courseRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.courseRepositoryProvider = courseRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetCourseList get() {
        // A new GetCourseList, with its own CompositeSubscription, comes back from every call;
        // providers are read in constructor-parameter order.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetCourseList(
                        courseRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetCourseList> create(
            MembersInjector<GetCourseList> membersInjector,
            Provider<CourseRepository> courseRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Resolves no dependency itself; each provider is first read inside get().
        return new GetCourseList_Factory(
                membersInjector, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
