/*
 * Posts a comment on a card by subscribing to the Single that the comments repository returns. The
 * work runs on the injected thread executor and the result is delivered on the post-execution
 * thread's scheduler. Every subscription made by execute() goes into one CompositeSubscription,
 * which unsubscribe() empties, so outstanding posts can be cancelled together.
 */
package com.galvatro.domain.feature.comment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostComment;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Posts a comment on a card.
 */
public class PostCardComment extends UseCase {
    private final CommentsRepository commentsRepository;
    /**
     * Kept here as well as handed to the superclass, because execute() builds its schedulers from
     * these fields.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PostCardComment(CommentsRepository commentsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.commentsRepository = commentsRepository;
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
        // clear() unsubscribes and drops the tracked requests but leaves the set open, so
        // execute() still works after a cancel.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber, String cardId, PostComment postComment, int uid) {
        // postComment() is called on the caller's thread; subscribeOn moves only the subscription
        // work to the executor.
        subscriptions.add(commentsRepository.postComment(cardId, postComment, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
