/*
 * Creates GetOccupationCollectionUseCase objects on demand for Dagger. Each get() resolves a
 * repository, a ThreadExecutor and a PostExecutionThread through the stored providers and builds
 * the use case from them. It then hands the use case to the members injector, which completes it
 * before it is returned. All four collaborators are fixed at construction and shared across calls.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetOccupationCollectionUseCase. Every get() call constructs a new instance.
 */
public final class GetOccupationCollectionUseCase_Factory implements Factory<GetOccupationCollectionUseCase> {
    private final MembersInjector<GetOccupationCollectionUseCase> membersInjector;

    /**
     * The repository provider is consulted on every get(), so each new use case receives whatever
     * repository the provider yields at that moment.
     */
    private final Provider<OnBoardingRepository> repositoryProvider;

    /**
     * The executor and post-execution thread providers have distinct types, so passing them in the
     * wrong order to the constructor or create() fails to compile rather than misrouting work.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetOccupationCollectionUseCase_Factory(
            MembersInjector<GetOccupationCollectionUseCase> membersInjector,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetOccupationCollectionUseCase get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetOccupationCollectionUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetOccupationCollectionUseCase> create(
            MembersInjector<GetOccupationCollectionUseCase> membersInjector,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetOccupationCollectionUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
