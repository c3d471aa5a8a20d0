/*
 * Constructs GetTaxonomyTopicUseCase objects when Dagger asks. get() pulls a repository, a
 * ThreadExecutor and a PostExecutionThread from the providers and builds the use case from them in
 * that order. It then hands the use case to the members injector, which finishes it, and returns
 * it. Nothing is cached between calls, so two get() calls yield two instances whose subscriptions
 * are independent.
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
 * Dagger factory for GetTaxonomyTopicUseCase. Every get() call constructs a new instance.
 */
public final class GetTaxonomyTopicUseCase_Factory implements Factory<GetTaxonomyTopicUseCase> {
    private final MembersInjector<GetTaxonomyTopicUseCase> membersInjector;

    /**
     * Read on each get(); whether the repository is shared between instances depends on how this
     * provider is bound, not on this factory.
     */
    private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetTaxonomyTopicUseCase_Factory(
            MembersInjector<GetTaxonomyTopicUseCase> membersInjector,
            Provider<OnBoardingRepository> onBoardingRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetTaxonomyTopicUseCase get() {
        // The constructor runs before member injection, so anything the injector sets is
        // unavailable during construction.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetTaxonomyTopicUseCase(
                        onBoardingRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetTaxonomyTopicUseCase> create(
            MembersInjector<GetTaxonomyTopicUseCase> membersInjector,
            Provider<OnBoardingRepository> onBoardingRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetTaxonomyTopicUseCase_Factory(
                membersInjector, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
