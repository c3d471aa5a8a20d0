/*
 * Loads the trending-content card feed away from the caller's thread. execute passes its arguments
 * unchanged to GetTrendingContentCardRepository.loadTrendingFeed and subscribes on a scheduler
 * made from the ThreadExecutor. The Single's result is delivered to the caller's SingleSubscriber
 * on the PostExecutionThread scheduler. Each request's subscription is recorded so that
 * unsubscribe can cancel them together.
 */
package com.galvatro.domain.feature.trendingContent.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches a page of the organisation's trending content.
 */
public class GetTrendingContentCardList extends UseCase {
    private final GetTrendingContentCardRepository getTrendingContentCardRepository;
    /**
     * Held here as well as in the superclass because execute builds its scheduler chain from these
     * fields directly.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Keeps every request's subscription until unsubscribe clears it, so several feed loads can
     * overlap.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetTrendingContentCardList(GetTrendingContentCardRepository getTrendingContentCardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.getTrendingContentCardRepository = getTrendingContentCardRepository;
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
        // clear cancels all held requests but leaves the composite open, so execute keeps working
        // afterwards.
        subscriptions.clear();
    }

    /**
     * limit and offset pass through untouched, so limit 20 with offset 40 asks loadTrendingFeed
     * for exactly those numbers. Any page arithmetic is left to the caller.
     */
    public void execute(SingleSubscriber subscriber, int userId, int uid, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh, String tabName, String carouselType) {
        subscriptions.add(getTrendingContentCardRepository.loadTrendingFeed(userId, uid, limit, offset, isFilterByLanguage, pullToRefresh, tabName, carouselType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
