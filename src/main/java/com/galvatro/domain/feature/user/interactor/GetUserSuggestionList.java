/*
 * Searches users by query with limit and offset through the repository's fetchUsers and delivers
 * the page to a SingleSubscriber. execute builds the Single through getUserSuggestions, subscribes
 * on the thread executor and observes on the post-execution scheduler. It adds the subscription to
 * a composite that unsubscribe clears.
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

public class GetUserSuggestionList extends UseCase {
    private final UserRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Keeps every search subscription until unsubscribe clears it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetUserSuggestionList(UserRepository repository, ThreadExecutor threadExecutor,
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
     * The parameter order is limit, query, offset, then the team flag, and the call to fetchUsers
     * keeps that order. Because limit and offset are both int, swapping them would still compile.
     */
    public Single getUserSuggestions(int limit,String query ,  int offset, boolean  fromUserTeams) {
        return repository.fetchUsers(limit,query, offset, fromUserTeams);
    }

    public void execute(SingleSubscriber singleSubscriber, int limit,String query , int offset, boolean  fromUserTeams) {
        this.subscription = getUserSuggestions(limit,query, offset,fromUserTeams)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Overlapping calls each keep running and each reports to its own subscriber; a new call
        // cancels none of the earlier ones, and only unsubscribe stops them all.
        subscriptions.add(subscription);
    }
}
