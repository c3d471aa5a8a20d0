/*
 * Builds SignUpUserConfirmationEmail objects for Dagger. get() takes a SignUpUserRepository, a
 * ThreadExecutor and a PostExecutionThread from their providers and passes them to the constructor
 * in that order. It then runs the members injector on the new object before returning it. The
 * providers are asked again on every get(), so whether the collaborators are shared depends on how
 * those providers are scoped. The static create method builds the factory from the same four
 * arguments.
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
 * Dagger factory for SignUpUserConfirmationEmail. Every get() call constructs a new instance.
 */
public final class SignUpUserConfirmationEmail_Factory implements Factory<SignUpUserConfirmationEmail> {
    /**
     * This is applied after construction, so any field or method injection on the instance happens
     * once the constructor has already received its three collaborators.
     */
    private final MembersInjector<SignUpUserConfirmationEmail> membersInjector;

    private final Provider<SignUpUserRepository> signUpUserRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public SignUpUserConfirmationEmail_Factory(
            MembersInjector<SignUpUserConfirmationEmail> membersInjector,
            Provider<SignUpUserRepository> signUpUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.signUpUserRepositoryProvider = signUpUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SignUpUserConfirmationEmail get() {
        // MembersInjectors.injectMembers hands the newly built object to membersInjector and
        // returns that same object, so the caller receives the injected instance.
        return MembersInjectors.injectMembers(
                membersInjector,
                new SignUpUserConfirmationEmail(
                        signUpUserRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<SignUpUserConfirmationEmail> create(
            MembersInjector<SignUpUserConfirmationEmail> membersInjector,
            Provider<SignUpUserRepository> signUpUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new SignUpUserConfirmationEmail_Factory(
                membersInjector, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
