/*
 * Builds SaveRecentSearchV3UseCase objects for Dagger, giving the constructor a SearchRepository,
 * a ThreadExecutor and a PostExecutionThread fetched from providers on every get() call. The
 * members injector then finishes each object before it is returned. The factory only keeps the
 * four references passed to it, directly or through create(), and calls no provider outside get().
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
 * Dagger factory for SaveRecentSearchV3UseCase. Every get() call constructs a new instance.
 */
public final class SaveRecentSearchV3UseCase_Factory implements Factory<SaveRecentSearchV3UseCase> {
    /**
     * Runs only on instances that get() has just created, after their constructor.
     */
    private final MembersInjector<SaveRecentSearchV3UseCase> membersInjector;

    private final Provider<SearchRepository> mSearchRepositoryProvider;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    /**
     * Null arguments are accepted here; the failure appears later as a NullPointerException inside
     * get().
     */
    public SaveRecentSearchV3UseCase_Factory(
            MembersInjector<SaveRecentSearchV3UseCase> membersInjector,
            Provider<SearchRepository> mSearchRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.mSearchRepositoryProvider = mSearchRepositoryProvider;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
    }

    @Override
    public SaveRecentSearchV3UseCase get() {
        // Evaluation runs repository, thread executor, post-execution thread, then construction
        // and injection; a throw at any step ends the build there.
        return MembersInjectors.injectMembers(
                membersInjector,
                new SaveRecentSearchV3UseCase(
                        mSearchRepositoryProvider.get(),
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<SaveRecentSearchV3UseCase> create(
            MembersInjector<SaveRecentSearchV3UseCase> membersInjector,
            Provider<SearchRepository> mSearchRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        return new SaveRecentSearchV3UseCase_Factory(
                membersInjector, mSearchRepositoryProvider, mThreadExecutorProvider, mPostExecutionThreadProvider);
    }
}
