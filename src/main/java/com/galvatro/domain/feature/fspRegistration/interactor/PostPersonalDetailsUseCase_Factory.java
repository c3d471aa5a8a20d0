/*
 * Produces a fresh PostPersonalDetailsUseCase on every get(). The call draws a repository, thread
 * executor and post-execution thread from its providers and builds the use case with them in
 * constructor order. It then lets the members injector process the new instance and returns it.
 * Providers are queried per call rather than stored as values, so any sharing of the repository or
 * executor between use cases comes from the providers' own bindings.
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
 * Dagger factory for PostPersonalDetailsUseCase. Every get() call constructs a new instance.
 */
public final class PostPersonalDetailsUseCase_Factory implements Factory<PostPersonalDetailsUseCase> {
    /**
     * Invoked on each new instance after construction. injectMembers returns that same instance.
     */
    private final MembersInjector<PostPersonalDetailsUseCase> membersInjector;

    private final Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider;

    /**
     * Its value becomes the executor that the use case wraps into its subscribe scheduler.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Its value supplies the scheduler the subscriber's callbacks run on.
     */
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public PostPersonalDetailsUseCase_Factory(
            MembersInjector<PostPersonalDetailsUseCase> membersInjector,
            Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.fspRegistrationRepositoryProvider = fspRegistrationRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public PostPersonalDetailsUseCase get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new PostPersonalDetailsUseCase(
                        fspRegistrationRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<PostPersonalDetailsUseCase> create(
            MembersInjector<PostPersonalDetailsUseCase> membersInjector,
            Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Equivalent to calling the constructor; a new factory is returned each time.
        return new PostPersonalDetailsUseCase_Factory(
                membersInjector, fspRegistrationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
