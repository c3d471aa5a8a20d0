/*
 * Builds UnFollowUser objects for Dagger. The constructor stores a members injector and three
 * providers. Each get() pulls a UserRepository, a ThreadExecutor and a PostExecutionThread from
 * those providers and passes them to the UnFollowUser constructor. It then runs member injection
 * on the new object before returning it. The factory holds no instance itself, so any reuse or
 * scoping depends on whatever wraps it.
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
 * Dagger factory for UnFollowUser. Every get() call constructs a new instance.
 */
public final class UnFollowUser_Factory implements Factory<UnFollowUser> {
    /**
     * Runs on each new instance only after its constructor returns, so members it injects are not
     * set while the constructor runs.
     */
    private final MembersInjector<UnFollowUser> membersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UnFollowUser_Factory(
            MembersInjector<UnFollowUser> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UnFollowUser get() {
        // Java evaluates arguments left to right, so the repository is fetched first, then the
        // thread executor, then the post-execution thread. A provider that throws stops creation
        // before the constructor is reached.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UnFollowUser(
                        userRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UnFollowUser> create(
            MembersInjector<UnFollowUser> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UnFollowUser_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
