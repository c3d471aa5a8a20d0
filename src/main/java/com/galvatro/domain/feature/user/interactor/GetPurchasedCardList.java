/*
 * Fetches a page of cards as a Single from UserRepository.fetchInsightsForTags, filtered by a list
 * of card types. execute() subscribes that Single on a ThreadExecutor-backed scheduler, so the
 * repository call leaves the caller's thread, and delivers the result to the SingleSubscriber on
 * the PostExecutionThread's scheduler. Each Subscription is added to a CompositeSubscription that
 * unsubscribe() clears. getPurchasedCards is public and returns the bare, unscheduled Single.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetPurchasedCardList extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the latest request, because every execute call assigns over it.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetPurchasedCardList(UserRepository userRepository, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() cancels pending requests but keeps the composite accepting new ones, so the
            // instance can be reused after unsubscribe().
            subscriptions.clear();
        }
    }


    /**
     * limit and offset are both int, so swapping them still compiles; keep the order of
     * fetchInsightsForTags.
     */
    public Single getPurchasedCards(int limit, int offset, ArrayList<String> cardTypes) {
        return userRepository.fetchInsightsForTags(limit, offset, cardTypes);

    }

    public void execute(SingleSubscriber singleSubscriber, int limit, int offset, ArrayList<String> cardTypes) {
        // limit, offset and cardTypes pass to getPurchasedCards in the same order.
        subscription = getPurchasedCards(limit, offset, cardTypes)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        // Registering the request lets unsubscribe() cancel it later.
        subscriptions.add(subscription);
    }

}
