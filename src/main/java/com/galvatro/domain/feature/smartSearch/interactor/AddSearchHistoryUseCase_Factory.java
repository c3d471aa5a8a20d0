/*
 * Supplies AddSearchHistoryUseCase objects to Dagger's graph. The use case lives in the
 * smartSearch package but is built with a SearchRepository from the search feature package,
 * together with a ThreadExecutor and a PostExecutionThread. get() fetches these three from their
 * providers, calls the constructor in that order, and applies the members injector before
 * returning. The providers are queried on every call, so their scoping decides whether the
 * repository and executors are shared.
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
 * Dagger factory for AddSearchHistoryUseCase. Every get() call constructs a new instance.
 */
public final class AddSearchHistoryUseCase_Factory implements Factory<AddSearchHistoryUseCase> {
    /**
     * This runs after construction, so anything it injects is added to a use case that already
     * holds its repository and threading dependencies.
     */
    private final MembersInjector<AddSearchHistoryUseCase> membersInjector;

    private final Provider<SearchRepository> mSearchRepositoryProvider;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    public AddSearchHistoryUseCase_Factory(
            MembersInjector<AddSearchHistoryUseCase> membersInjector,
            Provider<SearchRepository> mSearchRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.mSearchRepositoryProvider = mSearchRepositoryProvider;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
    }

    @Override
    public AddSearchHistoryUseCase get() {
        // injectMembers hands the new object to membersInjector and returns it unchanged in
        // identity. The argument order must match the AddSearchHistoryUseCase constructor:
        // repository, executor, then post-execution thread.
        return MembersInjectors.injectMembers(
                membersInjector,
                new AddSearchHistoryUseCase(
                        mSearchRepositoryProvider.get(),
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<AddSearchHistoryUseCase> create(
            MembersInjector<AddSearchHistoryUseCase> membersInjector,
            Provider<SearchRepository> mSearchRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        // Builds the factory from the injector and three providers, in constructor order. No
        // provider is called until get().
        return new AddSearchHistoryUseCase_Factory(
                membersInjector, mSearchRepositoryProvider, mThreadExecutorProvider, mPostExecutionThreadProvider);
    }
}
