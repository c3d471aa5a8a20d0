/*
 * Produces GetUserSuggestionList objects by resolving a user repository, a thread executor and a
 * post-execution thread through providers. It constructs the use case with those three values and
 * completes it with the members injector. Apart from its four final collaborators the factory
 * keeps nothing, so calls to get() do not affect one another.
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
 * Dagger factory for GetUserSuggestionList. Every get() call constructs a new instance.
 */
public final class GetUserSuggestionList_Factory implements Factory<GetUserSuggestionList> {
    /**
     * Receives each freshly constructed instance; injection here happens strictly after the
     * constructor has run.
     */
    private final MembersInjector<GetUserSuggestionList> membersInjector;

    private final Provider<UserRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetUserSuggestionList_Factory(
            MembersInjector<GetUserSuggestionList> membersInjector,
            Provider<UserRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * A fresh GetUserSuggestionList is built per call. Whether its dependencies are fresh as well
     * is up to the providers.
     */
    @Override
    public GetUserSuggestionList get() {
        // Arguments are evaluated left to right, repository then executor then post-execution
        // thread, which matches the constructor's parameter order.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetUserSuggestionList(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetUserSuggestionList> create(
            MembersInjector<GetUserSuggestionList> membersInjector,
            Provider<UserRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetUserSuggestionList_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
