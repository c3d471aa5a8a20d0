/*
 * Provides GetAccessFromJoinUrl objects for Dagger. get draws the sign-up repository, thread
 * executor and post-execution thread from their providers, passes them to the constructor in that
 * order, and lets the members injector finish the new object before it is returned. No instance is
 * held between calls, so each call creates one afresh and any reuse of dependencies follows the
 * providers' scope.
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
 * Dagger factory for GetAccessFromJoinUrl. Every get() call constructs a new instance.
 */
public final class GetAccessFromJoinUrl_Factory implements Factory<GetAccessFromJoinUrl> {
    /**
     * Completes injection on each constructed object; get returns that same object.
     */
    private final MembersInjector<GetAccessFromJoinUrl> membersInjector;

    private final Provider<SignUpUserRepository> signUpUserRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetAccessFromJoinUrl_Factory(
            MembersInjector<GetAccessFromJoinUrl> membersInjector,
            Provider<SignUpUserRepository> signUpUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.signUpUserRepositoryProvider = signUpUserRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Providers are read anew on every call, so each returned use case is a distinct object even
     * when its dependencies are shared.
     */
    @Override
    public GetAccessFromJoinUrl get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetAccessFromJoinUrl(
                        signUpUserRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetAccessFromJoinUrl> create(
            MembersInjector<GetAccessFromJoinUrl> membersInjector,
            Provider<SignUpUserRepository> signUpUserRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Keeps the four arguments as passed; no provider is touched until get is called.
        return new GetAccessFromJoinUrl_Factory(
                membersInjector, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
