/*
 * Builds GetJourneySectionDetailUseCase objects for Dagger. get() reads the repository, thread
 * executor and post-execution thread providers at call time, in constructor order, and constructs
 * the use case. It then passes the use case through MembersInjectors.injectMembers, which returns
 * the same object after member injection. create assembles the factory from the same four
 * dependencies without building anything.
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
 * Dagger factory for GetJourneySectionDetailUseCase. Every get() call constructs a new instance.
 */
public final class GetJourneySectionDetailUseCase_Factory implements Factory<GetJourneySectionDetailUseCase> {
    /**
     * Runs on each new object after its constructor, covering members injected outside it.
     */
    private final MembersInjector<GetJourneySectionDetailUseCase> membersInjector;

    /**
     * Read on each get(); sharing a repository across objects follows the provider's scope.
     */
    private final Provider<JourneyRepository> journeyRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetJourneySectionDetailUseCase_Factory(
            MembersInjector<GetJourneySectionDetailUseCase> membersInjector,
            Provider<JourneyRepository> journeyRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.journeyRepositoryProvider = journeyRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetJourneySectionDetailUseCase get() {
        // Member injection follows construction, so the final fields are already set when it runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetJourneySectionDetailUseCase(
                        journeyRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetJourneySectionDetailUseCase> create(
            MembersInjector<GetJourneySectionDetailUseCase> membersInjector,
            Provider<JourneyRepository> journeyRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Stores the providers; the first object is built when get() is first called.
        return new GetJourneySectionDetailUseCase_Factory(
                membersInjector, journeyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
