/*
 * Creates SourceContentSmartSearchUseCase objects for Dagger. get() resolves a
 * SmartSearchRepository, a ThreadExecutor and a PostExecutionThread from the stored providers,
 * passes them to the constructor marked @Inject, and finishes the object through the members
 * injector. Because each call yields a new use case, each one starts with its own empty
 * subscription set, so calling unsubscribe() on one does not cancel requests started by another.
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
 * Dagger factory for SourceContentSmartSearchUseCase. Every get() call constructs a new instance.
 */
public final class SourceContentSmartSearchUseCase_Factory implements Factory<SourceContentSmartSearchUseCase> {
    private final MembersInjector<SourceContentSmartSearchUseCase> membersInjector;

    /**
     * Asked again on every get(); whether built use cases share a repository depends on this
     * binding.
     */
    private final Provider<SmartSearchRepository> smartSearchRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public SourceContentSmartSearchUseCase_Factory(
            MembersInjector<SourceContentSmartSearchUseCase> membersInjector,
            Provider<SmartSearchRepository> smartSearchRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.smartSearchRepositoryProvider = smartSearchRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SourceContentSmartSearchUseCase get() {
        // Arguments are resolved in constructor order, and a provider that throws stops the build
        // before construction.
        return MembersInjectors.injectMembers(
                membersInjector,
                new SourceContentSmartSearchUseCase(
                        smartSearchRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<SourceContentSmartSearchUseCase> create(
            MembersInjector<SourceContentSmartSearchUseCase> membersInjector,
            Provider<SmartSearchRepository> smartSearchRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Forwards its arguments unchanged into a new factory; nothing is cached.
        return new SourceContentSmartSearchUseCase_Factory(
                membersInjector, smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
