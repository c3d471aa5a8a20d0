/*
 * Produces LoginWithLinkedInUseCase objects on demand. get() takes one value from each of three
 * providers, passes them to the use case's constructor in a fixed order, and applies the members
 * injector before returning. Apart from its four final references, the factory holds no state, so
 * repeated get() calls do not affect one another.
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
 * Dagger factory for LoginWithLinkedInUseCase. Every get() call constructs a new instance.
 */
public final class LoginWithLinkedInUseCase_Factory implements Factory<LoginWithLinkedInUseCase> {
    /**
     * Runs on each new instance after construction and covers injection points that the
     * constructor does not take.
     */
    private final MembersInjector<LoginWithLinkedInUseCase> membersInjector;

    /**
     * Supplies the first constructor argument; it is called once per get(), never when the factory
     * is built.
     */
    private final Provider<LoginUserRepository> loginUserRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Nothing is resolved at this point; dependencies are looked up lazily, one full set per get()
     * call.
     */
    public LoginWithLinkedInUseCase_Factory(
            MembersInjector<LoginWithLinkedInUseCase> membersInjector,
            Provider<LoginUserRepository> loginUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.loginUserRepositoryProvider = loginUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LoginWithLinkedInUseCase get() {
        // The repository, executor and post-execution thread are requested afresh on each call, in
        // that order. Whether they are shared objects depends on how each provider is scoped, not
        // on this factory.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LoginWithLinkedInUseCase(
                        loginUserRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<LoginWithLinkedInUseCase> create(
            MembersInjector<LoginWithLinkedInUseCase> membersInjector,
            Provider<LoginUserRepository> loginUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Forwards straight to the constructor and keeps the arguments in the same positions.
        return new LoginWithLinkedInUseCase_Factory(
                membersInjector, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
