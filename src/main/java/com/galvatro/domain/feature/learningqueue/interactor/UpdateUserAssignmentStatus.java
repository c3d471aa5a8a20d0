/*
 * Changes one assignment's status through execute(). The id and status go to
 * LearningQueueRepository.updateAssignmentStatus unchanged. The call runs on the thread executor,
 * and the caller's SingleSubscriber is notified on the post-execution scheduler. Each update's
 * subscription joins one CompositeSubscription, so unsubscribe() can cancel every pending update.
 */
package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Updates the status of one of the user's assignments.
 */
public class UpdateUserAssignmentStatus extends UseCase {
    private final LearningQueueRepository learningQueueRepository;
    private final ThreadExecutor threadExecutor;
    /**
     * Source of the delivery scheduler in execute(). Results reach the subscriber through
     * postExecutionThread.getScheduler().
     */
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public UpdateUserAssignmentStatus(LearningQueueRepository learningQueueRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.learningQueueRepository = learningQueueRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Cancels every request this use case started.
     */
    @Override
    public void unsubscribe() {
        // Uses clear() so the composite stays open; a status update started after this call is not
        // cancelled on arrival.
        subscriptions.clear();
    }

    /**
     * The status string is not checked here, so a null or empty value reaches the repository as
     * given. Calling this twice for the same id sends two updates, and both stay tracked.
     */
    public void execute(SingleSubscriber subscriber, int assignmentId, String status) {
        subscriptions.add(learningQueueRepository.updateAssignmentStatus(assignmentId, status)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
