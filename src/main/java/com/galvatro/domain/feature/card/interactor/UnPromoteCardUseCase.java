/*
 * Asks the card repository to un-promote one card and runs that request as a tracked RxJava
 * Single. subscribeUnPromoteCard builds the chain. The repository call is subscribed on the
 * injected ThreadExecutor, and its ResponseResult or error is delivered on the post-execution
 * scheduler. The resulting Subscription is then added to a composite that unsubscribe clears.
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
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UnPromoteCardUseCase extends UseCase {
    private CardRepository cardRepository;
    /**
     * Holds only the most recent subscription, because each subscribe call overwrites it; the
     * composite below keeps all of them.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Constructor
     */

    @Inject
    public UnPromoteCardUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        if (subscriptions != null) {
            // clear() unsubscribes every tracked call but leaves the composite open, so later
            // subscribe calls can still be added and run.
            subscriptions.clear();
        }
    }

    /**
     * UnPromote card
     */
    public Single<ResponseResult> unPromoteCard(String cardId) {
        // Returns the repository's Single with no scheduler applied, so whoever subscribes to it
        // directly decides which threads it uses.
        return cardRepository.unPromoteCard(cardId);
    }

    /**
     * UnPromote card
     */
    public void subscribeUnPromoteCard(SingleSubscriber subscriber, String cardId) {
        this.subscription =
                unPromoteCard(cardId).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).
                        subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * None of this class's methods call this; the subscribe method builds its own Single chain.
     */
    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
