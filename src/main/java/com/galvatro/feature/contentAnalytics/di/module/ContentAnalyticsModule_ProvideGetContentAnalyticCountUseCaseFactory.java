/*
 * Supplies a GetContentAnalyticCountUseCase to Dagger by passing a repository, a thread executor
 * and a post-execution thread to ContentAnalyticsModule's provide method. The constructor and
 * create only store the module and the three providers. Nothing is resolved until get runs, so
 * every request asks each provider again.
 */
package com.galvatro.feature.contentAnalytics.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory implements Factory<GetContentAnalyticCountUseCase> {
    private final ContentAnalyticsModule module;

    private final Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory(ContentAnalyticsModule contentAnalyticsModule, Provider<ContentAnalyticRepository> provider, Provider<ThreadExecutor> provider2, Provider<PostExecutionThread> provider3) {
        this.module = contentAnalyticsModule;
        this.contentAnalyticRepositoryProvider = provider;
        this.threadExecutorProvider = provider2;
        this.postExecutionThreadProvider = provider3;
    }

    /**
     * Static entry point for building the factory; it does nothing beyond calling the constructor
     * with the same four arguments.
     */
    public static Factory<GetContentAnalyticCountUseCase> create(ContentAnalyticsModule contentAnalyticsModule, Provider<ContentAnalyticRepository> provider, Provider<ThreadExecutor> provider2, Provider<PostExecutionThread> provider3) {
        return new ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory(contentAnalyticsModule, provider, provider2, provider3);
    }

    /**
     * The providers are read in the provide method's parameter order: repository, then executor,
     * then post-execution thread. checkNotNull throws a NullPointerException carrying the message
     * if the module method returns null, so no consumer ever receives a null use case.
     */
    @Override
    public GetContentAnalyticCountUseCase get() {
        return Preconditions.checkNotNull(this.module.provideGetContentAnalyticCountUseCase(this.contentAnalyticRepositoryProvider.get(), this.threadExecutorProvider.get(), this.postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
