/*
 * Sends a single card id to the repository's promote call and relays its outcome; no other input
 * is taken. execute runs the subscription on the thread executor, posts the result to the
 * SingleSubscriber on the post-execution scheduler, and records the subscription so that
 * unsubscribe can cancel pending calls.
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
 * Promotes a card.
 */
public class PromoteCardUseCase extends UseCase {
    private final CardRepository cardRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Shared by every execute call. Clearing it in unsubscribe leaves it open for new requests.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PromoteCardUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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

    public void execute(SingleSubscriber subscriber, String cardId) {
        // The returned Subscription goes into the composite, so a cleared use case stops
        // delivering to its subscriber.
        subscriptions.add(cardRepository.promoteCard(cardId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
