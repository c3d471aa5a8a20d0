/*
 * Builds RestApiServiceRequest objects for Dagger. On each get, one value is drawn from the
 * repository, thread executor and post-execution thread providers, the constructor receives them
 * in that order, and the members injector then completes the object before it is returned. The
 * factory holds no instance, so sharing of the repository or executors is governed by the
 * providers' scope.
 */
package com.galvatro.domain.feature.restapiservice.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for RestApiServiceRequest. Every get() call constructs a new instance.
 */
public final class RestApiServiceRequest_Factory implements Factory<RestApiServiceRequest> {
    /**
     * Performs field and method injection after the constructor has run; get returns the object it
     * was applied to.
     */
    private final MembersInjector<RestApiServiceRequest> membersInjector;

    private final Provider<RestApiServiceRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public RestApiServiceRequest_Factory(
            MembersInjector<RestApiServiceRequest> membersInjector,
            Provider<RestApiServiceRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Each invocation builds a fresh use case; calling get twice gives two independent objects.
     */
    @Override
    public RestApiServiceRequest get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new RestApiServiceRequest(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<RestApiServiceRequest> create(
            MembersInjector<RestApiServiceRequest> membersInjector,
            Provider<RestApiServiceRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Records the injector and providers; no provider is invoked until get.
        return new RestApiServiceRequest_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
