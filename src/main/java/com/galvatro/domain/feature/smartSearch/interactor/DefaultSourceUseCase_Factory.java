/*
 * Assembles DefaultSourceUseCase instances for Dagger by taking a SmartSearchRepository, a
 * ThreadExecutor and a PostExecutionThread from their providers and passing them to the use case's
 * constructor. The providers are held as they are and queried again on every get(), so whether two
 * use cases share a repository is decided by that binding, not here. Member injection then runs on
 * the new object before it is returned.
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
 * Dagger factory for DefaultSourceUseCase. Every get() call constructs a new instance.
 */
public final class DefaultSourceUseCase_Factory implements Factory<DefaultSourceUseCase> {
    private final MembersInjector<DefaultSourceUseCase> membersInjector;

    /**
     * Kept as a Provider rather than a repository, so nothing is resolved when the factory itself
     * is built.
     */
    private final Provider<SmartSearchRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DefaultSourceUseCase_Factory(
            MembersInjector<DefaultSourceUseCase> membersInjector,
            Provider<SmartSearchRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DefaultSourceUseCase get() {
        // The use case's constructor finishes before membersInjector touches the object, so
        // injected members are not yet set while that constructor runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DefaultSourceUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<DefaultSourceUseCase> create(
            MembersInjector<DefaultSourceUseCase> membersInjector,
            Provider<SmartSearchRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DefaultSourceUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
