/*
 * Builds ContentAnalyticsUseCase objects for Dagger. The constructor stores a members injector and
 * providers for the detailed card repository, thread executor and post-execution thread. get()
 * calls each provider, passes the three values to the use case constructor, runs the members
 * injector on the new object and returns it. create() is a static route to the same constructor,
 * and the factory holds only these four final references.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for ContentAnalyticsUseCase. Every get() call constructs a new instance.
 */
public final class ContentAnalyticsUseCase_Factory implements Factory<ContentAnalyticsUseCase> {
    /**
     * Runs on each new use case after its constructor returns, so any field or method injection
     * happens last.
     */
    private final MembersInjector<ContentAnalyticsUseCase> membersInjector;

    private final Provider<DetailedCardRepository> detailedCardRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ContentAnalyticsUseCase_Factory(
            MembersInjector<ContentAnalyticsUseCase> membersInjector,
            Provider<DetailedCardRepository> detailedCardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.detailedCardRepositoryProvider = detailedCardRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public ContentAnalyticsUseCase get() {
        // Argument order is repository, thread executor, post-execution thread, matching the
        // ContentAnalyticsUseCase constructor. Providers are called afresh on each get(), so
        // sharing follows their scoping.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ContentAnalyticsUseCase(
                        detailedCardRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<ContentAnalyticsUseCase> create(
            MembersInjector<ContentAnalyticsUseCase> membersInjector,
            Provider<DetailedCardRepository> detailedCardRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ContentAnalyticsUseCase_Factory(
                membersInjector, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
