/*
 * Creates GetCardsAssignedbyMeList use cases for Dagger. On each get, the factory takes a user
 * repository, a thread executor and a post-execution thread from its providers, passes them to the
 * constructor, and finishes by applying the members injector. The static create method builds the
 * same factory from the same four arguments.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCardsAssignedbyMeList_Factory
        implements Factory<GetCardsAssignedbyMeList> {
    /**
     * Used after construction to inject any remaining members into the new use case.
     */
    private final MembersInjector<GetCardsAssignedbyMeList> membersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetCardsAssignedbyMeList_Factory(
            MembersInjector<GetCardsAssignedbyMeList> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetCardsAssignedbyMeList get() {
        // Each call queries the providers anew and yields a separate instance. Any caching depends
        // on the providers themselves. Injection follows construction.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetCardsAssignedbyMeList(
                        userRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Mirrors the constructor's parameter order exactly, so swapping arguments here would put
     * providers in the wrong fields.
     */
    public static Factory<GetCardsAssignedbyMeList> create(
            MembersInjector<GetCardsAssignedbyMeList> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetCardsAssignedbyMeList_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
