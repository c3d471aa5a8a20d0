/*
 * Produces GetRecommendedUserList objects for the injection graph by passing a user repository, a
 * thread executor and a post-execution thread, each taken from a provider, to the constructor. The
 * members injector then completes the object. Lookup is deferred: create() and the constructor
 * only store providers, and get() calls each of them once per call.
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
 * Dagger factory for GetRecommendedUserList. Every get() call constructs a new instance.
 */
public final class GetRecommendedUserList_Factory implements Factory<GetRecommendedUserList> {
    private final MembersInjector<GetRecommendedUserList> membersInjector;

    /**
     * Queried on each get() rather than once here, so the scoping of this provider decides whether
     * every GetRecommendedUserList shares one repository.
     */
    private final Provider<UserRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetRecommendedUserList_Factory(
            MembersInjector<GetRecommendedUserList> membersInjector,
            Provider<UserRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetRecommendedUserList get() {
        // The members injector runs on the freshly built object, and injectMembers returns that
        // same object, so the caller never sees an instance with its injected members unset.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetRecommendedUserList(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetRecommendedUserList> create(
            MembersInjector<GetRecommendedUserList> membersInjector,
            Provider<UserRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetRecommendedUserList_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
