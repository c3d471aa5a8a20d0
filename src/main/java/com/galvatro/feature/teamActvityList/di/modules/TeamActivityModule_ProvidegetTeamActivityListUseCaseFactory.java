/*
 * Factory that supplies the GetTeamActivityList use case by taking a repository, a thread executor
 * and a post-execution thread from their providers and passing them to TeamActivityModule's
 * provider method. The module and the three providers are fixed at construction. Each get() call
 * asks every provider again and calls the module method again. The factory itself never keeps a
 * built instance. The static proxy calls the same module method with values the caller already
 * has.
 */
package com.galvatro.feature.teamActvityList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory implements Factory<GetTeamActivityList> {
    private final TeamActivityModule module;

    private final Provider<TeamActivityRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    public TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory(
            TeamActivityModule module,
            Provider<TeamActivityRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    @Override
    public GetTeamActivityList get() {
        // The null check turns a null result from the module method into a NullPointerException
        // carrying this message, so the consumer never receives null.
        return Preconditions.checkNotNull(
                module.providegetTeamActivityListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creation point that does the same as the constructor but returns the Factory
     * interface type.
     */
    public static Factory<GetTeamActivityList> create(TeamActivityModule module,
                                                  Provider<TeamActivityRepository> repositoryProvider,
                                                  Provider<ThreadExecutor> executorProvider,
                                                  Provider<PostExecutionThread> threadProvider) {
        return new TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Proxies {@link TeamActivityModule#providegetTeamActivityListUseCase(TeamActivityRepository, ThreadExecutor, PostExecutionThread)}
     */
    public static GetTeamActivityList proxyProvidegetTeamActivityListUseCase(TeamActivityModule instance, TeamActivityRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return instance.providegetTeamActivityListUseCase(repository, threadExecutor, postExecutionThread);
    }
}
