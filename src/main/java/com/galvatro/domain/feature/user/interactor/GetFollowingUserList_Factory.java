/*
 * Supplies GetFollowingUserList instances to Dagger. Each get() pulls a user repository, a thread
 * executor and a post-execution thread from the stored providers, builds the use case from them
 * and runs the members injector on it before returning. Providers are fixed at construction and
 * read only in get().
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
 * Dagger factory for GetFollowingUserList. Every get() call constructs a new instance.
 */
public final class GetFollowingUserList_Factory implements Factory<GetFollowingUserList> {
    /**
     * Runs after the constructor on every new instance, so members injected outside the
     * constructor are set before get() returns.
     */
    private final MembersInjector<GetFollowingUserList> membersInjector;

    /**
     * Called first in get(); its value becomes the constructor's first argument.
     */
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetFollowingUserList_Factory(
            MembersInjector<GetFollowingUserList> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetFollowingUserList get() {
        // If any provider throws, the use case is never constructed and the members injector never
        // runs; the exception propagates out of get().
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetFollowingUserList(
                        userRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetFollowingUserList> create(
            MembersInjector<GetFollowingUserList> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Keeps constructor order; the distinct type parameters make a swapped pair of providers a
        // compile error.
        return new GetFollowingUserList_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
