/*
 * Removes a card's assignment through AssignmentRepository and reports the outcome to a
 * SingleSubscriber. execute subscribes to the repository Single on a scheduler built from the
 * ThreadExecutor and observes it on the PostExecutionThread's scheduler, so the subscriber's
 * callbacks run there. Each Subscription is kept until unsubscribe clears them all.
 */
package com.galvatro.domain.feature.assignment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Dismisses the assignment of a card for the signed-in user.
 */
public class DismissAssignmentUseCase extends UseCase {
    private final AssignmentRepository assignmentRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Shared by every execute call of this instance. Clearing it cancels requests that have not
     * yet answered, and their subscribers then receive nothing.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public DismissAssignmentUseCase(AssignmentRepository assignmentRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.assignmentRepository = assignmentRepository;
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
        subscriptions.clear();
    }

    /**
     * cardId and uid go straight to removeAssignment with no checks here. Overlapping calls run as
     * separate requests, which can only be cancelled together through unsubscribe.
     */
    public void execute(SingleSubscriber subscriber, int cardId, int uid) {
        subscriptions.add(assignmentRepository.removeAssignment(cardId, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
