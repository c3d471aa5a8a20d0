/*
 * Supplies a RestApiServiceRequest for injection by fetching a repository, a thread executor and a
 * post-execution thread from their providers. It then hands them to the module's
 * provideRestApiServiceRequestUseCase. Each get call goes back to the module and the providers, so
 * this factory does not cache the result.
 */
package com.galvatro.feature.restapiservice;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory implements Factory<RestApiServiceRequest> {
    private final RestApiServiceModule module;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * The provider arguments are ordered repository, thread executor, then post-execution thread.
     * Callers must keep that order because the three types are not interchangeable.
     */
    public RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory(RestApiServiceModule restApiServiceModule, Provider<RestApiServiceRepository> provider, Provider<ThreadExecutor> provider2, Provider<PostExecutionThread> provider3) {
        this.module = restApiServiceModule;
        this.restApiServiceRepositoryProvider = provider;
        this.threadExecutorProvider = provider2;
        this.postExecutionThreadProvider = provider3;
    }

    /**
     * A static equivalent of the constructor that returns the factory typed as a Factory.
     */
    public static Factory<RestApiServiceRequest> create(RestApiServiceModule restApiServiceModule, Provider<RestApiServiceRepository> provider, Provider<ThreadExecutor> provider2, Provider<PostExecutionThread> provider3) {
        return new RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory(restApiServiceModule, provider, provider2, provider3);
    }

    @Override
    public RestApiServiceRequest get() {
        // The three providers are resolved in argument order before the module call. A null result
        // from the module triggers an exception with the given message instead of being injected.
        return Preconditions.checkNotNull(this.module.provideRestApiServiceRequestUseCase(this.restApiServiceRepositoryProvider.get(), this.threadExecutorProvider.get(), this.postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
