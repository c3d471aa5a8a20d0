/*
 * Supplies GetContentAnalyticListUseCase objects. It holds a members injector plus providers for
 * the ContentAnalyticRepository, ThreadExecutor and PostExecutionThread. get() reads each provider
 * and builds the use case with the repository first, then the executor, then the post-execution
 * thread. It finally passes the object through the members injector, which returns the same
 * instance with its injected fields set. The constructor and create() only store these four values
 * and do no work of their own.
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
 * Dagger factory for GetContentAnalyticListUseCase. Every get() call constructs a new instance.
 */
public final class GetContentAnalyticListUseCase_Factory implements Factory<GetContentAnalyticListUseCase> {
    /**
     * Applied after the constructor, so field injection never sees a half-built object.
     */
    private final MembersInjector<GetContentAnalyticListUseCase> membersInjector;

    private final Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetContentAnalyticListUseCase_Factory(
            MembersInjector<GetContentAnalyticListUseCase> membersInjector,
            Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.contentAnalyticRepositoryProvider = contentAnalyticRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetContentAnalyticListUseCase get() {
        // Providers are consulted on every call; an unscoped provider therefore hands each new use
        // case its own collaborators.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetContentAnalyticListUseCase(
                        contentAnalyticRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetContentAnalyticListUseCase> create(
            MembersInjector<GetContentAnalyticListUseCase> membersInjector,
            Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The returned factory caches nothing, so wrapping it is the only way to share one use
        // case.
        return new GetContentAnalyticListUseCase_Factory(
                membersInjector, contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
