/*
 * Produces a GetAllGroupMemberListUseCase via GroupListModule.provideGetAllGroupMemberList. The
 * module and three providers are kept from construction onward. Each get call asks the providers
 * for the group-list repository, the thread executor and the post-execution thread, in that order,
 * and gives them to the module method. A null return throws immediately. Whether each call yields
 * a new use case depends on the module method and the scoping of the providers.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_ProvideGetAllGroupMemberListFactory
        implements Factory<GetAllGroupMemberListUseCase> {
    private final GroupListModule module;
    private final Provider<GroupListRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GroupListModule_ProvideGetAllGroupMemberListFactory(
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
    public GetAllGroupMemberListUseCase get() {
        // Each call resolves the providers anew, and a null from the module is turned into a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideGetAllGroupMemberList(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new factory around the given module and providers. Nothing is resolved at this
     * point.
     */
    public static Factory<GetAllGroupMemberListUseCase> create(
            GroupListModule module,
            Provider<GroupListRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GroupListModule_ProvideGetAllGroupMemberListFactory(
                module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
