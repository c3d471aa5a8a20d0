/*
 * Turns three dependency providers and a members injector into fresh VerifyOtpUseCase objects. The
 * constructor only records them. Each get() call resolves the onboarding repository, thread
 * executor and post-execution thread, and passes them to the use case constructor in that order.
 * It completes the object with member injection before handing it back.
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
 * Dagger factory for VerifyOtpUseCase. Every get() call constructs a new instance.
 */
public final class VerifyOtpUseCase_Factory implements Factory<VerifyOtpUseCase> {
    /**
     * Applied after construction in get(), never in this factory's constructor.
     */
    private final MembersInjector<VerifyOtpUseCase> membersInjector;

    private final Provider<OnBoardingRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * No provider is called here, so the factory can be built before any of its dependencies are
     * available.
     */
    public VerifyOtpUseCase_Factory(
            MembersInjector<VerifyOtpUseCase> membersInjector,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public VerifyOtpUseCase get() {
        // Each provider is called once per get(); whether repeated calls share a repository or
        // executor depends on how those providers are bound, not on this factory.
        return MembersInjectors.injectMembers(
                membersInjector,
                new VerifyOtpUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<VerifyOtpUseCase> create(
            MembersInjector<VerifyOtpUseCase> membersInjector,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new VerifyOtpUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
