/*
 * Supplies GetFollowerUserList instances to Dagger. It resolves a user repository, a thread
 * executor and a post-execution thread from three providers, constructs the use case with them in
 * that order and runs the members injector on the result. The providers are stored once and
 * queried again on each get().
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
 * Dagger factory for GetFollowerUserList. Every get() call constructs a new instance.
 */
public final class GetFollowerUserList_Factory implements Factory<GetFollowerUserList> {
    /**
     * Completes each new object after construction by setting injected fields or methods;
     * injectMembers returns the object it was given.
     */
    private final MembersInjector<GetFollowerUserList> membersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Assigns references only, so a misconfigured provider fails later, inside get().
     */
    public GetFollowerUserList_Factory(
            MembersInjector<GetFollowerUserList> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetFollowerUserList get() {
        // Each provider is called exactly once per get(), left to right, so the constructor always
        // sees three values resolved for that one call.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetFollowerUserList(
                        userRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetFollowerUserList> create(
            MembersInjector<GetFollowerUserList> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetFollowerUserList_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
