/*
 * Builds LoginUser objects for the Dagger graph by taking a LoginUserRepository, a ThreadExecutor
 * and a PostExecutionThread from three providers and passing them to the LoginUser constructor. It
 * then runs the members injector over the new object before returning it. The factory keeps no
 * state beyond the four final references it is given.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for LoginUser. Every get() call constructs a new instance.
 */
public final class LoginUser_Factory implements Factory<LoginUser> {
    /**
     * Applied to each new LoginUser after its constructor returns, for any injection points that
     * the constructor parameters do not cover.
     */
    private final MembersInjector<LoginUser> membersInjector;

    private final Provider<LoginUserRepository> loginUserRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Only stores the references and calls no provider, so a null provider is not caught here and
     * fails only when get() dereferences it.
     */
    public LoginUser_Factory(
            MembersInjector<LoginUser> membersInjector,
            Provider<LoginUserRepository> loginUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.loginUserRepositoryProvider = loginUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LoginUser get() {
        // Java evaluates the three provider calls left to right, repository first, and that order
        // must match the LoginUser constructor's parameters; members injection runs only on the
        // fully constructed object.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LoginUser(
                        loginUserRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<LoginUser> create(
            MembersInjector<LoginUser> membersInjector,
            Provider<LoginUserRepository> loginUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Hands back the factory typed as Factory<LoginUser>, so callers depend only on the
        // interface.
        return new LoginUser_Factory(
                membersInjector, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
