/*
 * Creates GetGroupSearchUseCase objects for Dagger. The factory stores a members injector and
 * providers for a group list repository, a thread executor and a post-execution thread. On each
 * get() it reads all three, passes them to the use case's constructor, and then runs members
 * injection before returning the instance.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetGroupSearchUseCase. Every get() call constructs a new instance.
 */
public final class GetGroupSearchUseCase_Factory implements Factory<GetGroupSearchUseCase> {
    /**
     * Run in get() on each constructed use case, after its constructor.
     */
    private final MembersInjector<GetGroupSearchUseCase> membersInjector;

    private final Provider<GroupListRepository> mGroupListRepositoryProvider;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    public GetGroupSearchUseCase_Factory(
            MembersInjector<GetGroupSearchUseCase> membersInjector,
            Provider<GroupListRepository> mGroupListRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        // Only assignment; the providers are queried later, inside each get().
        this.membersInjector = membersInjector;
        this.mGroupListRepositoryProvider = mGroupListRepositoryProvider;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
    }

    @Override
    public GetGroupSearchUseCase get() {
        // Repository, executor and post-execution thread are passed in the constructor's order.
        // injectMembers returns the object it injected.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetGroupSearchUseCase(
                        mGroupListRepositoryProvider.get(),
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetGroupSearchUseCase> create(
            MembersInjector<GetGroupSearchUseCase> membersInjector,
            Provider<GroupListRepository> mGroupListRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        // Returns a new factory holding these same providers.
        return new GetGroupSearchUseCase_Factory(
                membersInjector, mGroupListRepositoryProvider, mThreadExecutorProvider, mPostExecutionThreadProvider);
    }
}
