/*
 * Creates CandidatesKeyUseCase objects for Dagger from a SmartSearchRepository, a ThreadExecutor
 * and a PostExecutionThread. Each get() pulls those three values from their providers, passes them
 * to the constructor in that order, and runs the members injector on the new object before
 * returning it. Because the providers are asked on every call, sharing of the repository and
 * executors between instances depends on how the providers are scoped. The static create method
 * takes the same four arguments as the constructor.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for CandidatesKeyUseCase. Every get() call constructs a new instance.
 */
public final class CandidatesKeyUseCase_Factory implements Factory<CandidatesKeyUseCase> {
    /**
     * This is applied after the constructor, so any injected members are added to an instance
     * whose constructor dependencies are already in place.
     */
    private final MembersInjector<CandidatesKeyUseCase> membersInjector;

    private final Provider<SmartSearchRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CandidatesKeyUseCase_Factory(
            MembersInjector<CandidatesKeyUseCase> membersInjector,
            Provider<SmartSearchRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CandidatesKeyUseCase get() {
        // MembersInjectors.injectMembers gives the fresh object to membersInjector and returns
        // that same object, so the caller receives the injected use case.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CandidatesKeyUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<CandidatesKeyUseCase> create(
            MembersInjector<CandidatesKeyUseCase> membersInjector,
            Provider<SmartSearchRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Only stores the providers. The repository and both threading objects are first requested
        // when get() runs.
        return new CandidatesKeyUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
