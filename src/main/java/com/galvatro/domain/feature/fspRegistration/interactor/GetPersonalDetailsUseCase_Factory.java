/*
 * Supplies a fresh GetPersonalDetailsUseCase each time one is requested. get() asks each of the
 * three providers for a value and passes them to the use case's constructor in the order
 * repository, executor, post-execution thread. It then runs the members injector over the new
 * object before returning it. Scoping is left to the providers: the factory caches nothing, so
 * whether two use cases share a repository depends on what the repository provider returns.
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
 * Dagger factory for GetPersonalDetailsUseCase. Every get() call constructs a new instance.
 */
public final class GetPersonalDetailsUseCase_Factory implements Factory<GetPersonalDetailsUseCase> {
    /**
     * Runs after construction to set any injectable fields or methods. injectMembers hands back
     * the same object it was given.
     */
    private final MembersInjector<GetPersonalDetailsUseCase> membersInjector;

    private final Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetPersonalDetailsUseCase_Factory(
            MembersInjector<GetPersonalDetailsUseCase> membersInjector,
            Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.fspRegistrationRepositoryProvider = fspRegistrationRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetPersonalDetailsUseCase get() {
        // Construction comes before member injection, so members are set on an object whose final
        // fields are already assigned.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetPersonalDetailsUseCase(
                        fspRegistrationRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetPersonalDetailsUseCase> create(
            MembersInjector<GetPersonalDetailsUseCase> membersInjector,
            Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Each call returns a separate factory; nothing here reuses an earlier one.
        return new GetPersonalDetailsUseCase_Factory(
                membersInjector, fspRegistrationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
