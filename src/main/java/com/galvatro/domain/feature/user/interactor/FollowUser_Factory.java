/*
 * Supplies FollowUser instances to Dagger. It resolves a user repository, a thread executor and a
 * post-execution thread from the stored providers, constructs FollowUser with them and passes it
 * through the members injector. The providers are stored once and queried again on every get().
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
 * Dagger factory for FollowUser. Every get() call constructs a new instance.
 */
public final class FollowUser_Factory implements Factory<FollowUser> {
    /**
     * Finishes each new FollowUser after its constructor by setting any injected fields or
     * methods; that injected object is what get() returns.
     */
    private final MembersInjector<FollowUser> membersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Stores references only; no provider is asked for a value here.
     */
    public FollowUser_Factory(
            MembersInjector<FollowUser> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public FollowUser get() {
        // Each of the three providers is called exactly once per get(), in argument order, so a
        // provider that yields a new object per call gives every FollowUser its own.
        return MembersInjectors.injectMembers(
                membersInjector,
                new FollowUser(
                        userRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<FollowUser> create(
            MembersInjector<FollowUser> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new FollowUser_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
