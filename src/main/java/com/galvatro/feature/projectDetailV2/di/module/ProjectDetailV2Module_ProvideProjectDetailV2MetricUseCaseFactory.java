/*
 * Resolves GetProjectDetailV2MetricUseCase for injection by handing a repository, a ThreadExecutor
 * and a PostExecutionThread to ProjectDetailV2Module.provideProjectDetailV2MetricUseCase. The
 * dependencies are wrapped in providers, so nothing is created when the factory is built, only
 * when get() is called. Every get() repeats the whole lookup and does not reuse an earlier value.
 */
package com.galvatro.feature.projectDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectDetailV2Module_ProvideProjectDetailV2MetricUseCaseFactory implements Factory<GetProjectDetailV2MetricUseCase> {
    /**
     * Supplies the method that assembles the metric use case; the providers below feed its three
     * parameters.
     */
    private final ProjectDetailV2Module module;

    private final Provider<ProjectDetailV2Repository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ProjectDetailV2Module_ProvideProjectDetailV2MetricUseCaseFactory(ProjectDetailV2Module module,
                                                                            Provider<ProjectDetailV2Repository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Thin static wrapper around the constructor, typed as Factory.
     */
    public static Factory<GetProjectDetailV2MetricUseCase> create(ProjectDetailV2Module module,
                                                                  Provider<ProjectDetailV2Repository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ProjectDetailV2Module_ProvideProjectDetailV2MetricUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    @Override
    public GetProjectDetailV2MetricUseCase get() {
        // Arguments are resolved left to right: repository, then executor, then post-execution
        // thread. checkNotNull makes a null return from the module throw NullPointerException with
        // the message below instead of passing null on.
        return Preconditions.checkNotNull(
                module.provideProjectDetailV2MetricUseCase(
                        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
