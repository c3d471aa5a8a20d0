/*
 * Yields a GetAssignableItemUseCase through GroupListModule.provideGetAssignableItemUseCase. The
 * factory stores the module and providers for the group-list repository, the thread executor and
 * the post-execution thread. Each get call pulls one value from each provider, in that order, and
 * passes them to the module method. A null result is rejected with an exception, so callers only
 * ever receive a non-null use case. Whether repeated calls share an instance depends on the module
 * method and the providers.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_ProvideGetAssignableItemUseCaseFactory
        implements Factory<GetAssignableItemUseCase> {
    private final GroupListModule module;
    private final Provider<GroupListRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GroupListModule_ProvideGetAssignableItemUseCaseFactory(
            GroupListModule module,
            Provider<GroupListRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetAssignableItemUseCase get() {
        // The provider values are fetched fresh on each call, and checkNotNull throws with the
        // message below if the module returns null.
        return Preconditions.checkNotNull(
                module.provideGetAssignableItemUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor. The providers are held, not called, until get asks for a use case.
     */
    public static Factory<GetAssignableItemUseCase> create(
            GroupListModule module,
            Provider<GroupListRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GroupListModule_ProvideGetAssignableItemUseCaseFactory(
                module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
