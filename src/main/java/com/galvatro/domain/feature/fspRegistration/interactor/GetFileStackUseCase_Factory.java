/*
 * Wires GetFileStackUseCase for Dagger. The four constructor arguments are only stored. On get(),
 * the registration repository, thread executor and post-execution thread are drawn from their
 * providers in that order and handed to the use case's constructor, and the finished object then
 * goes through the members injector. Each get() queries the providers afresh, so whether use cases
 * share a repository or executor is settled by those bindings.
 */
package com.galvatro.domain.feature.fspRegistration.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetFileStackUseCase. Every get() call constructs a new instance.
 */
public final class GetFileStackUseCase_Factory implements Factory<GetFileStackUseCase> {
    private final MembersInjector<GetFileStackUseCase> membersInjector;

    private final Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetFileStackUseCase_Factory(
            MembersInjector<GetFileStackUseCase> membersInjector,
            Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.fspRegistrationRepositoryProvider = fspRegistrationRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetFileStackUseCase get() {
        // The use case calls methods on the executor, thread and repository during execute, so the
        // providers must not yield null here.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetFileStackUseCase(
                        fspRegistrationRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetFileStackUseCase> create(
            MembersInjector<GetFileStackUseCase> membersInjector,
            Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Hands back the Factory interface, so the caller never needs the concrete type.
        return new GetFileStackUseCase_Factory(
                membersInjector, fspRegistrationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
