/*
 * Loads comments for a card from CommentsRepository as an RxJava Single and moves that work off
 * the caller's thread. execute builds the Single through buildUseCaseSingle, subscribes it on a
 * scheduler made from the ThreadExecutor and delivers the result on the PostExecutionThread
 * scheduler. Each subscription is kept in one shared CompositeSubscription, so unsubscribe cancels
 * all pending requests at once.
 */
package com.galvatro.domain.feature.comment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Comment;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches a page of the comments of a card.
 */
public class GetCardCommentList extends UseCase {
    private final CommentsRepository commentsRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Collects the subscription from every execute call; clearing it does not make it unusable, so
     * new requests can be added afterwards.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetCardCommentList(CommentsRepository commentsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        subscriptions.clear();
    }

    /**
     * Only asks the repository and sets no schedulers, so a caller subscribing directly runs it on
     * its own thread.
     */
    public Single<List<Comment>> buildUseCaseSingle(String cardId, int limit, int offset, int uid, boolean pullToRefresh) {
        return commentsRepository.getComments(cardId, limit, offset, uid, pullToRefresh);
    }

    /**
     * Records the subscription before the result arrives, so unsubscribe can cancel a request that
     * is still pending.
     */
    public void execute(SingleSubscriber subscriber, String cardId, int limit, int offset, int uid, boolean pullToRefresh) {
        subscriptions.add(buildUseCaseSingle(cardId, limit, offset, uid, pullToRefresh)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
