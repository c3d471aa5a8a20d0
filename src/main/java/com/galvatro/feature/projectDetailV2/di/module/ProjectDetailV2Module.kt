/*
 * Builds the six use cases for the project detail screen, each from one repository, thread
 * executor and post-execution thread supplied by the component. Every provider is @PerActivity, so
 * each use case is created once per component instance and reused by everything injected through
 * it.
 */
package com.galvatro.feature.projectDetailV2.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.ResubmitProjectCardSubmissionUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.UpdateProjectCardSubmissionUseCase
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository

import dagger.Module
import dagger.Provides

/**
 * The project card detail screen: its metrics and user list, and a learner's submission (post,
 * update, resubmit, delete). Each use case runs on the worker thread and answers on the result thread.
 */
@Module
class ProjectDetailV2Module {
    /**
     * The parameters list the repository first, but each use case constructor takes the thread
     * executor, the post-execution thread and then the repository. Keep that argument order when
     * adding providers.
     */
    @PerActivity
    @Provides
    fun provideDeleteProjectCardSubmissionUseCase(repository: ProjectDetailV2Repository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): DeleteProjectCardSubmissionUseCase {
        return DeleteProjectCardSubmissionUseCase(threadExecutor, postExecutionThread, repository)
    }

    /**
     * None of ThreadExecutor, PostExecutionThread or ProjectDetailV2Repository is provided in this
     * module. The enclosing component must supply all three, or the build fails.
     */
    @PerActivity
    @Provides
    fun providePostProjectCardSubmissionUseCase(repository: ProjectDetailV2Repository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): PostProjectCardSubmissionUseCase {
        return PostProjectCardSubmissionUseCase(threadExecutor, postExecutionThread, repository)
    }

    /**
     * This provider and the next one leave "Get" out of their names. Dagger keys bindings by
     * return type, so method names do not affect injection.
     */
    @PerActivity
    @Provides
    fun provideProjectDetailV2MetricUseCase(repository: ProjectDetailV2Repository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetProjectDetailV2MetricUseCase {
        return GetProjectDetailV2MetricUseCase(threadExecutor, postExecutionThread, repository)
    }

    @PerActivity
    @Provides
    fun provideProjectDetailV2UserListUseCase(repository: ProjectDetailV2Repository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetProjectDetailV2UserListUseCase {
        return GetProjectDetailV2UserListUseCase(threadExecutor, postExecutionThread, repository)
    }

    @PerActivity
    @Provides
    fun provideResubmitProjectCardSubmissionUseCase(repository: ProjectDetailV2Repository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): ResubmitProjectCardSubmissionUseCase {
        return ResubmitProjectCardSubmissionUseCase(threadExecutor, postExecutionThread, repository)
    }

    @PerActivity
    @Provides
    fun provideUpdateProjectCardSubmissionUseCase(repository: ProjectDetailV2Repository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): UpdateProjectCardSubmissionUseCase {
        return UpdateProjectCardSubmissionUseCase(threadExecutor, postExecutionThread, repository)
    }
}
