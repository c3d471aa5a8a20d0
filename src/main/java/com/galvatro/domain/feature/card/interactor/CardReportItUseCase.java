/*
 * Reports a card with a reason by calling CardRepository.checkCardStatus. It subscribes on a
 * ThreadExecutor-backed scheduler and delivers the result to a SingleSubscriber on the
 * PostExecutionThread scheduler. The entry point is reportCard rather than execute. Each call's
 * Subscription joins one CompositeSubscription, which unsubscribe clears.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Reports a card with the reason the user picked.
 */
public class CardReportItUseCase extends UseCase {
    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Uses clear() rather than unsubscribe(), which keeps the composite usable, so reportCard
     * still works after unsubscribe has been called.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CardReportItUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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

    public void reportCard(SingleSubscriber subscriber, String cardId, String reason) {
        // The card id and reason are passed unchanged to checkCardStatus. Repeated calls for the
        // same card send repeated requests, since nothing here removes duplicates.
        subscriptions.add(cardRepository.checkCardStatus(cardId, reason)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
