/*
 * Creates RemoveChannelFromGroupUseCase instances on demand. The factory keeps a members injector
 * and three providers, listed executor-first to match the use case's constructor. Each get()
 * resolves the thread executor, post-execution thread and repository, constructs the use case, and
 * has the members injector finish it before returning. create provides the same construction as a
 * static entry point.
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
 * Dagger factory for RemoveChannelFromGroupUseCase. Every get() call constructs a new instance.
 */
public final class RemoveChannelFromGroupUseCase_Factory implements Factory<RemoveChannelFromGroupUseCase> {
    /**
     * Applied by get() after the constructor returns, so any injected members are set before the
     * caller uses the object.
     */
    private final MembersInjector<RemoveChannelFromGroupUseCase> membersInjector;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<GroupListRepository> mGroupListRepositoryProvider;

    public RemoveChannelFromGroupUseCase_Factory(
            MembersInjector<RemoveChannelFromGroupUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<GroupListRepository> mGroupListRepositoryProvider) {
        // Stores references only. Dependencies are not resolved here, and null is not checked
        // until get() dereferences a provider.
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mGroupListRepositoryProvider = mGroupListRepositoryProvider;
    }

    @Override
    public RemoveChannelFromGroupUseCase get() {
        // The argument order tracks this constructor's executor, post-execution thread, repository
        // parameters, not the repository-first order of other factories in this package.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RemoveChannelFromGroupUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mGroupListRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<RemoveChannelFromGroupUseCase> create(
            MembersInjector<RemoveChannelFromGroupUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<GroupListRepository> mGroupListRepositoryProvider) {
        return new RemoveChannelFromGroupUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mGroupListRepositoryProvider);
    }
}
