/*
 * Creates GetSharedCardsByYearUseCase objects for Dagger. A members injector and providers for the
 * thread executor, the post-execution thread and the learning plan repository are stored when the
 * factory is made. get() calls those providers in that order, passes their values to the use case
 * constructor, and runs member injection on the result before returning it.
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
 * Dagger factory for GetSharedCardsByYearUseCase. Every get() call constructs a new instance.
 */
public final class GetSharedCardsByYearUseCase_Factory implements Factory<GetSharedCardsByYearUseCase> {
    /**
     * Used on each object get() produces, after construction.
     */
    private final MembersInjector<GetSharedCardsByYearUseCase> membersInjector;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<MyLearningPlanRepository> mMyLearningPlanRepositoryProvider;

    /**
     * Holds on to the providers without calling them, so no dependency exists until get().
     */
    public GetSharedCardsByYearUseCase_Factory(
            MembersInjector<GetSharedCardsByYearUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<MyLearningPlanRepository> mMyLearningPlanRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mMyLearningPlanRepositoryProvider = mMyLearningPlanRepositoryProvider;
    }

    @Override
    public GetSharedCardsByYearUseCase get() {
        // The three arguments are evaluated left to right inside the constructor call, so the
        // thread executor comes first. Member injection follows once construction is done. Whether
        // dependencies are reused between calls depends on the providers.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetSharedCardsByYearUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mMyLearningPlanRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetSharedCardsByYearUseCase> create(
            MembersInjector<GetSharedCardsByYearUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<MyLearningPlanRepository> mMyLearningPlanRepositoryProvider) {
        // Returns the factory under its Factory interface.
        return new GetSharedCardsByYearUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mMyLearningPlanRepositoryProvider);
    }
}
