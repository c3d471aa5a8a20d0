/*
 * Produces a ChangeGroupUserRoleUseCase through GroupListModule.changeGroupUserRoleUseCase. The
 * module and the three providers are captured when the factory is built. Each get call resolves
 * the group-list repository, the thread executor and the post-execution thread, and hands all
 * three to the module method. A null result is rejected. Whether callers share one use case or get
 * a new one each time depends on the module method and the providers.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.ChangeGroupUserRoleUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_ChangeGroupUserRoleUseCaseFactory
        implements Factory<ChangeGroupUserRoleUseCase> {
    private final GroupListModule module;
    private final Provider<GroupListRepository> repositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GroupListModule_ChangeGroupUserRoleUseCaseFactory(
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
    public ChangeGroupUserRoleUseCase get() {
        // The providers are queried in argument order on every call, and a null from the module
        // becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.changeGroupUserRoleUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor. It only stores its arguments and calls none of the
     * providers.
     */
    public static Factory<ChangeGroupUserRoleUseCase> create(
            GroupListModule module,
            Provider<GroupListRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GroupListModule_ChangeGroupUserRoleUseCaseFactory(
                module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
