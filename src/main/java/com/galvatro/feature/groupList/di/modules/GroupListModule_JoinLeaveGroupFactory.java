/*
 * Supplies a JoinLeaveGroupUseCase by delegating to GroupListModule.joinLeaveGroup. The factory
 * captures the module and providers for the group-list repository, the thread executor and the
 * post-execution thread. Each get call obtains one value from each provider and hands them to the
 * module method. If the method returns null, the call throws right away.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_JoinLeaveGroupFactory
        implements Factory<JoinLeaveGroupUseCase> {
    private final GroupListModule module;
    private final Provider<GroupListRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GroupListModule_JoinLeaveGroupFactory(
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
    public JoinLeaveGroupUseCase get() {
        // The providers are resolved in order: repository, then thread executor, then
        // post-execution thread. A null result becomes a NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(
                module.joinLeaveGroup(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static route to the constructor. Provider values are not requested until get is called.
     */
    public static Factory<JoinLeaveGroupUseCase> create(
            GroupListModule module,
            Provider<GroupListRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GroupListModule_JoinLeaveGroupFactory(
                module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
