/*
 * Creates GetAllGroupMemberListUseCase objects for Dagger. Building the factory only records a
 * members injector and three providers. Each get() then fetches a group list repository, a thread
 * executor and a post-execution thread, passes them to the use case's constructor, and runs
 * members injection on the new object before returning it.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetAllGroupMemberListUseCase. Every get() call constructs a new instance.
 */
public final class GetAllGroupMemberListUseCase_Factory implements Factory<GetAllGroupMemberListUseCase> {
    /**
     * Invoked by get() on every new use case, after construction, so member injection never sees a
     * half-built object.
     */
    private final MembersInjector<GetAllGroupMemberListUseCase> membersInjector;

    private final Provider<GroupListRepository> groupListRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetAllGroupMemberListUseCase_Factory(
            MembersInjector<GetAllGroupMemberListUseCase> membersInjector,
            Provider<GroupListRepository> groupListRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Providers are kept unresolved; their get() is called only from this factory's get().
        this.membersInjector = membersInjector;
        this.groupListRepositoryProvider = groupListRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetAllGroupMemberListUseCase get() {
        // Provider values are passed repository first, then executor, then post-execution thread,
        // as the constructor expects. injectMembers returns the instance it injected.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetAllGroupMemberListUseCase(
                        groupListRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetAllGroupMemberListUseCase> create(
            MembersInjector<GetAllGroupMemberListUseCase> membersInjector,
            Provider<GroupListRepository> groupListRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Returns a new factory wrapping the given providers; nothing is cached between calls.
        return new GetAllGroupMemberListUseCase_Factory(
                membersInjector, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
