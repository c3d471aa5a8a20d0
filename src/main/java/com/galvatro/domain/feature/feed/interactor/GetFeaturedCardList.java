/*
 * Loads a page of featured feed cards through FeedRepository.getFeedCardsPage. It forwards the
 * user ids, limit and offset, a pull-to-refresh flag, an isOfficial flag, tab and sub-tab names
 * and a language filter flag. loadFeaturedCards subscribes the caller's SingleSubscriber with the
 * request on the ThreadExecutor and the card list or error delivered on the PostExecutionThread
 * scheduler. Each subscription joins a CompositeSubscription that unsubscribe() clears.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Featured feed loader. It differs from GetFeedList by passing the isOfficial flag and by going
 * through getFeedCardsPage.
 */
public class GetFeaturedCardList extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on every loadFeaturedCards call, so it tracks only the latest page request.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final FeedRepository feedRepository;

    @Inject
    public GetFeaturedCardList(FeedRepository feedRepository, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor ,postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.feedRepository = feedRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear() cancels in-flight page loads but keeps the composite open for later pages.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * All paging and filter arguments are forwarded in declared order.
     */
    public Single<List<Card>> getFeaturedCards(int userId, int uid, int limit, int offset, boolean pullToRefresh, boolean isOfficial,
                                               String tabName, String subTabName, boolean isFilterByLanguage) {
        return feedRepository.getFeedCardsPage(userId, uid, limit, offset, pullToRefresh, isOfficial,
                tabName, subTabName, isFilterByLanguage);
    }

    /**
     * Each page is a separate request, and loading the next page does not cancel the previous one,
     * so results may arrive out of order if pages are requested quickly.
     */
    public void loadFeaturedCards(SingleSubscriber subscriber, int userId, int uid, int limit, int offset,
                                    boolean pullToRefresh, boolean isOfficial, String tabName, String subTabName, boolean isFilterByLanguage) {
        // The repository call runs on executor threads, while the subscriber's onSuccess or
        // onError runs on the post-execution scheduler.
        subscription = getFeaturedCards(userId, uid, limit, offset, pullToRefresh, isOfficial, tabName, subTabName, isFilterByLanguage)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

}
