/*
 * Supplies GetManagerUseCase objects to the dependency graph. The constructor or create stores one
 * members injector and three providers. Each get() then asks every provider for a value and passes
 * the thread executor, post-execution thread and AddManagerRepository to the GetManagerUseCase
 * constructor. It runs the members injector over the new object before returning it. The stored
 * references never change after construction, so one factory can serve any number of get() calls.
 */
package com.galvatro.domain.feature.addManager.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetManagerUseCase. Every get() call constructs a new instance.
 */
public final class GetManagerUseCase_Factory implements Factory<GetManagerUseCase> {
    /**
     * Runs after the constructor, so any injected fields or methods see a fully constructed
     * object.
     */
    private final MembersInjector<GetManagerUseCase> membersInjector;

    /**
     * Providers are only stored here and queried again on each get(), so whether two use cases
     * share an executor depends on the provider's scope, not on this factory.
     */
    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<AddManagerRepository> mAddManagerRepositoryProvider;

    public GetManagerUseCase_Factory(
            MembersInjector<GetManagerUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<AddManagerRepository> mAddManagerRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mAddManagerRepositoryProvider = mAddManagerRepositoryProvider;
    }

    @Override
    public GetManagerUseCase get() {
        // injectMembers hands back the same object it injected; the provider values go in the
        // constructor's parameter order: executor, post-execution thread, repository.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetManagerUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mAddManagerRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetManagerUseCase> create(
            MembersInjector<GetManagerUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<AddManagerRepository> mAddManagerRepositoryProvider) {
        return new GetManagerUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mAddManagerRepositoryProvider);
    }
}
