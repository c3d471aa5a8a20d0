/*
 * Gives Dagger a way to build GetOnBoardingInterestsUseCase. get() constructs the use case from a
 * repository, a ThreadExecutor and a PostExecutionThread taken from the stored providers, then
 * passes it through the members injector and returns it. The factory holds no other state, so
 * get() can be called any number of times, and each call yields an instance with its own empty
 * subscription set.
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
 * Dagger factory for GetOnBoardingInterestsUseCase. Every get() call constructs a new instance.
 */
public final class GetOnBoardingInterestsUseCase_Factory implements Factory<GetOnBoardingInterestsUseCase> {
    /**
     * First argument of both the constructor and create(); it runs on the finished object, after
     * the constructor has returned.
     */
    private final MembersInjector<GetOnBoardingInterestsUseCase> membersInjector;

    private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetOnBoardingInterestsUseCase_Factory(
            MembersInjector<GetOnBoardingInterestsUseCase> membersInjector,
            Provider<OnBoardingRepository> onBoardingRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetOnBoardingInterestsUseCase get() {
        // injectMembers returns the object it was given, so the value returned here is the one
        // just constructed, now with its members injected.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetOnBoardingInterestsUseCase(
                        onBoardingRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetOnBoardingInterestsUseCase> create(
            MembersInjector<GetOnBoardingInterestsUseCase> membersInjector,
            Provider<OnBoardingRepository> onBoardingRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Forwards all four arguments unchanged, so create() and the constructor are
        // interchangeable.
        return new GetOnBoardingInterestsUseCase_Factory(
                membersInjector, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
