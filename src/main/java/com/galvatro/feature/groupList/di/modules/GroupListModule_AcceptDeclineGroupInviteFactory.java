/*
 * Supplies an AcceptDeclineGroupInviteUseCase by delegating to
 * GroupListModule.acceptDeclineGroupInvite. The factory keeps the module and three providers. Each
 * get call pulls a repository, a thread executor and a post-execution thread, in that order, and
 * passes them to the module method. The result is null-checked so a null return fails at once and
 * does not reach the code being injected.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_AcceptDeclineGroupInviteFactory
        implements Factory<AcceptDeclineGroupInviteUseCase> {
    private final GroupListModule module;
    private final Provider<GroupListRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GroupListModule_AcceptDeclineGroupInviteFactory(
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
    public AcceptDeclineGroupInviteUseCase get() {
        // checkNotNull throws a NullPointerException carrying the message below if the module
        // method returns null.
        return Preconditions.checkNotNull(
                module.acceptDeclineGroupInvite(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds the same factory the constructor would. The providers are stored without being
     * called, so nothing is resolved until get runs.
     */
    public static Factory<AcceptDeclineGroupInviteUseCase> create(
            GroupListModule module,
            Provider<GroupListRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GroupListModule_AcceptDeclineGroupInviteFactory(
                module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
