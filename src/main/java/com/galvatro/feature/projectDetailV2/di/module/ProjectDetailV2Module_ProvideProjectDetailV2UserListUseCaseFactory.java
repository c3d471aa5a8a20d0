/*
 * Creates GetProjectDetailV2UserListUseCase instances for the dependency graph. Each get() asks
 * three providers for a repository, a ThreadExecutor and a PostExecutionThread, then hands all
 * three to ProjectDetailV2Module.provideProjectDetailV2UserListUseCase. The providers are kept
 * unchanged from construction, and no built use case is cached, so each request reaches the module
 * afresh.
 */
package com.galvatro.feature.projectDetailV2.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectDetailV2Module_ProvideProjectDetailV2UserListUseCaseFactory implements Factory<GetProjectDetailV2UserListUseCase> {
    /**
     * Target of the delegation; all construction logic for the user-list use case lives in the
     * module method, not here.
     */
    private final ProjectDetailV2Module module;

    private final Provider<ProjectDetailV2Repository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ProjectDetailV2Module_ProvideProjectDetailV2UserListUseCaseFactory(ProjectDetailV2Module module,
                                                                              Provider<ProjectDetailV2Repository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Static alternative to the constructor with the same parameters in the same order.
     */
    public static Factory<GetProjectDetailV2UserListUseCase> create(ProjectDetailV2Module module,
                                                                    Provider<ProjectDetailV2Repository> repositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ProjectDetailV2Module_ProvideProjectDetailV2UserListUseCaseFactory(module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    @Override
    public GetProjectDetailV2UserListUseCase get() {
        // The three provider lookups happen before the module call, in argument order. A null from
        // the module is rejected with NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideProjectDetailV2UserListUseCase(
                        repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
