/*
 * Creates DialCodeUseCase objects for Dagger from an OnBoardingRepository, a ThreadExecutor and a
 * PostExecutionThread. The constructor and create() just keep the members injector and the
 * providers. Each get() pulls one value from each provider in repository, executor, post-execution
 * order, calls the DialCodeUseCase constructor with them, and passes the result through member
 * injection before returning it.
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
 * Dagger factory for DialCodeUseCase. Every get() call constructs a new instance.
 */
public final class DialCodeUseCase_Factory implements Factory<DialCodeUseCase> {
    /**
     * Receives the new object only after its constructor has returned.
     */
    private final MembersInjector<DialCodeUseCase> membersInjector;

    /**
     * Supplies the OnBoardingRepository that becomes the first constructor argument, and is asked
     * again on each get().
     */
    private final Provider<OnBoardingRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DialCodeUseCase_Factory(
            MembersInjector<DialCodeUseCase> membersInjector,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DialCodeUseCase get() {
        // Changing DialCodeUseCase's constructor parameters requires matching changes to this
        // call, the provider fields and create().
        return MembersInjectors.injectMembers(
                membersInjector,
                new DialCodeUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<DialCodeUseCase> create(
            MembersInjector<DialCodeUseCase> membersInjector,
            Provider<OnBoardingRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DialCodeUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
