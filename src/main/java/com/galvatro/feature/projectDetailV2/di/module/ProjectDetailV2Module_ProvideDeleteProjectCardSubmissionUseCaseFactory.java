/*
 * Supplies DeleteProjectCardSubmissionUseCase objects to the dependency graph by having
 * ProjectDetailV2Module build one from a repository, a ThreadExecutor and a PostExecutionThread.
 * The three inputs are held as providers from construction onward. Each get() pulls a fresh value
 * from every provider and delegates to the module, so this class stores no result between calls.
 */
package com.galvatro.feature.projectDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectDetailV2Module_ProvideDeleteProjectCardSubmissionUseCaseFactory implements Factory<DeleteProjectCardSubmissionUseCase> {
    /**
     * Module instance whose provideDeleteProjectCardSubmissionUseCase method does the actual
     * building; this class only gathers that method's arguments.
     */
    private final ProjectDetailV2Module module;

    private final Provider<ProjectDetailV2Repository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ProjectDetailV2Module_ProvideDeleteProjectCardSubmissionUseCaseFactory(ProjectDetailV2Module module,
                                                                                  Provider<ProjectDetailV2Repository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Static entry point equivalent to the constructor, returning the Factory interface so callers
     * depend only on it.
     */
    public static Factory<DeleteProjectCardSubmissionUseCase> create(ProjectDetailV2Module module,
                                                                     Provider<ProjectDetailV2Repository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ProjectDetailV2Module_ProvideDeleteProjectCardSubmissionUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    @Override
    public DeleteProjectCardSubmissionUseCase get() {
        // Providers are read left to right: repository, then executor, then post-execution thread.
        // If the module returns null, checkNotNull throws NullPointerException with the message
        // below rather than letting null be injected.
        return Preconditions.checkNotNull(
                module.provideDeleteProjectCardSubmissionUseCase(
                        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
