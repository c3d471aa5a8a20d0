/*
 * Asks whether a card has been started by delegating isCardStarted to DetailedCardRepository.
 * loadCardStarted runs that lookup on the ThreadExecutor and delivers the Boolean result or error
 * to the caller's SingleSubscriber on the PostExecutionThread scheduler. It keeps the subscription
 * in a CompositeSubscription so that unsubscribe() can cancel every pending lookup.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CardStartedUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private DetailedCardRepository repository;
    /**
     * Overwritten by each loadCardStarted call, so it refers only to the latest lookup.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CardStartedUseCase(DetailedCardRepository repository, ThreadExecutor threadExecutor,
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
        // clear() cancels the pending lookups but keeps the composite usable, so loadCardStarted
        // may be called again afterwards.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Returns the untracked Single; subscribing to it directly skips the thread switch and is not
     * cancelled by unsubscribe().
     */
    public Single<Boolean> isCardStarted(String cardId) {
        return repository.isCardStarted(cardId);
    }

    public void loadCardStarted(SingleSubscriber subscriber, String cardId) {
        subscription = isCardStarted(cardId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // collected so that unsubscribe() releases it
        subscriptions.add(subscription);
    }

}
