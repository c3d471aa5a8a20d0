/*
 * Supplies SendOtpEtisalatUseCase objects for dependency injection. The constructor just keeps the
 * four collaborators. Each get() call pulls one value from each of the three providers and builds
 * the use case with the onboarding repository first and the two thread objects after it. It then
 * passes the new object through the members injector, whose return value is what callers receive.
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
 * Dagger factory for SendOtpEtisalatUseCase. Every get() call constructs a new instance.
 */
public final class SendOtpEtisalatUseCase_Factory implements Factory<SendOtpEtisalatUseCase> {
    private final MembersInjector<SendOtpEtisalatUseCase> membersInjector;

    private final Provider<OnBoardingRepository> repositoryProvider;

    /**
     * Resolved on each get() call, so the factory can be created before the executor binding is
     * needed.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Stores the arguments without calling any of them; all lookups wait until get().
     */
    public SendOtpEtisalatUseCase_Factory(
            MembersInjector<SendOtpEtisalatUseCase> membersInjector,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SendOtpEtisalatUseCase get() {
        // Constructor arguments are positional, so their order here must track the use case
        // constructor's parameter order; each provider is called exactly once per get().
        return MembersInjectors.injectMembers(
                membersInjector,
                new SendOtpEtisalatUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<SendOtpEtisalatUseCase> create(
            MembersInjector<SendOtpEtisalatUseCase> membersInjector,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new SendOtpEtisalatUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
