/*
 * Sends a delete request for one group feed comment through GroupListRepository. The request runs
 * on the injected thread executor, and its single result is delivered on the post-execution
 * thread's scheduler. Every execute() call adds its Subscription to one shared
 * CompositeSubscription, which unsubscribe() empties.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Deletes a comment of a group's feed.
 */
public class DeleteTeamFeedCommentUseCase extends UseCase {
    private final GroupListRepository groupListRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds one entry per execute() call; entries stay until unsubscribe() runs.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public DeleteTeamFeedCommentUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.groupListRepository = groupListRepository;
        // Kept here because execute() builds its own scheduler chain from these two values.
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
        // clear() cancels the held subscriptions but, unlike CompositeSubscription.unsubscribe(),
        // leaves the composite open, so execute() still works afterwards.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber, int commentId) {
        // Subscribing with a SingleSubscriber means the repository returns an rx.Single.
        // subscribeOn moves the request onto the executor, and observeOn moves the callback to the
        // post-execution scheduler.
        subscriptions.add(groupListRepository.deleteGroupComment(commentId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
