/*
 * Fetches cards through the user repository's filter query and delivers them to a
 * SingleSubscriber. getSharedCard forwards its eight arguments in order to fetchCardsByFilter and
 * returns the unscheduled Single. execute wraps that Single so subscription work runs on the
 * thread executor and callbacks arrive on the post-execution thread. It then records the
 * subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetSharedCardUseCase extends UseCase {
    private final UserRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Gathers one subscription per execute call. They stay here until unsubscribe clears them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetSharedCardUseCase(UserRepository repository, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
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
            subscriptions.clear();
        }
    }

    /**
     * Arguments pass through untouched, including the two answer strings and the token, so null or
     * empty values reach the repository as given.
     */
    public Single getSharedCard(int pageNumber, int sharedCardId, boolean isWS, int dashboardId, int userId, String consumptionAnswers, String ratedAnswers, String xAuthToken) {
        return repository.fetchCardsByFilter(pageNumber, sharedCardId, isWS, dashboardId, userId, consumptionAnswers, ratedAnswers, xAuthToken);
    }

    public void execute(SingleSubscriber singleSubscriber, int pageNumber, int sharedCardId, boolean isWS, int dashboardId, int userId, String consumptionAnswers, String ratedAnswers, String xAuthToken) {
        // subscribeOn moves the subscribe call, and any work the Single does on subscribe, onto a
        // scheduler built from the executor, and Schedulers.from makes a new wrapper on each call.
        // observeOn moves onSuccess or onError onto the post-execution scheduler.
        this.subscription = getSharedCard(pageNumber, sharedCardId, isWS, dashboardId, userId, consumptionAnswers, ratedAnswers, xAuthToken)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
