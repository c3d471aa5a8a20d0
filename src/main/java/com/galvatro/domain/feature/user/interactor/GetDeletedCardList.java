/*
 * Requests a page of records for one user, filtered by card types, from
 * UserRepository.fetchInsightsWithCount as a Single. execute() subscribes that Single on a
 * ThreadExecutor-backed scheduler, so the repository work leaves the caller's thread, and hands
 * the result to the SingleSubscriber on the PostExecutionThread's scheduler. The resulting
 * Subscription is kept in a CompositeSubscription that unsubscribe() clears. getDeletedCards is
 * public, so a caller can also take the bare Single and schedule it itself.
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

public class GetDeletedCardList extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by every execute call, so it refers only to the latest request.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetDeletedCardList(UserRepository userRepository, ThreadExecutor threadExecutor,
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
            // Cancels every pending request while leaving the composite able to accept new ones.
            subscriptions.clear();
        }
    }


    /**
     * userId, limit and offset are all int, so swapped arguments still compile; keep the order
     * of fetchInsightsWithCount.
     */
    public Single getDeletedCards(int userId, int limit, int offset, ArrayList<String> cardTypes) {
        return userRepository.fetchInsightsWithCount(userId, limit, offset, cardTypes);

    }

    public void execute(SingleSubscriber singleSubscriber, int userId, int limit, int offset, ArrayList<String> cardTypes) {
        // Parameters go to getDeletedCards in the same order, so no reordering happens in this
        // method either.
        subscription = getDeletedCards(userId, limit, offset, cardTypes)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);

        // Without this registration, unsubscribe() could not reach the request.
        subscriptions.add(subscription);
    }

}
