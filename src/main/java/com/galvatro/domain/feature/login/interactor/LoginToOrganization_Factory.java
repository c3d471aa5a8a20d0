/*
 * Supplies LoginToOrganization instances for Dagger. It stores a members injector and providers
 * for the login repository, thread executor and post-execution thread. Each get() draws a value
 * from every provider, constructs the use case and then applies member injection. create() offers
 * the same construction through a static method.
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
 * Dagger factory for LoginToOrganization. Every get() call constructs a new instance.
 */
public final class LoginToOrganization_Factory implements Factory<LoginToOrganization> {
    /**
     * Injects fields and methods of each new use case once the constructor is done.
     */
    private final MembersInjector<LoginToOrganization> membersInjector;

    /**
     * Each get() call asks this provider for a repository; this factory does not control whether
     * it is shared.
     */
    private final Provider<LoginUserRepository> loginUserRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Fields are final and set once here, without null checks.
     */
    public LoginToOrganization_Factory(
            MembersInjector<LoginToOrganization> membersInjector,
            Provider<LoginUserRepository> loginUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.loginUserRepositoryProvider = loginUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LoginToOrganization get() {
        // The positional order here is repository, executor, post-execution thread. The use case
        // comes back after injection as the same object.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LoginToOrganization(
                        loginUserRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<LoginToOrganization> create(
            MembersInjector<LoginToOrganization> membersInjector,
            Provider<LoginUserRepository> loginUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Same argument order as the constructor; the result is typed as
        // Factory<LoginToOrganization>.
        return new LoginToOrganization_Factory(
                membersInjector, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
