/*
 * Builds a PostProjectCardSubmissionGradeUseCase each time get() is called. It keeps a members
 * injector and providers for a thread executor, a post-execution thread and a project detail
 * repository, set once by the constructor or by create(). get() reads the three providers and
 * passes the values to the use case constructor in that order. It then runs member injection and
 * returns the result. Because the factory stores no instance, two calls produce two different use
 * cases.
 */
package com.galvatro.domain.feature.projectDetailV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for PostProjectCardSubmissionGradeUseCase. Every get() call constructs a new instance.
 */
public final class PostProjectCardSubmissionGradeUseCase_Factory implements Factory<PostProjectCardSubmissionGradeUseCase> {
    /**
     * Applied to every new use case after its constructor, so declared member injection is
     * finished before get() returns.
     */
    private final MembersInjector<PostProjectCardSubmissionGradeUseCase> membersInjector;

    /**
     * Read on each get(); reuse of one executor across instances depends only on this provider's
     * binding.
     */
    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<ProjectDetailV2Repository> mProjectDetailV2RepositoryProvider;

    public PostProjectCardSubmissionGradeUseCase_Factory(
            MembersInjector<PostProjectCardSubmissionGradeUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ProjectDetailV2Repository> mProjectDetailV2RepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mProjectDetailV2RepositoryProvider = mProjectDetailV2RepositoryProvider;
    }

    @Override
    public PostProjectCardSubmissionGradeUseCase get() {
        // Constructor arguments follow the order executor, post-execution thread, repository.
        // injectMembers returns the same object it was passed.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PostProjectCardSubmissionGradeUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mProjectDetailV2RepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<PostProjectCardSubmissionGradeUseCase> create(
            MembersInjector<PostProjectCardSubmissionGradeUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ProjectDetailV2Repository> mProjectDetailV2RepositoryProvider) {
        return new PostProjectCardSubmissionGradeUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mProjectDetailV2RepositoryProvider);
    }
}
