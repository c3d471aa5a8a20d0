/*
 * Creates a new PostFspEligibilityUseCase per get() call from three providers and a members
 * injector. The repository, thread executor and post-execution thread are pulled from their
 * providers at that moment, not when the factory is built. So each use case receives whatever the
 * providers return then. After constructor injection the members injector runs over the instance,
 * and the same object is returned.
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
 * Dagger factory for PostFspEligibilityUseCase. Every get() call constructs a new instance.
 */
public final class PostFspEligibilityUseCase_Factory implements Factory<PostFspEligibilityUseCase> {
    /**
     * Applied to each new instance after its constructor has run.
     */
    private final MembersInjector<PostFspEligibilityUseCase> membersInjector;

    /**
     * Read on every get(). Whether use cases share one repository depends on this provider's
     * scope.
     */
    private final Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public PostFspEligibilityUseCase_Factory(
            MembersInjector<PostFspEligibilityUseCase> membersInjector,
            Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.fspRegistrationRepositoryProvider = fspRegistrationRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public PostFspEligibilityUseCase get() {
        // Argument order follows the use case constructor: repository, executor, post-execution
        // thread.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PostFspEligibilityUseCase(
                        fspRegistrationRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<PostFspEligibilityUseCase> create(
            MembersInjector<PostFspEligibilityUseCase> membersInjector,
            Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Plain wrapper over the constructor; callers may use either.
        return new PostFspEligibilityUseCase_Factory(
                membersInjector, fspRegistrationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
