/*
 * Produces GetFspFormInformationUseCase objects for Dagger. The constructor only stores the
 * members injector and providers for the registration repository, thread executor and
 * post-execution thread. Each get() fetches those three dependencies in that order, builds the use
 * case with them, and runs member injection on the result before returning it. Since the providers
 * are asked on every get(), the bindings behind them decide whether separate use cases share a
 * repository or executor.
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
 * Dagger factory for GetFspFormInformationUseCase. Every get() call constructs a new instance.
 */
public final class GetFspFormInformationUseCase_Factory implements Factory<GetFspFormInformationUseCase> {
    private final MembersInjector<GetFspFormInformationUseCase> membersInjector;

    private final Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetFspFormInformationUseCase_Factory(
            MembersInjector<GetFspFormInformationUseCase> membersInjector,
            Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.fspRegistrationRepositoryProvider = fspRegistrationRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetFspFormInformationUseCase get() {
        // Construction comes first because injection needs an existing object, and injectMembers
        // returns that object. execute later calls methods on the repository, executor and thread,
        // so none of the providers may supply null.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetFspFormInformationUseCase(
                        fspRegistrationRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetFspFormInformationUseCase> create(
            MembersInjector<GetFspFormInformationUseCase> membersInjector,
            Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Exposes only the Factory interface, so callers never refer to the concrete factory
        // class.
        return new GetFspFormInformationUseCase_Factory(
                membersInjector, fspRegistrationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
