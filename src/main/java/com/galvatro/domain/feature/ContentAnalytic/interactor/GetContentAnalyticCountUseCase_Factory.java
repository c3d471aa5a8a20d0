/*
 * Supplies GetContentAnalyticCountUseCase objects to the dependency graph. The constructor stores
 * four collaborators: a members injector and providers for the ContentAnalyticRepository, the
 * ThreadExecutor and the PostExecutionThread. On get(), the three providers are read and their
 * values go to the use case constructor in repository, executor, post-execution-thread order. The
 * members injector then fills any injected fields on the new object.
 */
package com.galvatro.domain.feature.ContentAnalytic.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetContentAnalyticCountUseCase. Every get() call constructs a new instance.
 */
public final class GetContentAnalyticCountUseCase_Factory implements Factory<GetContentAnalyticCountUseCase> {
    /**
     * Runs after construction, so it sees a fully built use case.
     */
    private final MembersInjector<GetContentAnalyticCountUseCase> membersInjector;

    private final Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Each argument is kept as given and is first read when get() runs, not here.
     */
    public GetContentAnalyticCountUseCase_Factory(
            MembersInjector<GetContentAnalyticCountUseCase> membersInjector,
            Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.contentAnalyticRepositoryProvider = contentAnalyticRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetContentAnalyticCountUseCase get() {
        // Each provider is read once per call, so a provider that is not scoped yields fresh
        // collaborators for every use case built.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetContentAnalyticCountUseCase(
                        contentAnalyticRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetContentAnalyticCountUseCase> create(
            MembersInjector<GetContentAnalyticCountUseCase> membersInjector,
            Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Returns the plain factory; any caching of the use case is up to the caller.
        return new GetContentAnalyticCountUseCase_Factory(
                membersInjector, contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
