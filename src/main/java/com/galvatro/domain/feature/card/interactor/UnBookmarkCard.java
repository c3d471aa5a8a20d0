/*
 * Sends a card id and a card type to the repository's un-bookmark call, which yields a
 * ResponseResult. execute builds the Single through buildUseCaseSingle, subscribes on the thread
 * executor and observes on the post-execution scheduler. It files the subscription in a composite
 * that unsubscribe clears.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Removes the signed-in user's bookmark from a card.
 */
public class UnBookmarkCard extends UseCase {
    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * clear() cancels pending requests but keeps the composite open, so the use case can be
     * executed again.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public UnBookmarkCard(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Builds the remove-bookmark request; callers that combine several requests subscribe to it themselves.
     */
    public Single<ResponseResult> buildUseCaseSingle(String cardId, String cardType) {
        // The Single comes back without schedulers. A caller that subscribes to it directly picks
        // its own threads and is not cancelled by unsubscribe.
        return cardRepository.unBookmarkCard(cardId, cardType);
    }

    public void execute(SingleSubscriber subscriber, String cardId, String cardType) {
        // Subscription work, not the repository call itself, runs on the executor.
        subscriptions.add(buildUseCaseSingle(cardId, cardType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
