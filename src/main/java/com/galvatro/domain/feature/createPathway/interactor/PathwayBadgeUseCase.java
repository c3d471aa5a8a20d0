/*
 * Requests a pathway badge from the repository and keeps the subscription so the request can be
 * cancelled. getPathwayBadge() passes the badge id, card id and flag to the repository and runs
 * the request on the thread executor. It delivers the result on the post-execution scheduler and
 * adds the subscription to a composite that unsubscribe() clears.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches the badge given for completing a pathway.
 */
public class PathwayBadgeUseCase extends UseCase {
    private final CreatePathwayRepository createPathwayRepository;
    /**
     * Kept alongside the copy passed to super because getPathwayBadge() schedules on it directly.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Collects the subscription of each started request; finished ones stay here until
     * unsubscribe() clears them.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PathwayBadgeUseCase(CreatePathwayRepository createPathwayRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.createPathwayRepository = createPathwayRepository;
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
        // clear() leaves the composite open, unlike unsubscribe(), so a request started after a
        // cancel is still tracked instead of being cut off at once.
        subscriptions.clear();
    }

    public void getPathwayBadge(SingleSubscriber subscriber, int badgeId, String cardId, boolean isBadge) {
        // The repository result is subscribed with a SingleSubscriber, so it is a Single; the
        // three arguments are forwarded unchanged.
        subscriptions.add(createPathwayRepository.getBadge(badgeId, cardId, isBadge)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
