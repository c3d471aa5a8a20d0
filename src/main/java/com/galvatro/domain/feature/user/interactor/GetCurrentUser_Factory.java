/*
 * Supplies GetCurrentUser instances to Dagger. get() resolves a user repository, a thread executor
 * and a post-execution thread from the stored providers, constructs GetCurrentUser with them and
 * applies the members injector before returning. All four collaborators are fixed when the factory
 * is made.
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
 * Dagger factory for GetCurrentUser. Every get() call constructs a new instance.
 */
public final class GetCurrentUser_Factory implements Factory<GetCurrentUser> {
    /**
     * Applied to each new GetCurrentUser after its constructor, so injected members are in place
     * before the caller gets it.
     */
    private final MembersInjector<GetCurrentUser> membersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Resolved second in get(), after the repository and before the post-execution thread.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Only stores references; nothing is resolved here.
     */
    public GetCurrentUser_Factory(
            MembersInjector<GetCurrentUser> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetCurrentUser get() {
        // A provider that throws ends get() before any object is built. Otherwise every call
        // returns a fresh instance carrying whatever the providers yielded at that moment.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetCurrentUser(
                        userRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetCurrentUser> create(
            MembersInjector<GetCurrentUser> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetCurrentUser_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
