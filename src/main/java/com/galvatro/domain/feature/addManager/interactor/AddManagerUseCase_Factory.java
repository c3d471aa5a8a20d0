/*
 * Supplies AddManagerUseCase objects. The constructor stores a members injector and providers for
 * the ThreadExecutor, PostExecutionThread and AddManagerRepository. get() reads the three
 * providers and passes the executor, the post-execution thread and the repository to the use case
 * constructor in that order. This differs from the content analytic factories, where the
 * repository comes first. It then runs the members injector on the result.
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
 * Dagger factory for AddManagerUseCase. Every get() call constructs a new instance.
 */
public final class AddManagerUseCase_Factory implements Factory<AddManagerUseCase> {
    private final MembersInjector<AddManagerUseCase> membersInjector;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<AddManagerRepository> mAddManagerRepositoryProvider;

    public AddManagerUseCase_Factory(
            MembersInjector<AddManagerUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<AddManagerRepository> mAddManagerRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mAddManagerRepositoryProvider = mAddManagerRepositoryProvider;
    }

    @Override
    public AddManagerUseCase get() {
        // Providers are read on every call and a new use case is built each time; member injection
        // follows construction, so injected fields are filled only after the constructor has run.
        return MembersInjectors.injectMembers(
                membersInjector,
                new AddManagerUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mAddManagerRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<AddManagerUseCase> create(
            MembersInjector<AddManagerUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<AddManagerRepository> mAddManagerRepositoryProvider) {
        // The returned factory holds no cache; sharing one use case is left to the code that wraps
        // it.
        return new AddManagerUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mAddManagerRepositoryProvider);
    }
}
