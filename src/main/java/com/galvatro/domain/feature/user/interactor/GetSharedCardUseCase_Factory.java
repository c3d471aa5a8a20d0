/*
 * Assembles GetSharedCardUseCase objects. get() resolves a user repository, a thread executor and
 * a post-execution thread through providers, constructs the use case with them, and passes it
 * through the members injector. The factory stores its four collaborators at construction and
 * never changes them, so each get() follows the same path and returns a distinct object.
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
 * Dagger factory for GetSharedCardUseCase. Every get() call constructs a new instance.
 */
public final class GetSharedCardUseCase_Factory implements Factory<GetSharedCardUseCase> {
    private final MembersInjector<GetSharedCardUseCase> membersInjector;

    private final Provider<UserRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Like the other providers, this one is called once per get(), so three get() calls mean three
     * lookups on each provider.
     */
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetSharedCardUseCase_Factory(
            MembersInjector<GetSharedCardUseCase> membersInjector,
            Provider<UserRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetSharedCardUseCase get() {
        // Provider calls run left to right before the constructor. A failure in the executor
        // provider, for example, happens after the repository was already fetched and before any
        // use case object exists.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetSharedCardUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetSharedCardUseCase> create(
            MembersInjector<GetSharedCardUseCase> membersInjector,
            Provider<UserRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetSharedCardUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
