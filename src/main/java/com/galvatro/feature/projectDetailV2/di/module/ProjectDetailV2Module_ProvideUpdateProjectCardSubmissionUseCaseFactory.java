/*
 * Builds UpdateProjectCardSubmissionUseCase objects for injection. When get() is called it reads a
 * repository, a ThreadExecutor and a PostExecutionThread from their providers and passes them to
 * ProjectDetailV2Module.provideUpdateProjectCardSubmissionUseCase. Construction only records the
 * module and providers. Every get() repeats the lookup and module call without caching the result.
 */
package com.galvatro.feature.projectDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.interactor.UpdateProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectDetailV2Module_ProvideUpdateProjectCardSubmissionUseCaseFactory implements Factory<UpdateProjectCardSubmissionUseCase> {
    /**
     * Source of the update use case; this factory adds only argument gathering and the null check.
     */
    private final ProjectDetailV2Module module;

    private final Provider<ProjectDetailV2Repository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ProjectDetailV2Module_ProvideUpdateProjectCardSubmissionUseCaseFactory(ProjectDetailV2Module module,
                                                                                  Provider<ProjectDetailV2Repository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Same result as the constructor, returned as the Factory interface.
     */
    public static Factory<UpdateProjectCardSubmissionUseCase> create(ProjectDetailV2Module module,
                                                                     Provider<ProjectDetailV2Repository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ProjectDetailV2Module_ProvideUpdateProjectCardSubmissionUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    @Override
    public UpdateProjectCardSubmissionUseCase get() {
        // Providers are called left to right before the module method runs. If the module returns
        // null, NullPointerException is thrown with the message below, so injection sites never
        // see null.
        return Preconditions.checkNotNull(
                module.provideUpdateProjectCardSubmissionUseCase(
                        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
