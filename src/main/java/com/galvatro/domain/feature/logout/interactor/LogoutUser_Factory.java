/*
 * Creates LogoutUser instances on request. get() fetches a LogoutUserRepository, a ThreadExecutor
 * and a PostExecutionThread through their providers, constructs the use case with them in that
 * order, then runs the members injector on it. No state is shared between calls except the
 * providers themselves.
 */
package com.galvatro.domain.feature.logout.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for LogoutUser. Every get() call constructs a new instance.
 */
public final class LogoutUser_Factory implements Factory<LogoutUser> {
    /**
     * Used after construction on every LogoutUser this factory returns.
     */
    private final MembersInjector<LogoutUser> membersInjector;

    /**
     * Supplies the first LogoutUser constructor argument; it is asked once on each get().
     */
    private final Provider<LogoutUserRepository> logoutUserRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Assignment only; provider problems, such as a null reference, appear when get() runs, not
     * here.
     */
    public LogoutUser_Factory(
            MembersInjector<LogoutUser> membersInjector,
            Provider<LogoutUserRepository> logoutUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.logoutUserRepositoryProvider = logoutUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LogoutUser get() {
        // The provider calls are evaluated left to right before the constructor runs, so a
        // provider that throws aborts the call before any LogoutUser exists and before member
        // injection is attempted.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LogoutUser(
                        logoutUserRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<LogoutUser> create(
            MembersInjector<LogoutUser> membersInjector,
            Provider<LogoutUserRepository> logoutUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Keeps the same argument order as the constructor, so the repository provider stays
        // second.
        return new LogoutUser_Factory(
                membersInjector, logoutUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
