/*
 * Gives Dagger new VerifyDuplicateLinkCardCreationUseCase objects on demand. It holds a members
 * injector and providers for the thread executor, post-execution thread and card repository,
 * listed in the use case constructor's order. get() asks each provider for a value, constructs the
 * use case and runs the members injector on it before returning it. create wraps the constructor
 * as a static call.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for VerifyDuplicateLinkCardCreationUseCase. Every get() call constructs a new instance.
 */
public final class VerifyDuplicateLinkCardCreationUseCase_Factory implements Factory<VerifyDuplicateLinkCardCreationUseCase> {
    /**
     * Applied to each freshly built instance, after the constructor, so its injected members are
     * ready before the caller uses the object.
     */
    private final MembersInjector<VerifyDuplicateLinkCardCreationUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<CardRepository> cardRepositoryProvider;

    /**
     * Storing providers delays each dependency until get() runs, so this factory can exist before
     * the repository or executors can be built.
     */
    public VerifyDuplicateLinkCardCreationUseCase_Factory(
            MembersInjector<VerifyDuplicateLinkCardCreationUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<CardRepository> cardRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
    }

    @Override
    public VerifyDuplicateLinkCardCreationUseCase get() {
        // Each call returns a distinct instance with its own subscription set. Its cancelRequest
        // or unsubscribe only stops duplicate-link checks started through that same instance.
        return MembersInjectors.injectMembers(
                membersInjector,
                new VerifyDuplicateLinkCardCreationUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        cardRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<VerifyDuplicateLinkCardCreationUseCase> create(
            MembersInjector<VerifyDuplicateLinkCardCreationUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<CardRepository> cardRepositoryProvider) {
        return new VerifyDuplicateLinkCardCreationUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
    }
}
