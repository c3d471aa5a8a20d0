/*
 * Loads a page of team activity items. buildObservable forwards the user id, paging values and the
 * two flags to TeamActivityRepository. execute runs the resulting Single on the injected thread
 * executor and delivers the list to a SingleSubscriber on the post-execution scheduler. Every
 * started request is held in one CompositeSubscription, so unsubscribe can cancel them together.
 */
package com.galvatro.domain.feature.teamActivity.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for get team activity list
 */
public class GetTeamActivityList extends UseCase {

    /**
     * Stored here as well as passed to the superclass because execute builds its own scheduler
     * chain from it.
     */
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final PostExecutionThread postExecutionThread;
    private final TeamActivityRepository teamActivityRepository;

    @Inject
    public GetTeamActivityList(TeamActivityRepository teamActivityRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.teamActivityRepository = teamActivityRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() cancels all running requests yet keeps the composite open for later execute
            // calls.
            compositeSubscription.clear();
        }
    }

    /**
     * request for getting team activity list a single observable from the data repository
     */
    public Single buildObservable(int userId, int limit, int offset, boolean fetchFromCloud,boolean forUser) {
        // fetchFromCloud and forUser pass through unchanged; how they pick the data source or
        // scope is left to the repository.
        return teamActivityRepository.getTeamActivities(userId, limit, offset,fetchFromCloud,forUser);
    }

    public void execute(SingleSubscriber subscriber, int userId, int limit, int offset, boolean fetchFromCloud,boolean forUser) {
        this.subscription = buildObservable(userId, limit, offset,fetchFromCloud,forUser).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
