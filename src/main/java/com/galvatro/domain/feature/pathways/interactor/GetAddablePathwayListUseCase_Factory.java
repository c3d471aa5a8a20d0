/*
 * Builds GetAddablePathwayListUseCase objects for dependency injection from a pathway repository
 * provider, two thread-object providers and a members injector. Only get() resolves anything. It
 * reads the pathway repository, the thread executor and the post-execution thread once each, and
 * passes them to the use case constructor in that order. It returns the object after running
 * member injection on it.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetAddablePathwayListUseCase. Every get() call constructs a new instance.
 */
public final class GetAddablePathwayListUseCase_Factory implements Factory<GetAddablePathwayListUseCase> {
    /**
     * Runs last in get(), after the constructor has received all three resolved dependencies.
     */
    private final MembersInjector<GetAddablePathwayListUseCase> membersInjector;

    /**
     * Supplies the pathway data source rather than the onboarding one, and is resolved on each
     * get() call, not at factory construction.
     */
    private final Provider<PathwayRepository> pathwayRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetAddablePathwayListUseCase_Factory(
            MembersInjector<GetAddablePathwayListUseCase> membersInjector,
            Provider<PathwayRepository> pathwayRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.pathwayRepositoryProvider = pathwayRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetAddablePathwayListUseCase get() {
        // injectMembers returns the same instance it receives, so no wrapper or copy comes back
        // from get().
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetAddablePathwayListUseCase(
                        pathwayRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetAddablePathwayListUseCase> create(
            MembersInjector<GetAddablePathwayListUseCase> membersInjector,
            Provider<PathwayRepository> pathwayRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetAddablePathwayListUseCase_Factory(
                membersInjector, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
