/*
 * Builds GetUserAssignmentList instances for Dagger. A members injector and three providers are
 * stored once at construction. On every get(), the factory pulls a repository, a thread executor
 * and a post-execution thread from those providers and constructs the use case with them. It then
 * runs member injection on the new object and returns it.
 */
package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetUserAssignmentList. Every get() call constructs a new instance.
 */
public final class GetUserAssignmentList_Factory implements Factory<GetUserAssignmentList> {
    /**
     * Applies member injection after construction.
     */
    private final MembersInjector<GetUserAssignmentList> membersInjector;

    /**
     * Supplies the LearningQueueRepository passed as the first constructor argument.
     */
    private final Provider<LearningQueueRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * The final fields are set only here, so every get() uses the same providers.
     */
    public GetUserAssignmentList_Factory(
            MembersInjector<GetUserAssignmentList> membersInjector,
            Provider<LearningQueueRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetUserAssignmentList get() {
        // The argument order is repository, executor, post-execution thread. A members injector
        // that injects nothing returns the object unchanged.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetUserAssignmentList(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetUserAssignmentList> create(
            MembersInjector<GetUserAssignmentList> membersInjector,
            Provider<LearningQueueRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Passes its arguments straight to the constructor in the same order and exposes the
        // result only as Factory<GetUserAssignmentList>.
        return new GetUserAssignmentList_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
