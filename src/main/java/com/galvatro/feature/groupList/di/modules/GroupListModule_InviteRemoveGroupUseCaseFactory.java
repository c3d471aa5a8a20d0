/*
 * Provides an InviteUserToGroupUseCase by calling GroupListModule.inviteRemoveGroupUseCase, even
 * though the method's name differs from the type it returns. The module and three providers are
 * fixed at construction. Each get call resolves the group-list repository, the thread executor and
 * the post-execution thread, and passes them to that module method. A null result throws at once,
 * so a missing use case shows up at injection time.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_InviteRemoveGroupUseCaseFactory
        implements Factory<InviteUserToGroupUseCase> {
    private final GroupListModule module;
    private final Provider<GroupListRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GroupListModule_InviteRemoveGroupUseCaseFactory(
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
    public InviteUserToGroupUseCase get() {
        // The module method receives freshly resolved provider values, and its return value is
        // null-checked before it is returned.
        return Preconditions.checkNotNull(
                module.inviteRemoveGroupUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds the factory from the same four arguments as the constructor, without calling any
     * provider.
     */
    public static Factory<InviteUserToGroupUseCase> create(
            GroupListModule module,
            Provider<GroupListRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GroupListModule_InviteRemoveGroupUseCaseFactory(
                module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
