/*
 * Sends a UserContentCompletion record through the repository's update call and yields the updated
 * Card. execute builds that Single via buildUseCaseSingle, subscribes on the thread executor and
 * observes on the post-execution scheduler. It keeps the subscription in a composite so that
 * unsubscribe cancels all pending requests at once.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.UserContentCompletion;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Posts the user's rating of a card with its completion record.
 */
public class PostContentRating extends UseCase {
    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * clear() keeps this composite usable after unsubscribe, so the same instance can start new
     * requests later.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PostContentRating(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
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
     * Builds the rating request; callers that combine several requests subscribe to it themselves.
     */
    public Single<Card> buildUseCaseSingle(UserContentCompletion userContentCompletion) {
        // The record is passed through as given and nothing here checks it. A subscriber attached
        // directly to this Single is not cancelled by unsubscribe.
        return cardRepository.updateUserContentCompletion(userContentCompletion);
    }

    public void execute(SingleSubscriber subscriber, UserContentCompletion userContentCompletion) {
        // Only subscription work moves to the executor; the repository call that creates the
        // Single runs on the caller's thread.
        subscriptions.add(buildUseCaseSingle(userContentCompletion)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
