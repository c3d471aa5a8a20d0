/*
 * Produces GetFspEligibilityUseCase objects for Dagger. Only the members injector and three
 * providers are stored at construction. When get() is called, the registration repository, thread
 * executor and post-execution thread are fetched from their providers in that order, passed to the
 * use case's constructor, and the result is given to the members injector before being returned.
 * Providers are queried on every call, so sharing of these dependencies across use cases depends
 * on their bindings.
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
 * Dagger factory for GetFspEligibilityUseCase. Every get() call constructs a new instance.
 */
public final class GetFspEligibilityUseCase_Factory implements Factory<GetFspEligibilityUseCase> {
    private final MembersInjector<GetFspEligibilityUseCase> membersInjector;

    private final Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetFspEligibilityUseCase_Factory(
            MembersInjector<GetFspEligibilityUseCase> membersInjector,
            Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.fspRegistrationRepositoryProvider = fspRegistrationRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetFspEligibilityUseCase get() {
        // Injection must follow construction because it acts on an existing object. The use case's
        // execute calls methods on all three constructor arguments, so each provider has to supply
        // a non-null value.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetFspEligibilityUseCase(
                        fspRegistrationRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetFspEligibilityUseCase> create(
            MembersInjector<GetFspEligibilityUseCase> membersInjector,
            Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Returns the interface type, so callers depend only on Factory<GetFspEligibilityUseCase>.
        return new GetFspEligibilityUseCase_Factory(
                membersInjector, fspRegistrationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
