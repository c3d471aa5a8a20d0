/*
 * Supplies GetNewAccessTokenForRelatedOrganizationSwitchUseCase instances to Dagger. Each get()
 * resolves a thread executor, a post-execution thread and a user repository from the stored
 * providers, passes them to the use case's constructor in that order and runs the members injector
 * on the new object before returning it. The executor-first order matches this use case's
 * constructor, unlike repository-first factories such as FollowUser_Factory.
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
 * Dagger factory for GetNewAccessTokenForRelatedOrganizationSwitchUseCase. Every get() call constructs a new instance.
 */
public final class GetNewAccessTokenForRelatedOrganizationSwitchUseCase_Factory implements Factory<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> {
    /**
     * Runs after construction on every new instance, setting injected fields or methods before
     * get() hands it back.
     */
    private final MembersInjector<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> membersInjector;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    /**
     * Queried last in get(), once per call.
     */
    private final Provider<UserRepository> mUserRepositoryProvider;

    /**
     * Only stores references; no provider is called until get(), so a failing binding surfaces
     * there.
     */
    public GetNewAccessTokenForRelatedOrganizationSwitchUseCase_Factory(
            MembersInjector<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    @Override
    public GetNewAccessTokenForRelatedOrganizationSwitchUseCase get() {
        // Left-to-right evaluation calls the providers in the order executor, post-execution
        // thread, repository. If one throws, nothing is constructed or injected.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetNewAccessTokenForRelatedOrganizationSwitchUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mUserRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> create(
            MembersInjector<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        // Forwards arguments in constructor order; the distinct type parameters make a swapped
        // pair of providers a compile error.
        return new GetNewAccessTokenForRelatedOrganizationSwitchUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mUserRepositoryProvider);
    }
}
