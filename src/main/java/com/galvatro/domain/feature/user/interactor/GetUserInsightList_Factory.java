/*
 * Supplies GetUserInsightList instances by asking three providers for a user repository, a thread
 * executor and a post-execution thread. It constructs the use case from them and then runs the
 * members injector over it. create() and the public constructor take the same four arguments in
 * the same order, and both just store them.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetUserInsightList. Every get() call constructs a new instance.
 */
public final class GetUserInsightList_Factory implements Factory<GetUserInsightList> {
    /**
     * Applied by injectMembers to each object get() builds. injectMembers returns the object it
     * was given, so get() returns the injected instance directly.
     */
    private final MembersInjector<GetUserInsightList> membersInjector;

    private final Provider<UserRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetUserInsightList_Factory(
            MembersInjector<GetUserInsightList> membersInjector,
            Provider<UserRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetUserInsightList get() {
        // Every call repeats all three provider lookups and one constructor call; no result is
        // cached between calls.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetUserInsightList(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetUserInsightList> create(
            MembersInjector<GetUserInsightList> membersInjector,
            Provider<UserRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetUserInsightList_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
