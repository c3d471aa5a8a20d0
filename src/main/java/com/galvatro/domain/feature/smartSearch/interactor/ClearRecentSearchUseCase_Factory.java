/*
 * Builds ClearRecentSearchUseCase objects for Dagger from a members injector and three providers.
 * The providers are stored unresolved and asked for a SearchRepository, a ThreadExecutor and a
 * PostExecutionThread only inside get(), so each build gets whatever those bindings hand out at
 * that moment. Construction comes first and member injection second, so injected members are set
 * only after the use case's constructor has run.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for ClearRecentSearchUseCase. Every get() call constructs a new instance.
 */
public final class ClearRecentSearchUseCase_Factory implements Factory<ClearRecentSearchUseCase> {
    /**
     * Applied to each freshly constructed use case; the instance it returns is what get() hands
     * back.
     */
    private final MembersInjector<ClearRecentSearchUseCase> membersInjector;

    private final Provider<SearchRepository> mSearchRepositoryProvider;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    public ClearRecentSearchUseCase_Factory(
            MembersInjector<ClearRecentSearchUseCase> membersInjector,
            Provider<SearchRepository> mSearchRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.mSearchRepositoryProvider = mSearchRepositoryProvider;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
    }

    @Override
    public ClearRecentSearchUseCase get() {
        // The three provider calls run left to right in the constructor's parameter order
        // (repository, thread executor, post-execution thread). Each has a distinct type, so if
        // the use case's constructor is reordered, this line fails to compile rather than passing
        // arguments in the wrong slots.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ClearRecentSearchUseCase(
                        mSearchRepositoryProvider.get(),
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<ClearRecentSearchUseCase> create(
            MembersInjector<ClearRecentSearchUseCase> membersInjector,
            Provider<SearchRepository> mSearchRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        return new ClearRecentSearchUseCase_Factory(
                membersInjector, mSearchRepositoryProvider, mThreadExecutorProvider, mPostExecutionThreadProvider);
    }
}
