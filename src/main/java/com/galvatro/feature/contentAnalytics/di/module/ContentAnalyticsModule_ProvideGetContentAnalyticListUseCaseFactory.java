/*
 * Supplies a GetContentAnalyticListUseCase to Dagger by handing a repository, a thread executor
 * and a post-execution thread to ContentAnalyticsModule's list provide method. The module and
 * providers are only stored at construction. The dependencies are fetched fresh on each get call,
 * so any sharing of instances depends on how those providers behave.
 */
package com.galvatro.feature.contentAnalytics.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory implements Factory<GetContentAnalyticListUseCase> {
    private final ContentAnalyticsModule module;

    private final Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory(ContentAnalyticsModule contentAnalyticsModule, Provider<ContentAnalyticRepository> provider, Provider<ThreadExecutor> provider2, Provider<PostExecutionThread> provider3) {
        this.module = contentAnalyticsModule;
        this.contentAnalyticRepositoryProvider = provider;
        this.threadExecutorProvider = provider2;
        this.postExecutionThreadProvider = provider3;
    }

    /**
     * Static shortcut that wraps the constructor and takes the same module and providers.
     */
    public static Factory<GetContentAnalyticListUseCase> create(ContentAnalyticsModule contentAnalyticsModule, Provider<ContentAnalyticRepository> provider, Provider<ThreadExecutor> provider2, Provider<PostExecutionThread> provider3) {
        return new ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory(contentAnalyticsModule, provider, provider2, provider3);
    }

    /**
     * The three dependencies are pulled in parameter order and passed straight to the module. A
     * null result is turned into a NullPointerException with the given message instead of being
     * returned.
     */
    @Override
    public GetContentAnalyticListUseCase get() {
        return Preconditions.checkNotNull(this.module.provideGetContentAnalyticListUseCase(this.contentAnalyticRepositoryProvider.get(), this.threadExecutorProvider.get(), this.postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
