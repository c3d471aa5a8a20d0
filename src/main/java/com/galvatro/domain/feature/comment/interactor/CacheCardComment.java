/*
 * Fetches a card's comments and validates a list of failed comments through CommentsRepository.
 * Each execute call runs its Single on the ThreadExecutor and delivers the result on the
 * PostExecutionThread scheduler. Every such subscription joins one CompositeSubscription, so
 * unsubscribe can cancel all pending requests at once. The plain getCardComments and
 * validateCardComments methods return the Single without schedulers, so callers that use them
 * directly choose their own threads.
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
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CacheCardComment extends UseCase {

    private final ThreadExecutor threadExecutor;
    /**
     * Holds only the most recent subscription, because each execute call overwrites it;
     * cancellation goes through the composite instead.
     */
    private Subscription subscription = Subscriptions.empty();
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final CommentsRepository commentsRepository;


    @Inject
    public CacheCardComment(CommentsRepository commentsRepository,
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
     * Returns the repository's Single<Boolean> unchanged and with no schedulers applied, typed
     * here as a raw Single.
     */
    public Single validateCardComments(List<Comment> commentErrorList, String cardId, boolean retryAll){
        return commentsRepository.validateComments(commentErrorList, cardId, retryAll);
    }

    public Single getCardComments(String cardId, int mLastItemId){
        return commentsRepository.getCardComments(cardId, mLastItemId);
    }


    public void executeValidateCardComments(SingleSubscriber subscriber, List<Comment> commentErrorList, String cardId, boolean retryAll){
        // subscribeOn moves the repository work onto the executor's threads, and observeOn hands
        // onSuccess or onError to the subscriber on the post-execution scheduler.
        subscription = validateCardComments( commentErrorList, cardId, retryAll)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        // Added to the composite so that unsubscribe can cancel it together with any other pending
        // request.
        compositeSubscription.add(subscription);
    }

    public void executeGetCardComments(SingleSubscriber subscriber, String cardId, int mLastItemId){
        subscription = getCardComments( cardId, mLastItemId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
