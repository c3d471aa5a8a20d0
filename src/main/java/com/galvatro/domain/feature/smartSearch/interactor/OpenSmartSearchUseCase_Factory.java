/*
 * Supplies OpenSmartSearchUseCase objects to Dagger. get() resolves a SmartSearchRepository, a
 * ThreadExecutor and a PostExecutionThread from the stored providers, passes them to the
 * constructor in that order, and completes the result through the members injector. The factory
 * holds only final references and resolves nothing until get() is called, so building it has no
 * effect on the providers.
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
 * Dagger factory for OpenSmartSearchUseCase. Every get() call constructs a new instance.
 */
public final class OpenSmartSearchUseCase_Factory implements Factory<OpenSmartSearchUseCase> {
    /**
     * Touches only objects that get() has just constructed.
     */
    private final MembersInjector<OpenSmartSearchUseCase> membersInjector;

    private final Provider<SmartSearchRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * The parameter order mirrors create(), which forwards its arguments unchanged.
     */
    public OpenSmartSearchUseCase_Factory(
            MembersInjector<OpenSmartSearchUseCase> membersInjector,
            Provider<SmartSearchRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public OpenSmartSearchUseCase get() {
        // Construction comes first and injection second, so any injected members are still unset
        // while the use case's constructor runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new OpenSmartSearchUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<OpenSmartSearchUseCase> create(
            MembersInjector<OpenSmartSearchUseCase> membersInjector,
            Provider<SmartSearchRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Each call produces a separate factory over the same four references.
        return new OpenSmartSearchUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
