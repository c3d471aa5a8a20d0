/*
 * Produces GetCardsSharedbyMeList use cases for Dagger. get draws a user repository, a thread
 * executor and a post-execution thread from the stored providers, constructs the use case in that
 * argument order, and passes the result through the members injector. The static create method
 * offers the same construction path without calling the constructor directly.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCardsSharedbyMeList_Factory implements Factory<GetCardsSharedbyMeList> {
    /**
     * Completes each new use case by injecting members that the constructor does not handle.
     */
    private final MembersInjector<GetCardsSharedbyMeList> membersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetCardsSharedbyMeList_Factory(
            MembersInjector<GetCardsSharedbyMeList> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetCardsSharedbyMeList get() {
        // Every call makes a new use case with fresh provider lookups. Members are injected after
        // the constructor has run.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetCardsSharedbyMeList(
                        userRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Arguments follow the same order as the constructor parameters.
     */
    public static Factory<GetCardsSharedbyMeList> create(
            MembersInjector<GetCardsSharedbyMeList> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetCardsSharedbyMeList_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
