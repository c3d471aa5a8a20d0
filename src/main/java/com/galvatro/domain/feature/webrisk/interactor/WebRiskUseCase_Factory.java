/*
 * Builds WebRiskUseCase objects for Dagger. The constructor captures a members injector and
 * providers for a WebRiskRepository, a ThreadExecutor and a PostExecutionThread. Each get() takes
 * one value from each provider, constructs the use case, and passes it through member injection
 * before returning it. The factory keeps no instance, so repeated calls give distinct objects.
 */
package com.galvatro.domain.feature.webrisk.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for WebRiskUseCase. Every get() call constructs a new instance.
 */
public final class WebRiskUseCase_Factory implements Factory<WebRiskUseCase> {
    /**
     * Runs after construction, so injected members are not available to the WebRiskUseCase
     * constructor.
     */
    private final MembersInjector<WebRiskUseCase> membersInjector;

    private final Provider<WebRiskRepository> webRiskRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public WebRiskUseCase_Factory(
            MembersInjector<WebRiskUseCase> membersInjector,
            Provider<WebRiskRepository> webRiskRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.webRiskRepositoryProvider = webRiskRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public WebRiskUseCase get() {
        // Providers are called in argument order: repository, thread executor, post-execution
        // thread. If one throws, creation stops before the constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new WebRiskUseCase(
                        webRiskRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<WebRiskUseCase> create(
            MembersInjector<WebRiskUseCase> membersInjector,
            Provider<WebRiskRepository> webRiskRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new WebRiskUseCase_Factory(
                membersInjector, webRiskRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
