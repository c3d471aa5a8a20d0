/*
 * Creates GetAssignedTeamsUseCase objects for Dagger, giving the constructor a
 * GroupListRepository, a ThreadExecutor and a PostExecutionThread obtained from providers at call
 * time. The factory holds only the four references passed to it and no other state, so one factory
 * can serve any number of get() calls. Each new object then goes through the members injector,
 * whose return value is what get() hands back.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetAssignedTeamsUseCase. Every get() call constructs a new instance.
 */
public final class GetAssignedTeamsUseCase_Factory implements Factory<GetAssignedTeamsUseCase> {
    /**
     * Receives the constructed use case last, after all three providers have been resolved.
     */
    private final MembersInjector<GetAssignedTeamsUseCase> membersInjector;

    private final Provider<GroupListRepository> groupListRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * No argument is checked here; a null provider shows up only as a NullPointerException inside
     * get().
     */
    public GetAssignedTeamsUseCase_Factory(
            MembersInjector<GetAssignedTeamsUseCase> membersInjector,
            Provider<GroupListRepository> groupListRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.groupListRepositoryProvider = groupListRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetAssignedTeamsUseCase get() {
        // If a provider throws, the exception ends the build and no use case is returned.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetAssignedTeamsUseCase(
                        groupListRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetAssignedTeamsUseCase> create(
            MembersInjector<GetAssignedTeamsUseCase> membersInjector,
            Provider<GroupListRepository> groupListRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetAssignedTeamsUseCase_Factory(
                membersInjector, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
