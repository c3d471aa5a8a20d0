/*
 * Yields a DeleteGroupUseCase by asking GroupListModule.deleteGroupUseCase. Unlike the other
 * factories in this package, it depends on a GroupRepository rather than a GroupListRepository. On
 * each get call it pulls the repository, the thread executor and the post-execution thread from
 * their providers and passes them on. A null from the module fails immediately.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_DeleteGroupUseCaseFactory
        implements Factory<DeleteGroupUseCase> {
    private final GroupListModule module;
    /**
     * This provider supplies a GroupRepository, not the GroupListRepository that the sibling
     * factories take.
     */
    private final Provider<GroupRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GroupListModule_DeleteGroupUseCaseFactory(
            GroupListModule module,
            Provider<GroupRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DeleteGroupUseCase get() {
        // If the module method returns null, this throws a NullPointerException instead of handing
        // the null on.
        return Preconditions.checkNotNull(
                module.deleteGroupUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates the factory without resolving anything. The providers are called only inside get.
     */
    public static Factory<DeleteGroupUseCase> create(
            GroupListModule module,
            Provider<GroupRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GroupListModule_DeleteGroupUseCaseFactory(
                module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
