/*
 * Creates UpdateUserAssignmentStatus objects for Dagger. The constructor stores a members injector
 * and providers for the repository, thread executor and post-execution thread. get() takes one
 * value from each provider, passes them to the use case constructor in its declared order, applies
 * member injection and returns the object. Because nothing is cached, each get() call yields a
 * separate use case with its own subscription set.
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
 * Dagger factory for UpdateUserAssignmentStatus. Every get() call constructs a new instance.
 */
public final class UpdateUserAssignmentStatus_Factory implements Factory<UpdateUserAssignmentStatus> {
    /**
     * Applied after construction, so it cannot replace the three constructor arguments.
     */
    private final MembersInjector<UpdateUserAssignmentStatus> membersInjector;

    /**
     * Listed first, matching the first parameter of UpdateUserAssignmentStatus's constructor.
     */
    private final Provider<LearningQueueRepository> learningQueueRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Stores the four arguments without checks. A null provider shows up only at get().
     */
    public UpdateUserAssignmentStatus_Factory(
            MembersInjector<UpdateUserAssignmentStatus> membersInjector,
            Provider<LearningQueueRepository> learningQueueRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.learningQueueRepositoryProvider = learningQueueRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UpdateUserAssignmentStatus get() {
        // The order is repository, executor, post-execution thread, as in the @Inject constructor
        // shown for UpdateUserAssignmentStatus. The object returned is the one just built.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UpdateUserAssignmentStatus(
                        learningQueueRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UpdateUserAssignmentStatus> create(
            MembersInjector<UpdateUserAssignmentStatus> membersInjector,
            Provider<LearningQueueRepository> learningQueueRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Takes the constructor's four arguments in order and returns them wrapped as a Factory.
        return new UpdateUserAssignmentStatus_Factory(
                membersInjector, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
