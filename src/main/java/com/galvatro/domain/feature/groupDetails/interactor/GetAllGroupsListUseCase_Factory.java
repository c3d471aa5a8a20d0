/*
 * Creates GetAllGroupsListUseCase objects for Dagger. The constructor stores a members injector
 * and three providers. Each get() takes a thread executor, a post-execution thread and a group
 * list repository from them, in that order, builds the use case, and applies members injection
 * before returning it. Here the repository is the last constructor argument, not the first.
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
 * Dagger factory for GetAllGroupsListUseCase. Every get() call constructs a new instance.
 */
public final class GetAllGroupsListUseCase_Factory implements Factory<GetAllGroupsListUseCase> {
    /**
     * Applied by get() after the constructor, to each instance it makes.
     */
    private final MembersInjector<GetAllGroupsListUseCase> membersInjector;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<GroupListRepository> mGroupListRepositoryProvider;

    public GetAllGroupsListUseCase_Factory(
            MembersInjector<GetAllGroupsListUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<GroupListRepository> mGroupListRepositoryProvider) {
        // Only references are stored; no provider is consulted until get() is called.
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mGroupListRepositoryProvider = mGroupListRepositoryProvider;
    }

    @Override
    public GetAllGroupsListUseCase get() {
        // Executor and post-execution thread come before the repository here, matching this
        // constructor. Since the three types differ, passing them in another order will not
        // compile.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetAllGroupsListUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mGroupListRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetAllGroupsListUseCase> create(
            MembersInjector<GetAllGroupsListUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<GroupListRepository> mGroupListRepositoryProvider) {
        // Produces a new factory around the same providers; the argument order is unchanged.
        return new GetAllGroupsListUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mGroupListRepositoryProvider);
    }
}
