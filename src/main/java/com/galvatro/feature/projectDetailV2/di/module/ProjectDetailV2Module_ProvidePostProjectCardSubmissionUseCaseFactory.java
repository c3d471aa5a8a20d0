/*
 * Produces PostProjectCardSubmissionUseCase objects on demand by passing a repository, a
 * ThreadExecutor and a PostExecutionThread, all taken from providers, to ProjectDetailV2Module.
 * The providers are only stored at construction and are not called there. Each get() resolves all
 * three again and asks the module for a new result, so any sharing of use case objects depends on
 * the module and the providers, not on this class.
 */
package com.galvatro.feature.projectDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectDetailV2Module_ProvidePostProjectCardSubmissionUseCaseFactory implements Factory<PostProjectCardSubmissionUseCase> {
    /**
     * Holds the provide method that builds the use case; it is kept for the factory's lifetime and
     * used on every get().
     */
    private final ProjectDetailV2Module module;

    private final Provider<ProjectDetailV2Repository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ProjectDetailV2Module_ProvidePostProjectCardSubmissionUseCaseFactory(ProjectDetailV2Module module,
                                                                                Provider<ProjectDetailV2Repository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Same as calling the constructor; the static form lets callers hold only the Factory type.
     */
    public static Factory<PostProjectCardSubmissionUseCase> create(ProjectDetailV2Module module,
                                                                   Provider<ProjectDetailV2Repository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ProjectDetailV2Module_ProvidePostProjectCardSubmissionUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    @Override
    public PostProjectCardSubmissionUseCase get() {
        // The three provider calls run in argument order before the module method. A null return
        // fails here with NullPointerException, so consumers never receive a null use case.
        return Preconditions.checkNotNull(
                module.providePostProjectCardSubmissionUseCase(
                        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
