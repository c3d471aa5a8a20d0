/*
 * Hands out a new AcceptDeclineGroupInviteUseCase each time get() is called. The group list
 * repository, thread executor and post-execution thread are drawn from their providers during that
 * call and passed to the constructor in that order. The members injector then processes the new
 * instance, and the same instance is returned. The factory caches nothing, so any sharing of the
 * repository or threading objects comes from the providers.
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
 * Dagger factory for AcceptDeclineGroupInviteUseCase. Every get() call constructs a new instance.
 */
public final class AcceptDeclineGroupInviteUseCase_Factory implements Factory<AcceptDeclineGroupInviteUseCase> {
    /**
     * Runs over each new instance after construction. injectMembers returns the object it
     * received.
     */
    private final MembersInjector<AcceptDeclineGroupInviteUseCase> membersInjector;

    /**
     * Supplies a GroupListRepository, the first constructor argument, not the GroupRepository used
     * by the group use cases.
     */
    private final Provider<GroupListRepository> groupListRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public AcceptDeclineGroupInviteUseCase_Factory(
            MembersInjector<AcceptDeclineGroupInviteUseCase> membersInjector,
            Provider<GroupListRepository> groupListRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.groupListRepositoryProvider = groupListRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public AcceptDeclineGroupInviteUseCase get() {
        // Providers are queried here, once each per call.
        return MembersInjectors.injectMembers(
                membersInjector,
                new AcceptDeclineGroupInviteUseCase(
                        groupListRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<AcceptDeclineGroupInviteUseCase> create(
            MembersInjector<AcceptDeclineGroupInviteUseCase> membersInjector,
            Provider<GroupListRepository> groupListRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Equivalent to the constructor; every call gives a separate factory.
        return new AcceptDeclineGroupInviteUseCase_Factory(
                membersInjector, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
