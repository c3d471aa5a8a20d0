/*
 * Creates InitialSearchResultUseCase objects for Dagger. get takes a search repository, a thread
 * executor and a post-execution thread from their providers, constructs the use case with those
 * three in that order, and then runs the members injector on it before returning. Nothing is
 * stored between calls, so every request yields a new instance and dependency sharing is decided
 * by the providers.
 */
package com.galvatro.domain.feature.search.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for InitialSearchResultUseCase. Every get() call constructs a new instance.
 */
public final class InitialSearchResultUseCase_Factory implements Factory<InitialSearchResultUseCase> {
    /**
     * Finishes each constructed instance; it is applied only once all three constructor arguments
     * have been supplied.
     */
    private final MembersInjector<InitialSearchResultUseCase> membersInjector;

    private final Provider<SearchRepository> searchRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public InitialSearchResultUseCase_Factory(
            MembersInjector<InitialSearchResultUseCase> membersInjector,
            Provider<SearchRepository> searchRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Each call queries all three providers afresh, so returned use cases are never the same
     * object, even if the providers return singletons.
     */
    @Override
    public InitialSearchResultUseCase get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new InitialSearchResultUseCase(
                        searchRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<InitialSearchResultUseCase> create(
            MembersInjector<InitialSearchResultUseCase> membersInjector,
            Provider<SearchRepository> searchRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Only keeps the four arguments; nothing is obtained from the providers until get runs.
        return new InitialSearchResultUseCase_Factory(
                membersInjector, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
