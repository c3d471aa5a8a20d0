/*
 * Creates GetBookmarkedSmartbitesByYearUseCase objects for Dagger from a members injector and
 * three providers, one each for the thread executor, the post-execution thread and the learning
 * plan repository. The providers are only stored when the factory is made. Each get() fetches the
 * three values, builds the use case with them in that order, and injects its members before
 * returning it.
 */
package com.galvatro.domain.feature.myLearningPlan.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetBookmarkedSmartbitesByYearUseCase. Every get() call constructs a new instance.
 */
public final class GetBookmarkedSmartbitesByYearUseCase_Factory implements Factory<GetBookmarkedSmartbitesByYearUseCase> {
    /**
     * Applied to the freshly built use case at the end of every get().
     */
    private final MembersInjector<GetBookmarkedSmartbitesByYearUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider;

    /**
     * Keeps the providers for later; none is called during construction.
     */
    public GetBookmarkedSmartbitesByYearUseCase_Factory(
            MembersInjector<GetBookmarkedSmartbitesByYearUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.myLearningPlanRepositoryProvider = myLearningPlanRepositoryProvider;
    }

    @Override
    public GetBookmarkedSmartbitesByYearUseCase get() {
        // The three provider calls happen left to right as constructor arguments, and member
        // injection runs once the constructor has returned. Whether the thread executor,
        // post-execution thread and repository are shared between calls depends on their
        // providers.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetBookmarkedSmartbitesByYearUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        myLearningPlanRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetBookmarkedSmartbitesByYearUseCase> create(
            MembersInjector<GetBookmarkedSmartbitesByYearUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider) {
        // Hands back the factory typed as Factory, so callers see only get().
        return new GetBookmarkedSmartbitesByYearUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, myLearningPlanRepositoryProvider);
    }
}
