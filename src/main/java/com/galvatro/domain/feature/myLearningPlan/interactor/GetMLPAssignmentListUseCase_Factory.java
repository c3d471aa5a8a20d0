/*
 * Produces GetMLPAssignmentListUseCase objects for Dagger. The constructor records a members
 * injector and providers for the thread executor, the post-execution thread and the learning plan
 * repository. get() fetches one value from each provider in that order, passes them to the use
 * case constructor, then runs member injection on the result before handing it over.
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
 * Dagger factory for GetMLPAssignmentListUseCase. Every get() call constructs a new instance.
 */
public final class GetMLPAssignmentListUseCase_Factory implements Factory<GetMLPAssignmentListUseCase> {
    /**
     * Runs on each object that get() builds, after its constructor.
     */
    private final MembersInjector<GetMLPAssignmentListUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider;

    /**
     * Stores the four arguments only; dependency lookup waits until get() is called.
     */
    public GetMLPAssignmentListUseCase_Factory(
            MembersInjector<GetMLPAssignmentListUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.myLearningPlanRepositoryProvider = myLearningPlanRepositoryProvider;
    }

    @Override
    public GetMLPAssignmentListUseCase get() {
        // Java evaluates the arguments left to right, so the thread executor is obtained first and
        // the repository last. The members injector receives the finished object and returns it.
        // Whether dependencies are shared depends on the providers.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetMLPAssignmentListUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        myLearningPlanRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetMLPAssignmentListUseCase> create(
            MembersInjector<GetMLPAssignmentListUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider) {
        // Returns the new factory typed as Factory.
        return new GetMLPAssignmentListUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, myLearningPlanRepositoryProvider);
    }
}
