/*
 * Loads one card for the detailed card view by delegating getCard to DetailedCardRepository with
 * the card id, a remote-fetch flag, the card's position and a pathway id. loadCard subscribes the
 * caller's SingleSubscriber with the repository work on the ThreadExecutor and the Card or error
 * delivered on the PostExecutionThread scheduler. Every such subscription goes into one
 * CompositeSubscription, which unsubscribe() clears so that pending loads stop delivering.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetCard extends UseCase{

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private DetailedCardRepository repository;
    /**
     * Each loadCard call replaces this reference; only the composite keeps all of them.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetCard(DetailedCardRepository repository, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear() rather than unsubscribe() leaves the composite open, so the same instance can
        // load cards again after being cleared.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * The arguments pass through to the repository unchanged.
     */
    public Single<Card> getCard(String cardId, boolean shouldFetchFromRemote, int cardPosition, String pathwayId) {
        return repository.getCard(cardId, shouldFetchFromRemote, cardPosition, pathwayId);
    }

    public void loadCard(SingleSubscriber subscriber, String cardId, boolean shouldFetchFromRemote, int cardPosition, String pathwayId) {
        // Two loadCard calls in a row run side by side; neither one cancels the other.
        subscription = getCard(cardId, shouldFetchFromRemote, cardPosition, pathwayId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // collected so that unsubscribe() releases it
        subscriptions.add(subscription);
    }
}
