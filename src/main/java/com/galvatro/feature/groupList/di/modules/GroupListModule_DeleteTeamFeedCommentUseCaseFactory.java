/*
 * Makes a DeleteTeamFeedCommentUseCase available through
 * GroupListModule.deleteTeamFeedCommentUseCase. The factory holds the module together with
 * providers for the group-list repository, the thread executor and the post-execution thread. Each
 * get call asks all three providers for a value, passes the results to the module method, and
 * returns what it builds. A null result triggers an exception at that point. Sharing or
 * re-creating the use case across calls is decided by the module method and the providers.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedCommentUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_DeleteTeamFeedCommentUseCaseFactory
        implements Factory<DeleteTeamFeedCommentUseCase> {
    private final GroupListModule module;
    private final Provider<GroupListRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GroupListModule_DeleteTeamFeedCommentUseCaseFactory(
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
    public DeleteTeamFeedCommentUseCase get() {
        // The three providers are read fresh on each call, in argument order. A null return from
        // the module throws with the message below.
        return Preconditions.checkNotNull(
                module.deleteTeamFeedCommentUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to calling the constructor. It stores the providers and resolves none of them
     * yet.
     */
    public static Factory<DeleteTeamFeedCommentUseCase> create(
            GroupListModule module,
            Provider<GroupListRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GroupListModule_DeleteTeamFeedCommentUseCaseFactory(
                module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
