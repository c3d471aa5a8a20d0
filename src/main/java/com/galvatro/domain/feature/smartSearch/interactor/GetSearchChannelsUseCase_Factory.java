/*
 * Supplies GetSearchChannelsUseCase objects to Dagger. get() resolves a GroupListRepository, a
 * ThreadExecutor and a PostExecutionThread from the stored providers, hands them to the
 * constructor, and lets the members injector finish the object. Because the providers are queried
 * again on each call, the factory caches nothing, and whether two built use cases share
 * collaborators depends on the bindings.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetSearchChannelsUseCase. Every get() call constructs a new instance.
 */
public final class GetSearchChannelsUseCase_Factory implements Factory<GetSearchChannelsUseCase> {
    /**
     * Used only inside get(), after construction, on each new instance.
     */
    private final MembersInjector<GetSearchChannelsUseCase> membersInjector;

    private final Provider<GroupListRepository> mGroupListRepositoryProvider;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    /**
     * Only records references and calls no provider, so any provider error appears in get(), not
     * here.
     */
    public GetSearchChannelsUseCase_Factory(
            MembersInjector<GetSearchChannelsUseCase> membersInjector,
            Provider<GroupListRepository> mGroupListRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.mGroupListRepositoryProvider = mGroupListRepositoryProvider;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
    }

    @Override
    public GetSearchChannelsUseCase get() {
        // The instance passed to injectMembers is the one returned to the caller, so members set
        // by the injector are visible to whoever calls get().
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetSearchChannelsUseCase(
                        mGroupListRepositoryProvider.get(),
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetSearchChannelsUseCase> create(
            MembersInjector<GetSearchChannelsUseCase> membersInjector,
            Provider<GroupListRepository> mGroupListRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        return new GetSearchChannelsUseCase_Factory(
                membersInjector, mGroupListRepositoryProvider, mThreadExecutorProvider, mPostExecutionThreadProvider);
    }
}
