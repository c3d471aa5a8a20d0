/*
 * Builds GetMLPCompletedAssignmentListUseCase objects for Dagger. The factory keeps a members
 * injector and three providers, for the thread executor, the post-execution thread and the
 * learning plan repository, without calling them at construction. Each get() fetches one value
 * from each provider in that order, feeds them to the use case constructor, and runs member
 * injection on the new object before returning it.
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
 * Dagger factory for GetMLPCompletedAssignmentListUseCase. Every get() call constructs a new instance.
 */
public final class GetMLPCompletedAssignmentListUseCase_Factory implements Factory<GetMLPCompletedAssignmentListUseCase> {
    /**
     * Applied at the end of every get(), to the object just built.
     */
    private final MembersInjector<GetMLPCompletedAssignmentListUseCase> membersInjector;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<MyLearningPlanRepository> mMyLearningPlanRepositoryProvider;

    /**
     * Only saves the providers; none of them is called until get() runs.
     */
    public GetMLPCompletedAssignmentListUseCase_Factory(
            MembersInjector<GetMLPCompletedAssignmentListUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<MyLearningPlanRepository> mMyLearningPlanRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mMyLearningPlanRepositoryProvider = mMyLearningPlanRepositoryProvider;
    }

    @Override
    public GetMLPCompletedAssignmentListUseCase get() {
        // The provider calls are evaluated left to right, so mThreadExecutorProvider is called
        // first. The members injector runs only after the constructor has finished, and it returns
        // the same object it was given. Sharing of dependencies across calls is up to the
        // providers.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetMLPCompletedAssignmentListUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mMyLearningPlanRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetMLPCompletedAssignmentListUseCase> create(
            MembersInjector<GetMLPCompletedAssignmentListUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<MyLearningPlanRepository> mMyLearningPlanRepositoryProvider) {
        // Gives callers the factory through the Factory interface only.
        return new GetMLPCompletedAssignmentListUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mMyLearningPlanRepositoryProvider);
    }
}
