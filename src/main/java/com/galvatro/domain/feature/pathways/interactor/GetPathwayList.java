/*
 * Requests a list of pathways from the pathway repository with the caller's user, paging,
 * language-filter, refresh and tab settings. The request runs on the injected thread executor, and
 * the result is delivered on the post-execution thread's scheduler. All execute calls share one
 * composite subscription, which unsubscribe clears.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches a page of pathways.
 */
public class GetPathwayList extends UseCase {
    private final PathwayRepository pathwayRepository;
    /**
     * Kept in this class as well as in super because execute builds its subscribeOn scheduler from
     * it.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetPathwayList(PathwayRepository pathwayRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.pathwayRepository = pathwayRepository;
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
        // Uses clear() rather than unsubscribe() on the composite, so later execute calls are
        // still tracked.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber, int userId, int uid, String cardType, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh, String tabName, String carouselType) {
        // Arguments are passed through positionally without change. userId and uid share a type,
        // as do limit and offset, so swapping either pair still compiles but sends the wrong
        // values; a limit of 20 with an offset of 40 must arrive in exactly those slots.
        subscriptions.add(pathwayRepository.getPathways(userId, uid, cardType, limit, offset, isFilterByLanguage, pullToRefresh, tabName, carouselType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
