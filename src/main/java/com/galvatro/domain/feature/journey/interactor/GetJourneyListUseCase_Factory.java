/*
 * Builds GetJourneyListUseCase objects for Dagger. get() takes values from the repository, thread
 * executor and post-execution thread providers, in the constructor's parameter order, and
 * constructs the use case. It returns the use case through MembersInjectors.injectMembers, which
 * injects remaining members into that same object. create wires the four dependencies into a
 * factory.
 */
package com.galvatro.domain.feature.journey.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.journey.JourneyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetJourneyListUseCase. Every get() call constructs a new instance.
 */
public final class GetJourneyListUseCase_Factory implements Factory<GetJourneyListUseCase> {
    /**
     * Applied after construction to every object get() returns.
     */
    private final MembersInjector<GetJourneyListUseCase> membersInjector;

    /**
     * Queried on every get(); whether objects share one repository is decided by the provider's
     * scope.
     */
    private final Provider<JourneyRepository> journeyRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetJourneyListUseCase_Factory(
            MembersInjector<GetJourneyListUseCase> membersInjector,
            Provider<JourneyRepository> journeyRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.journeyRepositoryProvider = journeyRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetJourneyListUseCase get() {
        // The constructor runs before member injection, so members injected later see its fields
        // set.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetJourneyListUseCase(
                        journeyRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetJourneyListUseCase> create(
            MembersInjector<GetJourneyListUseCase> membersInjector,
            Provider<JourneyRepository> journeyRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Holds the providers only; use cases are built on demand by get().
        return new GetJourneyListUseCase_Factory(
                membersInjector, journeyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
