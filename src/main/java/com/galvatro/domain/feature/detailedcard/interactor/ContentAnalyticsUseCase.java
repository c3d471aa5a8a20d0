/*
 * Requests view and completion analytics for a content item and keeps the subscription so it can
 * be cancelled. execute() passes the content id and type to the repository, runs the request on
 * the thread executor and delivers the result on the post-execution scheduler. The subscription
 * goes into a composite that unsubscribe() clears.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches the view and completion counts of a content item.
 */
public class ContentAnalyticsUseCase extends UseCase {
    private final DetailedCardRepository detailedCardRepository;
    /**
     * Kept alongside the copy passed to super because execute() schedules on it directly.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Gathers the subscription of each execute() call; finished ones stay until unsubscribe()
     * clears them.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public ContentAnalyticsUseCase(DetailedCardRepository detailedCardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.detailedCardRepository = detailedCardRepository;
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
        // clear() rather than unsubscribe() leaves the composite usable, so execute() can still be
        // tracked after a cancel.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber, String contentId, String contentType) {
        // The result is subscribed with a SingleSubscriber, so the repository returns a Single.
        // Both strings are forwarded unchanged.
        subscriptions.add(detailedCardRepository.getContentAnalytics(contentId, contentType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
