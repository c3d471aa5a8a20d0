/*
 * Deletes one comment from a card through CommentsRepository, subscribing on the ThreadExecutor
 * and observing on the PostExecutionThread scheduler. Each delete's subscription goes into a
 * CompositeSubscription. Several deletes can therefore be pending at once, and unsubscribe cancels
 * all of them together while leaving the use case usable.
 */
package com.galvatro.domain.feature.comment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.interactor.UseCase;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class DeleteCardCommentUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final CommentsRepository commentsRepository;



    /**
     * Keeps the executor and the post-execution thread in its own fields as well as passing them
     * to UseCase, because the execute method schedules through these fields.
     */
    public DeleteCardCommentUseCase(CommentsRepository commentsRepository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.commentsRepository = commentsRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null){
            compositeSubscription.clear();
        }
    }

    /**
     * Returns the repository's Single<ResponseResult> as a raw Single with no schedulers; work
     * starts only when something subscribes.
     */
    public Single deleteCardComment(String cardId, int commentId){
        return commentsRepository.deleteCardComment(cardId, commentId);
    }

    public void executeDeleteCardComment(SingleSubscriber subscriber, String cardId, int commentId){
        subscription = deleteCardComment( cardId, commentId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        // When unsubscribe clears the composite while this delete is still in flight, the
        // subscriber gets neither onSuccess nor onError.
        compositeSubscription.add(subscription);
    }
}
