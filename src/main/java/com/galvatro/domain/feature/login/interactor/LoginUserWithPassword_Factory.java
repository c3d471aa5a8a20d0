/*
 * Produces LoginUserWithPassword instances for Dagger. It stores a members injector and providers
 * for the login repository, thread executor and post-execution thread. get() constructs a use case
 * from the three providers' current values, in the constructor's declared order, then runs member
 * injection and returns it. Since no instance is kept, each get() call yields a separate use case
 * with its own subscription set.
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
 * Dagger factory for LoginUserWithPassword. Every get() call constructs a new instance.
 */
public final class LoginUserWithPassword_Factory implements Factory<LoginUserWithPassword> {
    /**
     * Runs after the constructor, so members it fills are unavailable during construction.
     */
    private final MembersInjector<LoginUserWithPassword> membersInjector;

    private final Provider<LoginUserRepository> loginUserRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Arguments are stored as given; a null provider fails only when get() calls it.
     */
    public LoginUserWithPassword_Factory(
            MembersInjector<LoginUserWithPassword> membersInjector,
            Provider<LoginUserRepository> loginUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.loginUserRepositoryProvider = loginUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LoginUserWithPassword get() {
        // The order is repository, executor, post-execution thread, matching the constructor
        // shown. Injection happens on the built object, which is then returned.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LoginUserWithPassword(
                        loginUserRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<LoginUserWithPassword> create(
            MembersInjector<LoginUserWithPassword> membersInjector,
            Provider<LoginUserRepository> loginUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Mirrors the constructor's arguments and returns the factory as its Factory interface.
        return new LoginUserWithPassword_Factory(
                membersInjector, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
