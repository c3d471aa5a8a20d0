/*
 * Fetches a page of insights for a card type and subtype through the card repository and hands the
 * result to a SingleSubscriber. subscribeInsightSubType wraps getInsightSubType so that it is
 * subscribed on the ThreadExecutor and observed on the post-execution scheduler. It then records
 * the Subscription in a composite. unsubscribe first runs the base class's unsubscribe and then
 * clears that composite, which cancels every call started here.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Insight;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UserInsightCardSubTypeUseCase extends UseCase {
    private final CardRepository cardRepository;
    /**
     * Overwritten by every subscribe call; only the composite tracks all of them.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Constructor
     */
    @Inject
    public UserInsightCardSubTypeUseCase(CardRepository cardRepository,
                                         ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;

    }

    /**
     * unsubscribe service
     */
    @Override
    public void unsubscribe() {
        super.unsubscribe();
        if (subscriptions != null) {
            // clear() rather than unsubscribe() keeps the composite usable for subscriptions made
            // after this call.
            subscriptions.clear();
        }
    }

    /**
     * Fetch users insight sub type
     */
    public Single<Insight> getInsightSubType(String cardType, String cardSubtype, int limit, int offset) {
        // limit and offset are forwarded unchanged.
        return cardRepository.getInsightSubType(cardType, cardSubtype, limit, offset);
    }

    /**
     * Fetch users insight sub type
     */
    public void subscribeInsightSubType(SingleSubscriber subscriber, String cardType, String cardSubtype,
                                        int limit,
                                        int offset) {
        // Example: limit 10 and offset 20 reach the repository as 10 and 20, and the subscriber
        // receives the Insight or the error on the post-execution scheduler.
        this.subscription = getInsightSubType(cardType, cardSubtype, limit, offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).
                        subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Not called by this class; subscribeInsightSubType builds its own Single chain.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
