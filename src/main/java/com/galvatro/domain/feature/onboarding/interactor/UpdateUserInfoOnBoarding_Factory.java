/*
 * Creates UpdateUserInfoOnBoarding objects for dependency injection. Its fields are fixed at
 * construction, but nothing is resolved until get(). That call reads the onboarding repository,
 * thread executor and post-execution thread providers once each and builds the use case with them
 * in that order. It then applies the members injector to the new object before returning it.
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
 * Dagger factory for UpdateUserInfoOnBoarding. Every get() call constructs a new instance.
 */
public final class UpdateUserInfoOnBoarding_Factory implements Factory<UpdateUserInfoOnBoarding> {
    /**
     * Used only after the constructor call in get(), so member injection always happens on a fully
     * constructed use case.
     */
    private final MembersInjector<UpdateUserInfoOnBoarding> membersInjector;

    /**
     * Its value is stored by the use case constructor as the repository that execute sends profile
     * updates to.
     */
    private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UpdateUserInfoOnBoarding_Factory(
            MembersInjector<UpdateUserInfoOnBoarding> membersInjector,
            Provider<OnBoardingRepository> onBoardingRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UpdateUserInfoOnBoarding get() {
        // Because each call builds a new use case, every instance also gets its own subscription
        // set, so unsubscribe on one does not cancel requests started through another.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UpdateUserInfoOnBoarding(
                        onBoardingRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UpdateUserInfoOnBoarding> create(
            MembersInjector<UpdateUserInfoOnBoarding> membersInjector,
            Provider<OnBoardingRepository> onBoardingRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UpdateUserInfoOnBoarding_Factory(
                membersInjector, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
