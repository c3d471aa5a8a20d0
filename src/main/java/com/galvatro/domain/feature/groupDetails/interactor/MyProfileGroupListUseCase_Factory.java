/*
 * Provides MyProfileGroupListUseCase objects to the dependency graph. The constructor only stores
 * a members injector and providers for the thread executor, post-execution thread and repository.
 * get() resolves them and passes them executor-first, as the use case's constructor takes them,
 * then runs member injection on the new object. The static create method duplicates the
 * constructor for wiring code.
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
 * Dagger factory for MyProfileGroupListUseCase. Every get() call constructs a new instance.
 */
public final class MyProfileGroupListUseCase_Factory implements Factory<MyProfileGroupListUseCase> {
    /**
     * Completes each new use case with field or method injection after construction.
     */
    private final MembersInjector<MyProfileGroupListUseCase> membersInjector;

    /**
     * This provider and the next two are kept in the same order as the use case's constructor
     * parameters.
     */
    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<GroupListRepository> mGroupListRepositoryProvider;

    public MyProfileGroupListUseCase_Factory(
            MembersInjector<MyProfileGroupListUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<GroupListRepository> mGroupListRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mGroupListRepositoryProvider = mGroupListRepositoryProvider;
    }

    @Override
    public MyProfileGroupListUseCase get() {
        // Executor, post-execution thread, then repository: this order differs from
        // repository-first factories such as JoinLeaveGroupUseCase_Factory and must follow this
        // constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MyProfileGroupListUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mGroupListRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<MyProfileGroupListUseCase> create(
            MembersInjector<MyProfileGroupListUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<GroupListRepository> mGroupListRepositoryProvider) {
        return new MyProfileGroupListUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mGroupListRepositoryProvider);
    }
}
