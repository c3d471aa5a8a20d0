/*
 * Builds SignUpEmailAuthenticateToken use cases for Dagger. On each get, the sign-up repository,
 * thread executor and post-execution thread are taken from their providers, handed to the
 * constructor in that order, and the members injector is run on the result before it is returned.
 * The factory holds only its injector and providers, so each call yields a new instance and
 * sharing of dependencies is decided by provider scope.
 */
package com.galvatro.domain.feature.signup.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for SignUpEmailAuthenticateToken. Every get() call constructs a new instance.
 */
public final class SignUpEmailAuthenticateToken_Factory implements Factory<SignUpEmailAuthenticateToken> {
    /**
     * Performs field and method injection on each new instance, after all three constructor values
     * are in place.
     */
    private final MembersInjector<SignUpEmailAuthenticateToken> membersInjector;

    /**
     * Supplies the same kind of sign-up repository that the join-URL factory above uses.
     */
    private final Provider<SignUpUserRepository> signUpUserRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public SignUpEmailAuthenticateToken_Factory(
            MembersInjector<SignUpEmailAuthenticateToken> membersInjector,
            Provider<SignUpUserRepository> signUpUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.signUpUserRepositoryProvider = signUpUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Every call constructs a new use case from fresh provider reads; repeated calls never return
     * the same object.
     */
    @Override
    public SignUpEmailAuthenticateToken get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new SignUpEmailAuthenticateToken(
                        signUpUserRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<SignUpEmailAuthenticateToken> create(
            MembersInjector<SignUpEmailAuthenticateToken> membersInjector,
            Provider<SignUpUserRepository> signUpUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Records its arguments only; no provider is called until get, so nothing is built when
        // the factory is wired.
        return new SignUpEmailAuthenticateToken_Factory(
                membersInjector, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
