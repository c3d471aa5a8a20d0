/*
 * Turns a request for one page of a custom home tab's external courses into a repository call that
 * runs off the caller's thread. execute builds the Single from HomeCustomTabRepository, subscribes
 * it on a scheduler made from the injected ThreadExecutor, and delivers the result on the
 * PostExecutionThread scheduler. It also records the subscription so unsubscribe can cancel it.
 * The same two executors go to the UseCase superclass and are kept here for that wiring.
 */
package com.galvatro.domain.feature.homeCustomTab.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches a page of the external courses of a custom home tab.
 */
public class GetHomeCustomTabItemList extends UseCase {
    private final HomeCustomTabRepository homeCustomTabRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Gains one entry per execute call; entries leave only when it is cleared, not when their
     * request finishes.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetHomeCustomTabItemList(HomeCustomTabRepository homeCustomTabRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.homeCustomTabRepository = homeCustomTabRepository;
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
        // clear() rather than unsubscribe() leaves the composite open, so a later execute call
        // still runs instead of being cancelled the moment it is added.
        subscriptions.clear();
    }

    /**
     * Arguments pass unchanged, in the same order, to getCustomTabCourses; nothing here checks
     * page, perPage or the strings, and the subscriber gets either the course list or the
     * repository's error.
     */
    public void execute(SingleSubscriber subscriber, String apiBaseUrl, String format, int userId, int page, int perPage, String status, String type) {
        subscriptions.add(homeCustomTabRepository.getCustomTabCourses(apiBaseUrl, format, userId, page, perPage, status, type)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
